/*
 * Holds a comparison operator string for building filters: LIKE and EQUAL are shared instances,
 * and toString returns the stored operator text.
 */
package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimFilterParam
{
    private String m_szParam;
    
    public ExWebDavPimFilterParam(String param)
    {
        m_szParam=param;
    }

    public static ExWebDavPimFilterParam LIKE = new ExWebDavPimFilterParam("LIKE");
    public static ExWebDavPimFilterParam EQUAL = new ExWebDavPimFilterParam("=");
    
    public String toString()
    {
        return m_szParam;
    }

}
