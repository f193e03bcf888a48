/*
 * Names the mailbox folders used by the WebDAV code as typed constants whose toString gives the
 * folder name; for example, INBOX yields Inbox and ROOT_FOLDER yields /exchange.
 */
package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimFolderType
{
    private String m_szFolderName;
    
    public ExWebDavPimFolderType(String folderName)
    {
        m_szFolderName=folderName;
    }

    public static ExWebDavPimFolderType CALENDAR = new ExWebDavPimFolderType("Calendar");
    public static ExWebDavPimFolderType PAB = new ExWebDavPimFolderType("Contacts");
    public static ExWebDavPimFolderType INBOX = new ExWebDavPimFolderType("Inbox");
    public static ExWebDavPimFolderType ROOT_FOLDER = new ExWebDavPimFolderType("/exchange");
    
    public String toString()
    {
        return m_szFolderName;
    }

}
