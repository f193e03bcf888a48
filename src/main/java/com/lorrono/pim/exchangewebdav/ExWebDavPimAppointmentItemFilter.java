/*
 * Builds a filter that matches appointment messages: on creation it groups an equality test on the
 * Outlook message class with an OR on the content class. Callers can then append equality tests on
 * UID and display name. Operands and criteria go into the inherited filter state in call order, so
 * setters add their criteria after the closing group.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFilterParam;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.interfaces.PimAppointmentItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

import java.util.Date;

public class ExWebDavPimAppointmentItemFilter extends ExWebDavPimMessageItemFilter implements PimAppointmentItemFilter{

    
    public ExWebDavPimAppointmentItemFilter() throws ExWebDavPimException{
        try {
            // Adding the filter for Messages which represent Appointment Items.
            // These are the messages with the MESSAGECLASS "IPM.Appointment" or CONTENTCLASS as "urn:content-classes:appointment"
            setOperand(PimFilterOperandType.OPEN);
            getFilterCriteria().add(WebDavField.OUTLOOKMESSAGECLASS,ExWebDavPimFilterParam.EQUAL,"IPM.Appointment");
            // The OR between the two equality tests lets either class value match, and the OPEN
            // and CLOSE operands bracket the pair as one group.
            setOperand(PimFilterOperandType.OR);
            getFilterCriteria().add(WebDavField.CONTENTCLASS,ExWebDavPimFilterParam.EQUAL,"urn:content-classes:appointment");
            setOperand(PimFilterOperandType.CLOSE);

        } catch(Exception e) {
            throw new ExWebDavPimException(e);
        }
    }
	public PimFieldItems getFieldItems() throws ExWebDavPimException {
		return null;
	}

	public void setEndTime(Date date) throws ExWebDavPimException {
		
	}

	public void setImportance(PimImportanceType pimImportanceType)
			throws ExWebDavPimException {
		
	}

	public void setStartTime(Date date) throws ExWebDavPimException {
		
	}

	public void setSubject(String subject) throws ExWebDavPimException {
		
	}

	public void setText(String text) throws ExWebDavPimException {
		
	}

	/**
	 * @see com.lorrono.pim.interfaces.PimAppointmentItemFilter#setID(java.lang.String)
	 */
	public void setID(String uid) throws ExWebDavPimException {
		// A null id adds nothing, and a non-null one is appended as an equality test on the UID
		// field.
		if (uid != null) {
			getFilterCriteria().add(WebDavField.UID,ExWebDavPimFilterParam.EQUAL,uid);
		}	
	}

	public void setDisplayName(String displayName) throws ExWebDavPimException {
		// As with setID, a null name is skipped instead of being added as a criterion.
		if (displayName != null) {
			getFilterCriteria().add(WebDavField.DISPLAYNAME,
					ExWebDavPimFilterParam.EQUAL, displayName);
		}

	}
}
