/*
 * Caches the XML response of one WebDAV request for message items and answers count, element and
 * ID queries from it. A caller first hands over the request with setAllItemsReqRes. The first
 * query then sends it through the session's HTTP connector, parses the reply into a DOM and keeps
 * both, so later queries reuse the parsed document.
 */
package com.lorrono.pim.exchangewebdav.util;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.exchangewebdav.ExWebDavPimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimSession;
import com.lorrono.pim.exchangewebdav.util.xml.DocumentFactory;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExWebDavPimMessageItemsCache
{
    private ExWebDavPimSession m_oPimSession;
    private ExWebDavPimRequestResponse m_oCountReqRes;
    private ExWebDavPimRequestResponse m_oAllItemsReqRes;
    private String m_szXmlResponse;
    private Document m_oDocument;
    /**
     * False until setAllItemsReqRes is called; while it is false, load returns without sending
     * anything.
     */
    private boolean m_bCanItBeLoaded;
    
    public ExWebDavPimMessageItemsCache(ExWebDavPimSession pimSession)
    {
        m_oPimSession=pimSession;
    }
    
    public void setCountReqRes(ExWebDavPimRequestResponse reqres)
    {
        m_oCountReqRes=reqres;
    }
    
    public ExWebDavPimSession getPimSession()
    {
        return m_oPimSession;
    }
    
    public void setAllItemsReqRes(ExWebDavPimRequestResponse reqres)
    {
        m_oAllItemsReqRes=reqres;
        m_bCanItBeLoaded=true;
        // a new request: the next load sends it
        m_oDocument=null;
    }
    
    public int getNumOfElements()
        throws ExWebDavPimException
    {
        // -1 marks that no request has been set yet, which keeps it apart from a response with
        // zero items.
        if(!m_bCanItBeLoaded)return -1;
        this.load();
        return XMLUtilities.getNumOfElements(m_oDocument, WebDavField.RESPONSE);
    }
    
    public void load()
        throws ExWebDavPimException
    {
        try
        {
            if(this.m_bCanItBeLoaded==false) 
            {
                return;
            }
            
            // Checked on every query: after setAllItemsReqRes clears the document this is true
            // again and the request is resent; otherwise the stored document is reused.
            if(m_szXmlResponse==null || m_oDocument==null)
            {
                HTTPResponse response = this.getPimSession().getHttpConnector().sendRequest(m_oAllItemsReqRes.getRequestMethod(),m_oAllItemsReqRes.getRequestFolder(),m_oAllItemsReqRes.getRequestXml());
                String str = response.getHeader("Content-Type");
                // without a declared charset the body is decoded as UTF-8
                if(str!=null && (str.indexOf("charset")==-1))
                {
                    byte[] b=response.getData();
                    m_szXmlResponse=new String(b,"UTF-8");
                }
                else
                {
                    // Reached when the Content-Type header is missing or names a charset; decoding
                    // is then left to getText.
                    m_szXmlResponse=response.getText();
                }
                m_oDocument=DocumentFactory.openStringAsDom(m_szXmlResponse);
            }
        }
        catch(Exception e)
        {
            // Any failure in sending, decoding or parsing surfaces as an ExWebDavPimException
            // wrapping the cause; because m_oDocument stays unset, the next query tries the
            // request again.
            throw new ExWebDavPimException(e);
        }
    }
    
    public Element getElement(int itemNumber)
        throws ExWebDavPimException
    {
            try
            {
                this.load();
                return XMLUtilities.getValueAsElement(m_oDocument, WebDavField.RESPONSE, itemNumber);
            }
            catch(Exception e)
            {
                throw new ExWebDavPimException(e);
            }
            
    }
    
    
    public String getID(int itemNumber)
        throws ExWebDavPimException
    {
        try
        {
            this.load();
            
            return XMLUtilities.getValue(m_oDocument, WebDavField.UID, itemNumber);
        }
        catch(Exception e)
        {
            throw new ExWebDavPimException(e);
        }
            
    }
    
    
    
}
