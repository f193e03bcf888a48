package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFieldTypeMapper;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;

import org.w3c.dom.Element;

public class ExWebDavPimPersonalAddressEntryItemFieldItems implements PimFieldItems {

	private Element m_oElement = null;
	
	/**
	 * <p>This constructor is to initialize the object.</p>
	 *
	 */	
	public ExWebDavPimPersonalAddressEntryItemFieldItems(Element newElement) {
		m_oElement = newElement; 
	}

	/**
	 * <p>This method will create a FieldItem</p> 
	 *
	 * @exception PimException thrown if an exception occurs.
	 **/
	public PimFieldItem addFieldItem() throws PimException {		
		return null;
	}	

	
	public PimItem addItem() throws PimException {
        
		return this.addFieldItem();
	}

	/**
	 * <p>This method will add a PimFieldItem to PimFieldItems</p> 
	 *
	 * @param oPimFieldType - PimFieldType
	 * @param oFieldValue - FieldValue
	 *
	 * @exception PimException thrown if an exception occurs.
	 **/
	public void addFieldItem(PimFieldType oPimFieldType, Object oFieldValue) throws PimException {
		
 	}	

	/**
	 * <p>This method will allow the user to delete the current PimFieldItems object.</p>
	 *
	 */	
	public void delete() throws PimException {
		//Currently not deleting		
		
	}
	
	/**
	 * <p>This method will check to see if the requested PimFieldItem exists</p>
	 * 
	 * @param oPimFieldType - PimFieldType
	 * 
	 * @return boolean - if exists
	 * 
	 * @exception PimException thrown if an exception occurs.
	 */
	public boolean doesFieldExist(PimFieldType oPimFieldType) throws PimException {	   
	    	
		PimFieldItem oTempPimFieldItem = getFieldItem(oPimFieldType);
		
		if(oTempPimFieldItem != null){
			return true;
		}else{
			return false;
		}								
	}
		
	/**
	 * <p>This method will retrieve the number of fields in this folder</p> 
	 *
	 * @return int
	 *
	 * @exception PimException thrown if an exception occurs.
	 **/
	public int getCount() throws PimException {

		return 0;
	}
	
	/**
	 * <p>This method will return a FeildItem from PimFieldItems based on an Integer</p> 
	 *
	 * @param iIndex - int
	 *
	 * @return PimFieldItem
	 *
	 * @exception PimException thrown if an exception occurs.
	 **/
	public PimFieldItem getFieldItem(int iIndex) throws PimException {
		
		return null;
	}	
	
	/**
	 * <p>This method will return a PimFieldItem object based on a PimFieldType 
	 * object passed in.
	 *
	 * @param oPimFieldType - PimFieldType 
	 *
	 * @return PimFieldItem
	 *
	 * @exception PimException thrown if an exception occurs.
	 **/
	public PimFieldItem getFieldItem(PimFieldType oPimFieldType) throws PimException {			
	    
		String strTemp = null;
		PimFieldItem oTempPimFieldItem = null;
		WebDavField oTempWebDavField = ExWebDavPimFieldTypeMapper.getType(oPimFieldType);
		
		if(oTempWebDavField == null){
			//Field type has not been mapped yet
		}else{
			strTemp = XMLUtilities.getValue(m_oElement, oTempWebDavField);					
			if(strTemp != null){	
				if (oPimFieldType.equals(PimFieldType.EMAIL2) || oPimFieldType.equals(PimFieldType.EMAIL3)){
					strTemp = StringUtility.stripOutJustEmail(strTemp);
				}
					
				oTempPimFieldItem = new ExWebDavPimFieldItem(oPimFieldType, strTemp);		
			}
		}		
		return oTempPimFieldItem;
		
	}
	
    public PimFieldItem getFieldItem(String strFieldName) throws PimException {
    	//We are currently not going to support this
	    return null;
	}
	
	
	public PimFieldItem getFirstFieldItem() throws PimException {
		
		return null;
	}
	
	
	public PimItem getFirstItem() throws PimException {
		return this.getFirstFieldItem();
	}
	
	public PimItem getItem(int iIndex)
			throws PimException {
		return this.getFieldItem(iIndex);
	}
	
	public PimItem getItem(String strName)
	throws PimException {
		return this.getFieldItem(strName);
	}
	
	public PimFieldItem getLastFieldItem()
	throws PimException {
		return null;
	}
	
	public PimItem getLastItem()
	throws PimException {
		return this.getLastFieldItem();
	}
	
	public PimFieldItem getNextFieldItem() throws PimException {
		
		return null;
	}
	
	public PimItem getNextItem() throws PimException {
		return this.getNextFieldItem();
	}
	
	public PimFieldItem getPreviousFieldItem() throws PimException {
		return null;
	}
	
	public PimItem getPreviousItem() throws PimException {
		return this.getPreviousFieldItem();
	}		

}
