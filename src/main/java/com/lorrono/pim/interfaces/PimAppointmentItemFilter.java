/*
 * Declares the criteria an appointment filter accepts, on top of the message-item filter it
 * extends: id, subject, text, importance, and a start and an end time given as Dates.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import java.util.Date;

/**
 * Platform independent interface of a filter of appointments.
 */
public interface PimAppointmentItemFilter extends PimMessageItemFilter
{
    public void setID(String id) throws PimException;
    public void setSubject(String subject) throws PimException;
    public void setText(String text) throws PimException;
    public void setImportance(PimImportanceType pimImportanceType) throws PimException;
    public void setStartTime(Date date) throws PimException;
    public void setEndTime(Date date) throws PimException;
}
