/*
 * Holds the fixed list of WebDAV fields to be cached for appointments, built once when the class
 * loads. It works like the address entry helper: one shared Vector, filled by the static block and
 * returned by getFieldsToCache.
 */
package com.lorrono.pim.exchangewebdav.util;

import java.util.Vector;

public class ExWebDavPimAppointmentItemCacheHelper
{
    
    /**
     * Holds 21 fields after class loading, in insertion order from UID to DURATION.
     */
    private static Vector m_vFieldsToBeCached;
    
    
    static  
    {
        m_vFieldsToBeCached = new Vector();
        
        m_vFieldsToBeCached.add(WebDavField.UID);
        m_vFieldsToBeCached.add(WebDavField.SUBJECT);
        m_vFieldsToBeCached.add(WebDavField.TEXTDESCRIPTION);
        m_vFieldsToBeCached.add(WebDavField.PRIORITY);
        m_vFieldsToBeCached.add(WebDavField.LOCATION);
        m_vFieldsToBeCached.add(WebDavField.INSTANCETYPE);
        m_vFieldsToBeCached.add(WebDavField.RRULE);
        m_vFieldsToBeCached.add(WebDavField.V);
        m_vFieldsToBeCached.add(WebDavField.EXDATE);
        m_vFieldsToBeCached.add(WebDavField.METHOD);
        m_vFieldsToBeCached.add(WebDavField.DTEND);
        m_vFieldsToBeCached.add(WebDavField.DTSTART);
        m_vFieldsToBeCached.add(WebDavField.REMINDEROFFSET);
        m_vFieldsToBeCached.add(WebDavField.ALLDAYEVENT);
        m_vFieldsToBeCached.add(WebDavField.BUSYSTATUS);
        m_vFieldsToBeCached.add(WebDavField.RESPONSEREQUESTED);
        m_vFieldsToBeCached.add(WebDavField.MEETINGSTATUS);
        m_vFieldsToBeCached.add(WebDavField.OUTLOOKMESSAGECLASS);
        m_vFieldsToBeCached.add(WebDavField.CONTENTCLASS);
        m_vFieldsToBeCached.add(WebDavField.DISPLAYNAME);
        m_vFieldsToBeCached.add(WebDavField.DURATION);

        
        
    }

    /**
     * Returns the shared Vector itself, so a change made by one caller is visible to all later
     * callers.
     */
    public static Vector getFieldsToCache()
    {
        return m_vFieldsToBeCached;
    }

}
