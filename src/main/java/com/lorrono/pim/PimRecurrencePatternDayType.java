/*
 * Defines the day constants a recurrence pattern can use: the seven week days from SUNDAY to
 * SATURDAY plus a separate DAY constant. The private constructor closes the set, so each value is
 * unique and can be compared by reference.
 */
package com.lorrono.pim;

/**
 * Holds a day of a recurrence pattern.
 */
public class PimRecurrencePatternDayType
{
    private String m_szName;

    private PimRecurrencePatternDayType(String szName)
    {
        m_szName = szName;
    }

    public String getName()
    {
        return m_szName;
    }

    public String toString()
    {
        return getName();
    }

    /**
     * DAY is an instance distinct from every named week day, so code testing for a particular
     * weekday will not match it.
     */
    final public static PimRecurrencePatternDayType DAY = new PimRecurrencePatternDayType("DAY");
    final public static PimRecurrencePatternDayType SUNDAY = new PimRecurrencePatternDayType("SUNDAY");
    final public static PimRecurrencePatternDayType MONDAY = new PimRecurrencePatternDayType("MONDAY");
    final public static PimRecurrencePatternDayType TUESDAY = new PimRecurrencePatternDayType("TUESDAY");
    final public static PimRecurrencePatternDayType WEDNESDAY = new PimRecurrencePatternDayType("WEDNESDAY");
    final public static PimRecurrencePatternDayType THURSDAY = new PimRecurrencePatternDayType("THURSDAY");
    final public static PimRecurrencePatternDayType FRIDAY = new PimRecurrencePatternDayType("FRIDAY");
    final public static PimRecurrencePatternDayType SATURDAY = new PimRecurrencePatternDayType("SATURDAY");
}
