/*
 * Carries the parts of one WebDAV request (its method, folder and XML body) plus a response field,
 * as plain settable values. ExWebDavPimMessageItemsCache reads the method, folder and body when it
 * sends the request, so those three must be set before the cache loads.
 */
package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimRequestResponse
{
    private String m_szRequestXml;
    private String m_szRequestMethod;
    private String m_szRequestFolder;
    private WebDavField m_oWebDavField;
    
    
    public void setRequestXml(String requestXml)
    {
        m_szRequestXml=requestXml;
    }
    
    public void setRequestMethod(String szMethod)
    {
        m_szRequestMethod=szMethod;
    }
    
    public void setRequestFolder(String szFolderName)
    {
        m_szRequestFolder=szFolderName;
    }
    
    public void setResponseField(WebDavField webDavField)
    {
        m_oWebDavField=webDavField;
    }
    
    public String getRequestXml()
    {
        return m_szRequestXml;
    }
    
    public String getRequestMethod()
    {
        return m_szRequestMethod;
    }
    
    public String getRequestFolder()
    {
        return m_szRequestFolder;
    }
    
    public WebDavField getResponseField()
    {
        return m_oWebDavField;
    }
            
}
