/*
 * Defines fourteen address-entry field constants used to name fields, for example in the sort
 * order passed to setOrderBy. Each holds the same text as its identifier, which getName() and
 * toString() return. The private constructor keeps the set closed, so identity comparison works.
 */
package com.lorrono.pim;

/**
 * Holds a field of an address entry.
 */
public class PimFieldType
{
    private String m_szName;

    private PimFieldType(String szName)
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
     * A new field needs a further constant here, because the constructor is private and no other
     * class can create one.
     */
    final public static PimFieldType FIRST_NAME = new PimFieldType("FIRST_NAME");
    final public static PimFieldType LAST_NAME = new PimFieldType("LAST_NAME");
    final public static PimFieldType NAME = new PimFieldType("NAME");
    final public static PimFieldType EMAIL_ADDRESS = new PimFieldType("EMAIL_ADDRESS");
    final public static PimFieldType EMAIL2 = new PimFieldType("EMAIL2");
    final public static PimFieldType EMAIL3 = new PimFieldType("EMAIL3");
    final public static PimFieldType COMPANY_NAME = new PimFieldType("COMPANY_NAME");
    final public static PimFieldType TITLE = new PimFieldType("TITLE");
    final public static PimFieldType MIDDLE_NAME = new PimFieldType("MIDDLE_NAME");
    final public static PimFieldType OTHER_STREET = new PimFieldType("OTHER_STREET");
    final public static PimFieldType OTHER_CITY = new PimFieldType("OTHER_CITY");
    final public static PimFieldType OTHER_STATE = new PimFieldType("OTHER_STATE");
    final public static PimFieldType OTHER_ZIP = new PimFieldType("OTHER_ZIP");
    final public static PimFieldType OTHER_COUNTRY = new PimFieldType("OTHER_COUNTRY");
}
