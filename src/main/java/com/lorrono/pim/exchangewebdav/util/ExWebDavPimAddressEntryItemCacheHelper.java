/*
 * Holds the fixed list of WebDAV fields to be cached for address entries, built once when the
 * class loads and handed out by getFieldsToCache. The list is shared by the whole process: the
 * getter returns the same Vector each time, so anything a caller adds or removes is seen by every
 * later caller.
 */
package com.lorrono.pim.exchangewebdav.util;

import java.util.Vector;

public class ExWebDavPimAddressEntryItemCacheHelper
{
    
    /**
     * Filled only by the static block below; it holds 31 fields in the order they are added, from
     * UID through EMAIL3.
     */
    private static Vector m_vFieldsToBeCached;
    
    
    static  
    {
        m_vFieldsToBeCached = new Vector();
        
        m_vFieldsToBeCached.add(WebDavField.UID);
        m_vFieldsToBeCached.add(WebDavField.CN);
        m_vFieldsToBeCached.add(WebDavField.CO);
        m_vFieldsToBeCached.add(WebDavField.EMAIL1);
        m_vFieldsToBeCached.add(WebDavField.FACSIMILETELEPHONENUMBER);
        m_vFieldsToBeCached.add(WebDavField.HOMECITY);
        m_vFieldsToBeCached.add(WebDavField.HOMEPOSTALCODE);
        m_vFieldsToBeCached.add(WebDavField.HOMESTATE);
        m_vFieldsToBeCached.add(WebDavField.HOMESTREET);
        m_vFieldsToBeCached.add(WebDavField.FIRSTNAME);
        m_vFieldsToBeCached.add(WebDavField.SN);
        m_vFieldsToBeCached.add(WebDavField.CONTENTCLASS);
        m_vFieldsToBeCached.add(WebDavField.OUTLOOKMESSAGECLASS);
        m_vFieldsToBeCached.add(WebDavField.TELEPHONENUMBER);
        m_vFieldsToBeCached.add(WebDavField.HOMEPHONE);
        m_vFieldsToBeCached.add(WebDavField.MOBILE);
        m_vFieldsToBeCached.add(WebDavField.TITLE);
        m_vFieldsToBeCached.add(WebDavField.O);
        m_vFieldsToBeCached.add(WebDavField.STREET);
        m_vFieldsToBeCached.add(WebDavField.ST);
        m_vFieldsToBeCached.add(WebDavField.POSTALCODE);
        m_vFieldsToBeCached.add(WebDavField.HOMECOUNTRY);
        m_vFieldsToBeCached.add(WebDavField.L);
        m_vFieldsToBeCached.add(WebDavField.MIDDLENAME);
        m_vFieldsToBeCached.add(WebDavField.OTHERCITY);
        m_vFieldsToBeCached.add(WebDavField.OTHERCOUNTRY);
        m_vFieldsToBeCached.add(WebDavField.OTHERPOSTALCODE);
        m_vFieldsToBeCached.add(WebDavField.OTHERSTATE);
        m_vFieldsToBeCached.add(WebDavField.OTHERSTREET);
        m_vFieldsToBeCached.add(WebDavField.EMAIL2);
        m_vFieldsToBeCached.add(WebDavField.EMAIL3);
        

    }

    /**
     * Returns the shared Vector itself rather than a copy, so callers should treat it as
     * read-only.
     */
    public static Vector getFieldsToCache()
    {
        return m_vFieldsToBeCached;
    }

}
