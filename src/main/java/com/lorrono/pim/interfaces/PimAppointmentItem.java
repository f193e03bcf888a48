/*
 * Declares an appointment as a message item. Subject, text, location, start and end, the all-day
 * flag, importance and calendar type can be read and set, busy status and meeting status can only
 * be set, and duration, sender, organizer and recurrence pattern can only be read.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.PimCalendarType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import java.util.Date;

/**
 * Platform independent interface of an appointment.
 */
public interface PimAppointmentItem extends PimMessageItem
{
    public String getSubject() throws PimException;
    public void setSubject(String subject) throws PimException;
    public String getText() throws PimException;
    public void setText(String text) throws PimException;
    public String getLocation() throws PimException;
    public void setLocation(String location) throws PimException;
    public Date getStartTime() throws PimException;
    public void setStartTime(Date date) throws PimException;
    public Date getEndTime() throws PimException;
    public void setEndTime(Date date) throws PimException;
    /**
     * No setter exists; of the timing fields only start, end and the all-day flag can be changed.
     */
    public int getDuration() throws PimException;
    public boolean isAllDayEvent() throws PimException;
    public void setAllDayEvent(boolean isAllDayEvent) throws PimException;
    public PimImportanceType getImportance() throws PimException;
    public void setImportance(PimImportanceType importance) throws PimException;
    public void setBusyStatusType(PimBusyStatusType pimBusyStatusType) throws PimException;
    public PimCalendarType getType() throws PimException;
    public void setType(PimCalendarType pimCalendarType) throws PimException;
    public void setMeetingStatus(int meetingStatus) throws PimException;
    public PimAddressEntryItem getSender() throws PimException;
    public PimAddressEntryItem getOrganizer() throws PimException;
    public PimReminderItem getReminderItem() throws PimException;
    /**
     * Set the minutes on the returned reminder before calling update() on the appointment, which
     * in the WebDAV back end is what sends the reminder.
     */
    public PimReminderItem addReminderItem() throws PimException;
    public PimRecurrencePatternItem getRecurrencePatternItem() throws PimException;
}
