/*
 * Defines three message-importance levels, LOW, NORMAL and HIGH, as the only instances of a closed
 * type; getName() and toString() both return the identifier text.
 */
package com.lorrono.pim;

/**
 * Holds the importance of a message.
 */
public class PimImportanceType
{
    private String m_szName;

    private PimImportanceType(String szName)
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

    final public static PimImportanceType LOW = new PimImportanceType("LOW");
    final public static PimImportanceType NORMAL = new PimImportanceType("NORMAL");
    final public static PimImportanceType HIGH = new PimImportanceType("HIGH");
}
