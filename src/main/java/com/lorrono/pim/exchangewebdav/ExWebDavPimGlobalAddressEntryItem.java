/*
 * Wraps one result element of a galfind search as a read-only address entry. Each getter reads a
 * child value of the stored element through XMLUtilities and turns a missing value into an empty
 * string, while fields that galfind does not return are hard-wired to "". The setters and the
 * update, delete and send calls keep nothing and contact no server, and methods that would return
 * other objects return null.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * An entry of the global address list as galfind gives it (its WM fields:
 * the office is given as the business street); it can not be changed.
 */
public class ExWebDavPimGlobalAddressEntryItem extends ExWebDavPimMessageItem implements PimAddressEntryItem {
	/**
	 * Kept by reference and read again on every getter call; no values are copied out at
	 * construction time.
	 */
	private Element m_oElement;

	public ExWebDavPimGlobalAddressEntryItem(ExWebDavPimSession pimSession, Element element) {
		super(pimSession);
		m_oElement = element;
	}

	/**
	 * Returning "" instead of null lets callers such as the items' id search call equals on the
	 * result without a null check.
	 */
	private String getField(WebDavField webDavField) {
		String value = XMLUtilities.getValue(m_oElement, webDavField);
		if(value == null)
			return "";
		return value;
	}

	public String getName() throws ExWebDavPimException {
		return getField(WebDavField.DN);
	}

	/**
	 * The e-mail address names the entry
	 */
	public String getID() throws ExWebDavPimException {
		// A missing address becomes "", so two entries without an address share the id "", and a
		// search for "" returns the first of them.
		return getEmailAddress();
	}

	public String getFirstName() throws ExWebDavPimException {
		return getField(WebDavField.FN);
	}

	public String getLastName() throws ExWebDavPimException {
		return getField(WebDavField.LN);
	}

	public String getEmailAddress() throws ExWebDavPimException {
		return getField(WebDavField.EM);
	}

	public String getCompanyName() throws ExWebDavPimException {
		return getField(WebDavField.CP);
	}

	public String getTitle() throws ExWebDavPimException {
		return getField(WebDavField.TL);
	}

	public String getBusinessTelephoneNumber() throws ExWebDavPimException {
		return getField(WebDavField.PH);
	}

	/**
	 * The street comes from OF, and of the business address only street and city are read;
	 * getBusinessState, getBusinessZip and getBusinessCountry give "".
	 */
	public String getBusinessStreet() throws ExWebDavPimException {
		return getField(WebDavField.OF);
	}

	public String getBusinessCity() throws ExWebDavPimException {
		return getField(WebDavField.CY);
	}

	/**
	 * From here on the getters return a constant "" whatever the element holds, since these values
	 * are not taken from the galfind result.
	 */
	public String getAlternateFullName() throws ExWebDavPimException {
		return "";
	}

	public String getHomeTelephoneNumber() throws ExWebDavPimException {
		return "";
	}

	public String getMobileTelephoneNumber() throws ExWebDavPimException {
		return "";
	}

	public String getBusinessFaxNumber() throws ExWebDavPimException {
		return "";
	}

	public String getHomeStreet() throws ExWebDavPimException {
		return "";
	}

	public String getHomeCity() throws ExWebDavPimException {
		return "";
	}

	public String getHomeState() throws ExWebDavPimException {
		return "";
	}

	public String getHomeZip() throws ExWebDavPimException {
		return "";
	}

	public String getHomeCountry() throws ExWebDavPimException {
		return "";
	}

	public String getBusinessState() throws ExWebDavPimException {
		return "";
	}

	public String getBusinessZip() throws ExWebDavPimException {
		return "";
	}

	public String getBusinessCountry() throws ExWebDavPimException {
		return "";
	}

	/**
	 * Setters do nothing, so a value set here is not visible through the matching getter, which
	 * still reads the element.
	 */
	public void setFirstName(String value) throws ExWebDavPimException {
	}

	public void setLastName(String value) throws ExWebDavPimException {
	}

	public void setEmailAddress(String value) throws ExWebDavPimException {
	}

	public void setCompanyName(String value) throws ExWebDavPimException {
	}

	public void setTitle(String value) throws ExWebDavPimException {
	}

	public void setBusinessTelephoneNumber(String value) throws ExWebDavPimException {
	}

	public void setBusinessStreet(String value) throws ExWebDavPimException {
	}

	public void setBusinessCity(String value) throws ExWebDavPimException {
	}

	public void setAlternateFullName(String value) throws ExWebDavPimException {
	}

	public void setHomeTelephoneNumber(String value) throws ExWebDavPimException {
	}

	public void setMobileTelephoneNumber(String value) throws ExWebDavPimException {
	}

	public void setBusinessFaxNumber(String value) throws ExWebDavPimException {
	}

	public void setHomeStreet(String value) throws ExWebDavPimException {
	}

	public void setHomeCity(String value) throws ExWebDavPimException {
	}

	public void setHomeState(String value) throws ExWebDavPimException {
	}

	public void setHomeZip(String value) throws ExWebDavPimException {
	}

	public void setHomeCountry(String value) throws ExWebDavPimException {
	}

	public void setBusinessState(String value) throws ExWebDavPimException {
	}

	public void setBusinessZip(String value) throws ExWebDavPimException {
	}

	public void setBusinessCountry(String value) throws ExWebDavPimException {
	}

	/**
	 * Returns null rather than a status; callers must check for null before using the result.
	 */
	public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws ExWebDavPimException {
		return null;
	}

	/**
	 * galfind does not give the members of a directory entry
	 */
	public PimAddressEntryItems getMembers() throws PimException {
		return null;
	}

	/**
	 * Returns null, so no members can be added to a global entry.
	 */
	public PimAddressEntryItems addMembers() throws PimException {
		return null;
	}

	public PimFieldItems getFieldItems() throws ExWebDavPimException {
		return null;
	}

	/**
	 * Does nothing: there is no server request behind update, delete or send for this entry.
	 */
	public void update() throws ExWebDavPimException {
	}

	public void delete() throws ExWebDavPimException {
	}

	public void delete(boolean permanent) throws PimException {
	}

	public void send() throws ExWebDavPimException {
	}

	/**
	 * forward and getRecipientItems return null, since this entry is not a message that can be
	 * sent on.
	 */
	public PimMessageItem forward() throws ExWebDavPimException {
		return null;
	}

	public PimRecipientItems getRecipientItems() throws ExWebDavPimException {
		return null;
	}
}
