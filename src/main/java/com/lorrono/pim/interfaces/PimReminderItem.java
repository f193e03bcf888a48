package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the reminder of an appointment.
 */
public interface PimReminderItem extends PimItem
{
    public long getNoOfMinutesBeforeStart() throws PimException;
    public void setNoOfMinutesBeforeStart(long noOfMinutes) throws PimException;
}
