/*
 * Defines four folder constants covering the personal and global address books, the calendar and
 * the inbox; with a private constructor these are the only instances, so they can be matched by
 * reference.
 */
package com.lorrono.pim;

/**
 * Holds the folders a container gives.
 */
public class PimFolderType
{
    private String m_szName;

    private PimFolderType(String szName)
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

    final public static PimFolderType PERSONAL_ADDRESS_BOOK = new PimFolderType("PERSONAL_ADDRESS_BOOK");
    final public static PimFolderType CALENDAR = new PimFolderType("CALENDAR");
    final public static PimFolderType INBOX = new PimFolderType("INBOX");
    final public static PimFolderType GLOBAL_ADDRESS_BOOK = new PimFolderType("GLOBAL_ADDRESS_BOOK");
}
