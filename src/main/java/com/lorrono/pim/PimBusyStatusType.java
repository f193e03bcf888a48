/*
 * Defines a closed set of five busy-status constants for appointments; the private constructor
 * means no other instances exist, so callers can compare by reference, and getName() or toString()
 * gives the constant's own identifier.
 */
package com.lorrono.pim;

/**
 * Holds the busy status of an appointment.
 */
public class PimBusyStatusType
{
    private String m_szName;

    private PimBusyStatusType(String szName)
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

    final public static PimBusyStatusType BUSY = new PimBusyStatusType("BUSY");
    final public static PimBusyStatusType FREE = new PimBusyStatusType("FREE");
    final public static PimBusyStatusType TENTATIVE = new PimBusyStatusType("TENTATIVE");
    final public static PimBusyStatusType OUT_OF_OFFICE = new PimBusyStatusType("OUT_OF_OFFICE");
    final public static PimBusyStatusType UNKNOWN = new PimBusyStatusType("UNKNOWN");
}
