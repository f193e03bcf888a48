package com.lorrono.pim.interfaces;

/**
 * Platform independent interface of the recurrence pattern of an appointment.
 */
public interface PimRecurrencePatternItem extends PimItem
{
}
