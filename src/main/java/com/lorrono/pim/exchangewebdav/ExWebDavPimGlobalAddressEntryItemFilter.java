package com.lorrono.pim.exchangewebdav;

import HTTPClient.NVPair;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.HTTPField;
import com.lorrono.pim.exchangewebdav.util.HTTPFieldValue;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The filter of the global address list: each value set is a prefix that
 * galfind searches in its own parameter; galfind joins them with AND.
 */
public class ExWebDavPimGlobalAddressEntryItemFilter implements PimAddressEntryItemFilter {
	private HashMap m_oFormElements = new HashMap();

	/**
	 * Returns the form of the galfind command for the values set
	 */
	public NVPair[] getFormElements() {
		NVPair[] oFormElements = new NVPair[m_oFormElements.size() + 1];
		oFormElements[0] = new NVPair(HTTPField.COMMAND.getFieldName(), HTTPFieldValue.GALFIND.getFieldValue());
		Iterator iterator = m_oFormElements.entrySet().iterator();
		for(int i = 1; iterator.hasNext(); i++) {
			Map.Entry entry = (Map.Entry)iterator.next();
			oFormElements[i] = new NVPair(((HTTPField)entry.getKey()).getFieldName(), (String)entry.getValue());
		}
		return oFormElements;
	}

	public void setOperand(PimFilterOperandType pimFilterOperandType) throws PimException {
		//galfind joins the values with AND
	}

	public PimFieldItems getFieldItems() throws PimException {
		return null;
	}

	public void setName(String value) throws PimException {
		m_oFormElements.put(HTTPField.DN, value);
	}

	public void setFirstName(String value) throws PimException {
		m_oFormElements.put(HTTPField.FN, value);
	}

	public void setLastName(String value) throws PimException {
		m_oFormElements.put(HTTPField.LN, value);
	}

	public void setTitle(String value) throws PimException {
		m_oFormElements.put(HTTPField.TL, value);
	}

	public void setCompanyName(String value) throws PimException {
		m_oFormElements.put(HTTPField.CP, value);
	}

	public void setBusinessCity(String value) throws PimException {
		m_oFormElements.put(HTTPField.CY, value);
	}

	public void setAlternateFullName(String value) throws PimException {
		//not searched by galfind
	}

	public void setEmailAddress(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessTelephoneNumber(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeTelephoneNumber(String value) throws PimException {
		//not searched by galfind
	}

	public void setMobileTelephoneNumber(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessFaxNumber(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeStreet(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeCity(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeState(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeZip(String value) throws PimException {
		//not searched by galfind
	}

	public void setHomeCountry(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessStreet(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessState(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessZip(String value) throws PimException {
		//not searched by galfind
	}

	public void setBusinessCountry(String value) throws PimException {
		//not searched by galfind
	}
}
