/*
 * Defines the two back-end constants that PimFactory.getContainer matches with equals, which here
 * is reference identity; any other value, including null, gets a null container there.
 */
package com.lorrono.pim;

/**
 * Holds the back end a container talks to.
 */
public class PimContainerType
{
    private String m_szName;

    private PimContainerType(String szName)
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

    final public static PimContainerType EXCHANGE_WEBDAV = new PimContainerType("EXCHANGE_WEBDAV");
    final public static PimContainerType JNDI = new PimContainerType("JNDI");
}
