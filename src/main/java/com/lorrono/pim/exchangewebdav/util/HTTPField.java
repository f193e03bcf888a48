/*
 * Wraps a field name string used when building requests; toString and getFieldName both return the
 * name exactly as it was given, and the static instances are shared fixed names.
 */
package com.lorrono.pim.exchangewebdav.util;

public class HTTPField
{
	private String m_szFieldName;

	public static HTTPField COMMAND = new HTTPField("Cmd");
	public static HTTPField MSGCLASS = new HTTPField("msgclass");
	public static HTTPField DL_NAME = new HTTPField("http://schemas.microsoft.com/mapi/dlname");
	public static HTTPField MEMBER = new HTTPField("member");
	public static HTTPField MEMBER_ID = new HTTPField("memberid");
	public static HTTPField DN = new HTTPField("dn");
	public static HTTPField FN = new HTTPField("fn");
	public static HTTPField LN = new HTTPField("ln");
	public static HTTPField TL = new HTTPField("tl");
	public static HTTPField CP = new HTTPField("cp");
	public static HTTPField CY = new HTTPField("cy");
	
	public HTTPField(String szFieldName)
	{
		m_szFieldName = szFieldName;
	}
	
	public String toString()
	{
		return m_szFieldName;
	}
	
	public String getFieldName()
	{
		// Delegates to toString, so a subclass that overrides toString changes this result too.
		return toString();
	}
}
