/*
 * Defines the two calendar-item constants, APPOINTMENT and MEETING; the private constructor limits
 * instances to these, so reference comparison is enough and each name echoes its identifier.
 */
package com.lorrono.pim;

/**
 * Holds the kind of a calendar item.
 */
public class PimCalendarType
{
    private String m_szName;

    private PimCalendarType(String szName)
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

    final public static PimCalendarType APPOINTMENT = new PimCalendarType("APPOINTMENT");
    final public static PimCalendarType MEETING = new PimCalendarType("MEETING");
}
