package com.lorrono.pim.exchangewebdav.util;

public class ExWebDavPimRequestResponse
{
    private String m_oRequestXml;
    private String m_oRequestMethod;
    private String m_oRequestFolder;
    private WebDavField m_oWebDavField;
    
    
    public void setRequestXml(String requestXml)
    {
        m_oRequestXml=requestXml;
    }
    
    public void setRequestMethod(String szMethod)
    {
        m_oRequestMethod=szMethod;
    }
    
    public void setRequestFolder(String szFolderName)
    {
        m_oRequestFolder=szFolderName;
    }
    
    public void setResponseField(WebDavField webDavField)
    {
        m_oWebDavField=webDavField;
    }
    
    public String getRequestXml()
    {
        return m_oRequestXml;
    }
    
    public String getRequestMethod()
    {
        return m_oRequestMethod;
    }
    
    public String getRequestFolder()
    {
        return m_oRequestFolder;
    }
    
    public WebDavField getResponseField()
    {
        return m_oWebDavField;
    }
            
}
