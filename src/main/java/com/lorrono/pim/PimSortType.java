/*
 * Defines the two sort directions; ExWebDavPimGlobalAddressEntryItems starts at ASCENDING and, for
 * DESCENDING, reads the server's result list from its end.
 */
package com.lorrono.pim;

/**
 * Holds the order of a sort.
 */
public class PimSortType
{
    private String m_szName;

    private PimSortType(String szName)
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

    final public static PimSortType ASCENDING = new PimSortType("ASCENDING");
    final public static PimSortType DESCENDING = new PimSortType("DESCENDING");
}
