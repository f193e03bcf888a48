/*
 * Builds the WebDAV search criteria for address-book entries on top of the message-item filter.
 * The constructor first adds a bracketed group of alternatives that limits results to contact,
 * person, group and distribution-list items. Each setter then appends one LIKE or EQUAL condition
 * for a single field, and most of them also set m_bFilterWasSet. getOrderByString reads that flag
 * and adds SN as the sort field only when none of those setters has run, then hands off to the
 * parent to build the order clause. Null arguments add no condition, but the flag is still set.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFilterParam;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

public class ExWebDavPimPersonalAddressEntryItemFilter extends ExWebDavPimMessageItemFilter implements PimAddressEntryItemFilter {	
    
	// -- Implementation fields...
	private boolean m_bFilterWasSet;
	/**
	 * This is the sort field that getOrderByString adds when no flag-setting setter has run; the
	 * constructor fixes it to SN.
	 */
	private WebDavField m_oDefaultOrderByField;
	
	/**
	 * <p>This is the constructor for this class.</p>
	 */
	public ExWebDavPimPersonalAddressEntryItemFilter()
	throws ExWebDavPimException {

		// Set our main parent.
		super();
		// Starts false, so a new filter is ordered by SN unless a flag-setting setter is called.
		m_bFilterWasSet = false;
		// Set the default for the order by
		m_oDefaultOrderByField = WebDavField.SN;
		
		// Restrict to contacts, persons, groups and distribution lists
		try{
			// OPEN and CLOSE bracket the four alternatives joined by OR, so the whole type
			// restriction acts as one condition beside whatever the setters add later.
			this.setOperand(PimFilterOperandType.OPEN);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.OUTLOOKMESSAGECLASS, ExWebDavPimFilterParam.EQUAL, "IPM.Contact");
			this.setOperand(PimFilterOperandType.OR);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.CONTENTCLASS, ExWebDavPimFilterParam.EQUAL, "urn:content-classes:person");
			this.setOperand(PimFilterOperandType.OR);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.CONTENTCLASS, ExWebDavPimFilterParam.EQUAL, "urn:content-classes:group");
			this.setOperand(PimFilterOperandType.OR);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.OUTLOOKMESSAGECLASS, ExWebDavPimFilterParam.EQUAL, "IPM.DistList");						
			this.setOperand(PimFilterOperandType.CLOSE);			
		}catch (Exception e) {			
			// Any failure while building the type restriction is wrapped and thrown from the
			// constructor, so no partly built filter reaches the caller.
			throw new ExWebDavPimException(e);
		}		
	}

	public PimFieldItems getFieldItems() throws ExWebDavPimException
	{	
		// This filter carries no field items, so callers always get null here.
		return null;
	}
	
	public String getOrderByString()
	{
		// For example, a filter on which only setID was called still gets SN added here. After
		// setFirstName("Jo") the default is skipped and the parent builds the order from the
		// existing criteria.
		if(m_bFilterWasSet == false)
		{
			this.getFilterCriteria().addOrderBy(m_oDefaultOrderByField);	
		}
		return super.getOrderByString();		
	}


	public void setLastName( String szLastName) throws ExWebDavPimException {
		// The flag is set before the null check, so setLastName(null) adds no condition yet still
		// stops the SN default order.
		m_bFilterWasSet = true;
		if (szLastName != null){
			//Check the SN field for persons and the CN field for groups
			this.setOperand(PimFilterOperandType.OPEN);
			this.setOperand(PimFilterOperandType.OPEN);
			this.getFilterCriteria().add(WebDavField.SN, ExWebDavPimFilterParam.LIKE, szLastName);				
			this.setOperand(PimFilterOperandType.AND);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.CONTENTCLASS, ExWebDavPimFilterParam.EQUAL, "urn:content-classes:person");
			this.setOperand(PimFilterOperandType.CLOSE);
			//Groups
			this.setOperand(PimFilterOperandType.OR);
			this.setOperand(PimFilterOperandType.OPEN);
			// Groups are tested on CN instead of SN, because this branch pairs CN with the group
			// content class.
			this.getFilterCriteria().add(WebDavField.CN, ExWebDavPimFilterParam.LIKE, szLastName);				
			this.setOperand(PimFilterOperandType.AND);
			this.getFilterCriteria().addWithoutOrderBy( WebDavField.CONTENTCLASS, ExWebDavPimFilterParam.EQUAL, "urn:content-classes:group");
			this.setOperand(PimFilterOperandType.CLOSE);
			this.setOperand(PimFilterOperandType.CLOSE);
		}	
	}

	public void setFirstName( String szFirstName) throws ExWebDavPimException{		
		m_bFilterWasSet = true;
		if (szFirstName != null){
			// These setters set no operand between criteria, so how consecutive conditions are
			// joined is left to the parent's criteria handling.
			this.getFilterCriteria().add(WebDavField.FIRSTNAME, ExWebDavPimFilterParam.LIKE, szFirstName);
		}
	}
	
	//NA
	public void setAlternateFullName( String szAlternateFullName) throws PimException{
	}

	/**
	 * <p>Sets the ID.</p>
	 *
	 * <p>This is an optional filter which can be used as an alternative to
	 * other fields.</p>
	 *
	 * @param szID java.lang.String
	 *
	 * @exception ExWebDavPimException thrown if the filter cannot be set.
	 **/
	public void setID( String szID) throws ExWebDavPimException{
		// Unlike the other setters, this one does not set m_bFilterWasSet, so an ID-only filter is
		// still ordered by SN. It also compares UID with EQUAL rather than LIKE.
		if (szID != null){
			this.getFilterCriteria().add(WebDavField.UID, ExWebDavPimFilterParam.EQUAL, szID);
		}
	}

	public void setName( String szName) throws ExWebDavPimException{
		m_bFilterWasSet = true;
		if (szName != null){
			// Name is tested against CN, the same field the group branch of setLastName uses.
			this.getFilterCriteria().add(WebDavField.CN, ExWebDavPimFilterParam.LIKE, szName);
		}
	}
	
	public void setEmailAddress( String szEmailAddress) throws ExWebDavPimException{		
		m_bFilterWasSet = true;
		if (szEmailAddress != null){
			// Only EMAIL1 is searched, so an address held in another email field does not satisfy
			// this condition.
			this.getFilterCriteria().add(WebDavField.EMAIL1, ExWebDavPimFilterParam.LIKE, szEmailAddress);			
		}
	}
	
	/**
	 * The phone, fax, title, company and address setters all follow one pattern: set the flag
	 * first, then add a single LIKE condition on their field when the value is non-null.
	 */
	public void setBusinessTelephoneNumber( String szBusinessTelephoneNumber) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessTelephoneNumber != null){
			this.getFilterCriteria().add(WebDavField.TELEPHONENUMBER, ExWebDavPimFilterParam.LIKE, szBusinessTelephoneNumber);			
		}
	}
	
	public void setHomeTelephoneNumber( String szHomeTelephoneNumber) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeTelephoneNumber != null){
			this.getFilterCriteria().add(WebDavField.HOMEPHONE, ExWebDavPimFilterParam.LIKE, szHomeTelephoneNumber);			
		}
	}
	
	public void setMobileTelephoneNumber( String szMobileTelephoneNumber) throws PimException{
		m_bFilterWasSet = true;
		if (szMobileTelephoneNumber != null){
			this.getFilterCriteria().add(WebDavField.MOBILE, ExWebDavPimFilterParam.LIKE, szMobileTelephoneNumber);			
		}
	}
	
	public void setBusinessFaxNumber( String szBusinessFaxNumber) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessFaxNumber != null){
			this.getFilterCriteria().add(WebDavField.FACSIMILETELEPHONENUMBER, ExWebDavPimFilterParam.LIKE, szBusinessFaxNumber);			
		}
	}
	
	public void setTitle( String szTitle) throws PimException{
		m_bFilterWasSet = true;
		if (szTitle != null){
			this.getFilterCriteria().add(WebDavField.TITLE, ExWebDavPimFilterParam.LIKE, szTitle);			
		}
	}
	
	public void setCompanyName( String szCompanyName) throws PimException{
		m_bFilterWasSet = true;
		if (szCompanyName != null){
			this.getFilterCriteria().add(WebDavField.O, ExWebDavPimFilterParam.LIKE, szCompanyName);			
		}
	}
	
	public void setHomeStreet( String szHomeStreet) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeStreet != null){
			this.getFilterCriteria().add(WebDavField.HOMESTREET, ExWebDavPimFilterParam.LIKE, szHomeStreet);			
		}
	}
	
	public void setHomeCity( String szHomeCity) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeCity != null){
			this.getFilterCriteria().add(WebDavField.HOMECITY, ExWebDavPimFilterParam.LIKE, szHomeCity);			
		}
	}
	
	public void setHomeState( String szHomeState) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeState != null){
			this.getFilterCriteria().add(WebDavField.HOMESTATE, ExWebDavPimFilterParam.LIKE, szHomeState);			
		}
	}
	
	public void setHomeZip( String szHomeZip) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeZip != null){
			this.getFilterCriteria().add(WebDavField.HOMEPOSTALCODE, ExWebDavPimFilterParam.LIKE, szHomeZip);			
		}
	}
	
	public void setHomeCountry( String szHomeCountry) throws PimException{
		m_bFilterWasSet = true;
		if (szHomeCountry != null){
			this.getFilterCriteria().add(WebDavField.HOMECOUNTRY, ExWebDavPimFilterParam.LIKE, szHomeCountry);			
		}
	}
	
	/**
	 * Business address setters use fields without the HOME prefix. Each adds its own condition, so
	 * setting both street and city adds two separate conditions.
	 */
	public void setBusinessStreet( String szBusinessStreet) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessStreet != null){
			this.getFilterCriteria().add(WebDavField.STREET, ExWebDavPimFilterParam.LIKE, szBusinessStreet);			
		}
	}
	
	public void setBusinessCity( String szBusinessCity) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessCity != null){
			this.getFilterCriteria().add(WebDavField.L, ExWebDavPimFilterParam.LIKE, szBusinessCity);			
		}
	}
	
	public void setBusinessState( String szBusinessState) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessState != null){
			this.getFilterCriteria().add(WebDavField.ST, ExWebDavPimFilterParam.LIKE, szBusinessState);			
		}
	}
	
	public void setBusinessZip( String szBusinessZip) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessZip != null){
			this.getFilterCriteria().add(WebDavField.POSTALCODE, ExWebDavPimFilterParam.LIKE, szBusinessZip);			
		}
	}
	
	/**
	 * setBusinessCountry(null) still sets the flag, so getOrderByString will not add the SN
	 * default even though no country condition exists.
	 */
	public void setBusinessCountry( String szBusinessCountry) throws PimException{
		m_bFilterWasSet = true;
		if (szBusinessCountry != null){
			this.getFilterCriteria().add(WebDavField.CO, ExWebDavPimFilterParam.LIKE, szBusinessCountry);			
		}
	}

}
