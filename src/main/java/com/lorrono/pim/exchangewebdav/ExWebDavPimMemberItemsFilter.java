/*
 * Decides whether an XML member element passes a name and e-mail filter, comparing the name
 * against the element's "dn" child and the e-mail against its "email" child without regard to
 * case. Only the name, e-mail and operand setters store anything. setName and setEmailAddress
 * supply the criteria, setOperand chooses whether all set criteria or any of them must match, and
 * isItValid applies them to one element.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

import org.w3c.dom.Element;

public class ExWebDavPimMemberItemsFilter implements PimAddressEntryItemFilter {
	private String m_szEmailAddress;
	private String m_szName;
	/**
	 * Defaults to OR until setOperand is given AND or OR.
	 */
	private PimFilterOperandType m_oPimFilterOperandType=PimFilterOperandType.OR;
	public void setEmailAddress(String emailAddress) throws PimException {
		m_szEmailAddress = emailAddress;

	}
	public void setFirstName(String firstName) throws PimException {
		//ignoring it for now
	}

	public void setAlternateFullName(String alternateFullName)
			throws PimException {
		//ignoring it for now
	}
	public void setLastName(String lastName) throws PimException {
		//ignoring it for now
	}
	public void setName(String name) throws PimException {
		m_szName = name;
	}
	public void setOperand(PimFilterOperandType pimFilterOperandType) throws PimException {
    	// Any operand other than AND or OR is ignored and leaves the current one in place.
    	if((pimFilterOperandType.equals(PimFilterOperandType.AND))||(pimFilterOperandType.equals(PimFilterOperandType.OR)))
    	{
    		m_oPimFilterOperandType = pimFilterOperandType;
    	}
	}

	public boolean isItValid(Element member){
		// With neither criterion set, every member passes.
		if((m_szName==null)&&(m_szEmailAddress==null)){
			return true;
		}
		String actualName = XMLUtilities.getPCData(XMLUtilities.getFirstMatch(member,"dn"));
		String actualEmail = XMLUtilities.getPCData(XMLUtilities.getFirstMatch(member,"email"));
		int index;
		// Match codes: 2 means the criterion is not set, 0 that the value starts with it, 1
		// anything else; for example name "jo" against "John Smith" gives 0 and against "Mary
		// Jones" gives 1.
		int iNameMatch = 2;
		int iEmailMatch = 2;
		if(m_szName!=null){
			index = StringUtility.indexOfIgnoreCase(actualName, m_szName);
			if(index==0)
				iNameMatch = 0;
			else
				iNameMatch = 1;
		}
		if(m_szEmailAddress!=null){
			index = StringUtility.indexOfIgnoreCase(actualEmail, m_szEmailAddress);
			if(index==0)
				iEmailMatch = 0;
			else
				iEmailMatch = 1;
		}
		// Under AND, each criterion that is set must be a prefix match; an unset one does not
		// block the member.
		if(m_oPimFilterOperandType.equals(PimFilterOperandType.AND))
			if(((iNameMatch != 2)&&(iNameMatch == 0))||(iNameMatch == 2))
				if(((iEmailMatch != 2)&&(iEmailMatch == 0))||(iEmailMatch == 2))
					return true;
				else 
					return false;
			else
				return false;
		// Under OR, at least one set criterion must be a prefix match; unset criteria never count
		// as a match, so a failed name with no e-mail set is rejected.
		if(m_oPimFilterOperandType.equals(PimFilterOperandType.OR))
			if(((iNameMatch != 2)&&(iNameMatch == 0))||((iEmailMatch != 2)&&(iEmailMatch == 0)))
				return true;
			else
				return false;
		return false;
	}
	public PimFieldItems getFieldItems() throws PimException {
		return null;
	}
	public void setBusinessCity(String businessCity) throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessCountry(String businessCountry) throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessFaxNumber(String businessFaxNumber)
			throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessState(String businessState) throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessStreet(String businessStreet) throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessTelephoneNumber(String businessTelephoneNumber)
			throws PimException {
		//ignoring it for now
		
	}
	public void setBusinessZip(String businessZip) throws PimException {
		//ignoring it for now
		
	}
	public void setCompanyName(String companyName) throws PimException {
		//ignoring it for now
		
	}
	public void setHomeCity(String homeCity) throws PimException {
		//ignoring it for now
		
	}
	public void setHomeCountry(String homeCountry) throws PimException {
		//ignoring it for now
		
	}
	public void setHomeState(String homeState) throws PimException {
		//ignoring it for now
		
	}
	public void setHomeStreet(String homeStreet) throws PimException {
		//ignoring it for now
		
	}
	public void setHomeTelephoneNumber(String homeTelephoneNumber)
			throws PimException {
		//ignoring it for now
		
	}
	public void setHomeZip(String homeZip) throws PimException {
		//ignoring it for now
		
	}
	public void setMobileTelephoneNumber(String mobileTelephoneNumber)
			throws PimException {
		//ignoring it for now
		
	}
	public void setTitle(String title) throws PimException {
		//ignoring it for now
		
	}
}
