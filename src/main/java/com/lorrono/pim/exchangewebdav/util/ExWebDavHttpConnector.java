package com.lorrono.pim.exchangewebdav.util;

import HTTPClient.Codecs;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.lorrono.pim.exchangewebdav.ExWebDavPimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimSession;
import com.lorrono.pim.exchangewebdav.ExWebDavPimUserInfo;
import com.lorrono.pim.exchangewebdav.util.xml.DocumentFactory;
import com.lorrono.pim.exchangewebdav.util.xml.HtmlParser;

import java.net.URL;

import org.w3c.dom.Document;

/**
 * The HTTP connection to the Exchange server: WebDAV requests and
 * Outlook Web Access forms, sent as the session's user.
 */
public class ExWebDavHttpConnector
{
    private HTTPConnection m_oHttpConnection;

    /**
     * Opens the connection to the EXCHANGE_WEBDAV_URL of the session's user
     */
    public void logon(ExWebDavPimSession oPimSession) throws ExWebDavPimException
    {
        try
        {
            ExWebDavPimUserInfo oPimUserInfo = oPimSession.getUserInfo();
            m_oHttpConnection = new HTTPConnection(new URL(oPimUserInfo.getWebDavUrl()));
            m_oHttpConnection.setAllowUserInteraction(false);
            // the user's credentials go with every request; no module may ask for others
            m_oHttpConnection.removeModule(Class.forName("HTTPClient.AuthorizationModule"));
            String szCredentials = oPimUserInfo.getUserName() + ":" + oPimUserInfo.getPassword();
            m_oHttpConnection.setDefaultHeaders(new NVPair[] { new NVPair("Authorization", "Basic " + Codecs.base64Encode(szCredentials)) });
        }
        catch(Exception e)
        {
            throw new ExWebDavPimException(e);
        }
    }

    /**
     * Sends a WebDAV request with an XML body; an error status throws
     */
    public HTTPResponse sendRequest(String szMethod, String szPath, String szXml) throws ExWebDavPimException
    {
        try
        {
            NVPair[] oHeaders = new NVPair[] { new NVPair("Content-Type", "text/xml; charset=\"utf-8\"") };
            if(szMethod.equals("PROPFIND"))
            {
                // the properties of the resource itself
                oHeaders = new NVPair[] { oHeaders[0], new NVPair("Depth", "0") };
            }
            HTTPResponse oResponse = m_oHttpConnection.ExtensionMethod(szMethod, getPath(szPath), szXml.getBytes("UTF-8"), oHeaders);
            checkStatus(oResponse);
            return oResponse;
        }
        catch(Exception e)
        {
            throw new ExWebDavPimException(e);
        }
    }

    public HTTPResponse sendSearch(String szFolder, String szXml) throws ExWebDavPimException
    {
        return sendRequest("SEARCH", szFolder, szXml);
    }

    public HTTPResponse sendPropFind(String szFolder, String szXml) throws ExWebDavPimException
    {
        return sendRequest("PROPFIND", szFolder, szXml);
    }

    /**
     * Returns the path of an address the server gave (its href) or of a path
     */
    private String getPath(String szUrl) throws Exception
    {
        if(szUrl.startsWith("http"))
        {
            return new URL(szUrl).getFile();
        }
        return szUrl;
    }

    /**
     * Maps an error status of the server to a PIM exception
     */
    private void checkStatus(HTTPResponse oResponse) throws Exception
    {
        int iStatus = oResponse.getStatusCode();
        if(iStatus == 401 || iStatus == 403)
        {
            throw new ExWebDavPimException(3L);
        }
        else if(iStatus == 404)
        {
            throw new ExWebDavPimException(4L);
        }
        else if(iStatus >= 400)
        {
            throw new ExWebDavPimException(5L);
        }
    }

    /**
     * Returns whether the file is on the server
     */
    public boolean doesFileExist(String szFileName) throws ExWebDavPimException
    {
        try
        {
            sendRequest("PROPFIND", szFileName, "");
            return true;
        }
        catch(ExWebDavPimException e)
        {
            if(e.getCode() == 4L)
            {
                return false;
            }
            throw e;
        }
    }

    /**
     * Returns a file name in the folder made from the subject that no item has yet
     */
    public String getUniqueFileName(String szFolder, String szSubject) throws ExWebDavPimException
    {
        String szName = "";
        if(szSubject != null)
        {
            szName = StringUtility.replaceSpecialCharactersExceptNumbersAndSpace(szSubject.trim(), '_').replace(' ', '_');
        }
        if(!StringUtility.isItValid(szName))
        {
            szName = "untitled";
        }
        String szFileName = szFolder + "/" + szName + ".EML";
        for(int i = 1; doesFileExist(szFileName); i++)
        {
            szFileName = szFolder + "/" + szName + "-" + i + ".EML";
        }
        return szFileName;
    }

    public void delete(String szFileName) throws ExWebDavPimException
    {
        sendRequest("DELETE", szFileName, "");
    }

    /**
     * Posts an Outlook Web Access form and returns the answer as XML;
     * an HTML answer is turned into XML first
     */
    public Document sendRequestAsPostReturnAsXml(String szUrl, NVPair[] oFormElements) throws ExWebDavPimException
    {
        try
        {
            HTTPResponse oResponse = m_oHttpConnection.Post(getPath(szUrl), oFormElements);
            checkStatus(oResponse);
            String szText = StringUtility.getTextAfterEncoding(oResponse);
            if(oResponse.getHeader("Content-Type").indexOf("html") != -1)
            {
                szText = new HtmlParser().parse(szText);
            }
            return DocumentFactory.openStringAsDom(szText);
        }
        catch(Exception e)
        {
            throw new ExWebDavPimException(e);
        }
    }
}
