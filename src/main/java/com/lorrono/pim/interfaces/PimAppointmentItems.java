/*
 * Declares the appointments of a calendar with the same add, filter, lookup by ID or number and
 * first-next-last-previous walk as PimMessageItems, but typed as appointments and an appointment
 * filter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the appointments of a calendar.
 */
public interface PimAppointmentItems extends PimMessageItems
{
    public PimAppointmentItem addAppointmentItem() throws PimException;
    public PimAppointmentItemFilter getAppointmentItemFilter() throws PimException;
    public PimAppointmentItem getAppointmentItem(String id) throws PimException;
    public PimAppointmentItem getAppointmentItem(int itemNumber) throws PimException;
    public PimAppointmentItem getFirstAppointmentItem() throws PimException;
    public PimAppointmentItem getNextAppointmentItem() throws PimException;
    public PimAppointmentItem getLastAppointmentItem() throws PimException;
    public PimAppointmentItem getPreviousAppointmentItem() throws PimException;
}
