package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a calendar folder.
 */
public interface PimCalendar extends PimFolder
{
    /**
     * In CalendarTest a new collection taken here lists appointments created through an earlier
     * one.
     */
    public PimAppointmentItems getAppointmentItems() throws PimException;
}
