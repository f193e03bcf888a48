package com.lorrono.pim.exchangewebdav.util;

/**
 * This class keeps an XML namespace reference (short name and actual namespace)
 * used for WebDav properties.
 */


public class NameSpace
{
    private String m_szShortName;
    private String m_szNameSpaceName;

    /* Static Namespaces listed below for WebDav */
    
    public static NameSpace HTTPMAIL = new NameSpace("HTTPMAIL", "urn:schemas:httpmail:");
    public static NameSpace EXCH = new NameSpace("EXCH", "http://schemas.microsoft.com/exchange/");
    public static NameSpace CALENDAR = new NameSpace("CALENDR", "urn:schemas:calendar:");
    public static NameSpace DAV = new NameSpace("DAV", "DAV:");
    public static NameSpace MHEADER = new NameSpace("MHEADER", "urn:schemas:mailheader:");
    public static NameSpace CONTACTS = new NameSpace("CONTACTS", "urn:schemas:contacts:");
    public static NameSpace XML = new NameSpace("XM", "xml:");
    public static NameSpace WM = new NameSpace("a", "WM");

    /**
     * Constructor to create a NameSpace object
     * @param shortName - shortName of the namespace
     * @param nameSpacename - namespace name
     */
    public NameSpace(String shortName, String nameSpacename)
    {
        m_szShortName = shortName;
        m_szNameSpaceName = nameSpacename;
    }

    /**
     * The to String function that returns the short name that is to be used in XML document
     * for short name  - "XYZ" returns a string "XYZ:"
     */
    public String toString()
    {
        return new StringBuffer().append(m_szShortName).append(":").toString();
    }

    /**
     * This function of NameSpace returns the xmlns string to be used in XML elements
     * for short name =  "XYZ" returns a string "xmlns:XYZ"
     * @return xmlns string
     */
    public String getXmlnsString()
    {
        return new StringBuffer().append("xmlns:").append(m_szShortName).toString();
    }

    /**
     * This function translates from the short name to actual namespace name
     */
    public String getActualNameSpace()
    {
        return m_szNameSpaceName;
    }
}
