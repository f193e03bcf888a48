/*
 * Wraps one string used as an HTTP form field value, with shared instances for values such as
 * save, addmember and galfind. The public constructor also lets callers wrap any other string.
 * Both toString and getFieldValue return the wrapped string.
 */
package com.lorrono.pim.exchangewebdav.util;

public class HTTPFieldValue
{
	private String m_szFieldValue;

	public static HTTPFieldValue SAVE = new HTTPFieldValue("save");
	public static HTTPFieldValue IPM_DISTLIST = new HTTPFieldValue("IPM.DistList");
	public static HTTPFieldValue ADD_MEMBER = new HTTPFieldValue("addmember");
	public static HTTPFieldValue HREF = new HTTPFieldValue("href");
	public static HTTPFieldValue DELETE_MEMBER = new HTTPFieldValue("deletemember");
	public static HTTPFieldValue OPEN = new HTTPFieldValue("open");
	public static HTTPFieldValue GALFIND = new HTTPFieldValue("galfind");

	public HTTPFieldValue(String szFieldValue)
	{
		m_szFieldValue = szFieldValue;
	}
	
	public String toString()
	{
		return m_szFieldValue;
	}
	
	public String getFieldValue()
	{
		// Delegates to toString, so both methods return the string passed to the constructor, even
		// when that string is null.
		return toString();
	}
}
