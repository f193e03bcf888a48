/*
 * Names which occurrence a recurrence falls on, from first to fourth or last, as fixed shared
 * instances that each hold a name and an id. getType gives the id and getRecurParameter turns an
 * id back into its instance. LAST uses -1, which keeps it apart from the positive ordinals.
 */
package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimNthRecurParameter
{

    private String m_szName;

    private int m_iId;

    private ExWebDavPimNthRecurParameter()
    {
    }

    private ExWebDavPimNthRecurParameter(String name, int id)
    {
        this.m_szName = name;
        this.m_iId = id;
    }

    public String getName()
    {
        return this.m_szName;
    }

    public int getType()
    {
        return m_iId;
    }

    /**
     * Compares by name only and throws NullPointerException on a null argument. This overloads
     * rather than overrides equals(Object), so collections still compare these objects by
     * reference.
     */
    public boolean equals(ExWebDavPimNthRecurParameter exWebDavPimNthRecurParameter)
    {
        if (exWebDavPimNthRecurParameter.getName().equals(m_szName))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String toString()
    {
        return getName();
    }

    final public static ExWebDavPimNthRecurParameter FIRST = new ExWebDavPimNthRecurParameter("FIRST", 1);

    final public static ExWebDavPimNthRecurParameter SECOND = new ExWebDavPimNthRecurParameter("SECOND", 2);

    final public static ExWebDavPimNthRecurParameter THIRD = new ExWebDavPimNthRecurParameter("THIRD", 3);

    final public static ExWebDavPimNthRecurParameter FOURTH = new ExWebDavPimNthRecurParameter("FOURTH", 4);

    final public static ExWebDavPimNthRecurParameter LAST = new ExWebDavPimNthRecurParameter("LAST", -1);

    /**
     * Checks the id against each instance in turn: 3 returns THIRD and -1 returns LAST, while any
     * other id, such as 0 or 5, returns null.
     */
    public static ExWebDavPimNthRecurParameter getRecurParameter(int id)
    {
        if (id == FIRST.getType())
        {
            return FIRST;
        }
        else if (id == SECOND.getType())
        {
            return SECOND;
        }
        else if (id == THIRD.getType())
        {
            return THIRD;
        }
        else if (id == FOURTH.getType())
        {
            return FOURTH;
        }
        else if (id == LAST.getType())
        {
            return LAST;
        }
        else
        {
            return null;
        }
    }

}
