/*
 * Models the twelve calendar months as fixed instances, each pairing an upper-case month name with
 * its number from 1 to 12. Both constructors are private, so the constants below are the only
 * instances. Callers turn a stored number back into a constant through getRecurParameter, and read
 * it out again with getType or getName. Two instances compare equal when their names match.
 */
package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimYearlyRecurParameter
{
    /**
     * Upper-case month name, which toString also returns.
     */
    private String m_szName;
    /**
     * Month number, from 1 for JANUARY to 12 for DECEMBER, read through getType.
     */
    private int m_iId;

    
    private ExWebDavPimYearlyRecurParameter()
	{
    }
    
    
    private ExWebDavPimYearlyRecurParameter(String name, int id)
	{
    	m_szName = name;
    	m_iId = id;
    }
    
    
    /**
     * Each id is the month's calendar position, so the constant declared n-th has id n, and
     * getRecurParameter(n) returns it.
     */
    public final static ExWebDavPimYearlyRecurParameter JANUARY = new ExWebDavPimYearlyRecurParameter("JANUARY", 1);
    public final static ExWebDavPimYearlyRecurParameter FEBRUARY = new ExWebDavPimYearlyRecurParameter("FEBRUARY", 2);
    public final static ExWebDavPimYearlyRecurParameter MARCH = new ExWebDavPimYearlyRecurParameter("MARCH", 3);
    public final static ExWebDavPimYearlyRecurParameter APRIL = new ExWebDavPimYearlyRecurParameter("APRIL", 4);
    public final static ExWebDavPimYearlyRecurParameter MAY = new ExWebDavPimYearlyRecurParameter("MAY", 5);
    public final static ExWebDavPimYearlyRecurParameter JUNE = new ExWebDavPimYearlyRecurParameter("JUNE", 6);
    public final static ExWebDavPimYearlyRecurParameter JULY= new ExWebDavPimYearlyRecurParameter("JULY", 7);
    public final static ExWebDavPimYearlyRecurParameter AUGUST = new ExWebDavPimYearlyRecurParameter("AUGUST", 8);
    public final static ExWebDavPimYearlyRecurParameter SEPTEMBER = new ExWebDavPimYearlyRecurParameter("SEPTEMBER", 9);
    public final static ExWebDavPimYearlyRecurParameter OCTOBER = new ExWebDavPimYearlyRecurParameter("OCTOBER", 10);
    public final static ExWebDavPimYearlyRecurParameter NOVEMBER = new ExWebDavPimYearlyRecurParameter("NOVEMBER", 11);
    public final static ExWebDavPimYearlyRecurParameter DECEMBER = new ExWebDavPimYearlyRecurParameter("DECEMBER", 12);
            

    
    public String getName()
    {
        return m_szName;
    }
    
    
    public int getType()
    {
        return m_iId;
    }
    
    
    /**
     * Compares names only, so the ids play no part; a null argument throws NullPointerException at
     * the getName call.
     */
    public boolean equals(ExWebDavPimYearlyRecurParameter exWebDavPimYearlyRecurParameter)
    {
	    if (exWebDavPimYearlyRecurParameter.getName().equals(m_szName))
	    {
	        return true;
	    }
	    return false;
    }
    

    public String toString()
	{
	    return getName();
	}
	
	
	/**
	 * Checks the argument against each constant's id in month order and returns the first match;
	 * for example, 7 passes the January to June checks and returns JULY.
	 */
	public static ExWebDavPimYearlyRecurParameter getRecurParameter(int recurParameter)
	{
	    if (recurParameter == JANUARY.getType())
	    {
	        return JANUARY;
        }
	    else if (recurParameter == FEBRUARY.getType())
	    {
	        return FEBRUARY;
        }
	    else if (recurParameter == MARCH.getType())
	    {
	        return MARCH;
        }
	    else if (recurParameter == APRIL.getType())
	    {
	        return APRIL;
        }
	    else if (recurParameter == MAY.getType())
	    {
	        return MAY;
        }
	    else if (recurParameter == JUNE.getType())
	    {
	        return JUNE;
        }
	    else if (recurParameter == JULY.getType())
	    {
	        return JULY;
        }
	    else if (recurParameter == AUGUST.getType())
	    {
	        return AUGUST;
        }
	    else if (recurParameter == SEPTEMBER.getType())
	    {
	        return SEPTEMBER;
        }
	    else if (recurParameter == OCTOBER.getType())
	    {
	        return OCTOBER;
        }
	    else if (recurParameter == NOVEMBER.getType())
	    {
	        return NOVEMBER;
        }
	    else if (recurParameter == DECEMBER.getType())
	    {
	        return DECEMBER;
        }
	    // Reached for any value outside 1 to 12, such as 0, 13 or a negative number, so callers
	    // must handle a null result.
	    return null;
	}
}
