/*
 * Holds the user info and the current session for one user and routes folder requests to that
 * session. addUserInfo must come first, since logon throws code 2 without user info. logon then
 * builds a fresh session from that info, applies any stored time zone and logs the session on.
 * getFolder works only while logged on and maps each supported folder type to one session getter,
 * passing an optional user through. A time zone set at any time is kept and given to each later
 * session as well as to the live one.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimUserInfo;

public class ExWebDavPimContainer
       implements PimContainer
{
    /**
     * Replaced on each addUserInfo call; the next logon builds its session from whichever object
     * is stored then.
     */
    private ExWebDavPimUserInfo      m_oPimUserInfo;
    private ExWebDavPimSession       m_oPimSession;
    /**
     * True from a successful logon until the next logoff; while it is false, logoff and the
     * two-argument getFolder throw code 9.
     */
    private boolean                  m_bLoggedOn;
    private PimTimeZoneType          m_oPimTimeZoneType;

    public PimUserInfo addUserInfo()
    {
      m_oPimUserInfo = new ExWebDavPimUserInfo();
      return m_oPimUserInfo;
    }

    /**
     * If the session's logon throws, m_bLoggedOn stays false while m_oPimSession already holds the
     * new session.
     */
    public void logon()
           throws PimException
    {
      if(m_oPimUserInfo == null)
        throw new ExWebDavPimException(2L);
      // A second logon first drops the current session through logoff, so it replaces the session
      // instead of failing.
      if(m_bLoggedOn) logoff();
      
      // new session
      m_oPimSession = new ExWebDavPimSession(m_oPimUserInfo);
      // Applied before the session logs on, so a zone chosen before logon reaches the new session
      // too.
      if(m_oPimTimeZoneType != null)
        m_oPimSession.setTimeZone(m_oPimTimeZoneType);
      
      // logon
      m_oPimSession.logon();
      
      // set the logged on flag
      m_bLoggedOn = true;
    }
    
    public void logoff()
           throws PimException
    {
      // Logging off twice is an error; on success only the reference to the session is cleared.
      if(!m_bLoggedOn)
        throw new ExWebDavPimException(9L);
      
      // kill session
      m_oPimSession = null;
      
      // set the logged on flag
      m_bLoggedOn = false;
    }

    public PimFolder getFolder (PimFolderType oPimFolderType)
                     throws PimException
    {
      // Same as the two-argument form with a null user, which is passed on unchanged to the
      // session getter.
      return getFolder(oPimFolderType, null);
    }

    // Return ExWebDavPimSession object
    public ExWebDavPimSession getExWebDavPimSession () throws ExWebDavPimException
    {
        // Null before the first logon and after logoff; getFolder reads it only after checking the
        // logon flag.
        return m_oPimSession;
    }

    // Delegation: bring 'user' argument object into the scope
    public PimFolder getFolder(PimFolderType oPimFolderType, String user)
                     throws PimException
    {
      // check for logged-on
      if(!m_bLoggedOn)
        throw new ExWebDavPimException(9L);
      
      // delegation
      if(PimFolderType.PERSONAL_ADDRESS_BOOK.equals(oPimFolderType))
      {
        // Each supported folder type maps to exactly one session getter; any other type falls
        // through to null.
        return getExWebDavPimSession().getContact(user);
      }
      else if(PimFolderType.CALENDAR.equals(oPimFolderType))
      {
        return getExWebDavPimSession().getCalendar(user);
      }
      else if(PimFolderType.INBOX.equals(oPimFolderType))
      {
        return getExWebDavPimSession().getInbox(user);
      }
      else if(PimFolderType.GLOBAL_ADDRESS_BOOK.equals(oPimFolderType))
      {
          return getExWebDavPimSession().getGlobalAddressBook(user);
      }
      
      // unknown folder types return null
      return null;
    }

    /**
     * Folders named by a string are not supported, so this always returns null.
     */
    public PimFolder getFolder(String oPimFolderType)
                     throws PimException
    {
      try
      {
        // not supported
        return null;
       
      }
      catch (Exception oException)
      {
        throw new ExWebDavPimException(oException);
      }
    }

    public PimAddressEntryItem getCurrentUser()
                               throws PimException
    {
      // No current-user entry is provided; always null.
      return null;
    }
    
     public PimFolder getRootFolder()
                 throws PimException
     {
       // not supportable for ex-WebDAV
       return null;
     }
    
     public PimFolder getPublicRootFolder()
                 throws PimException
     {
       // not supportable for ex-WebDAV
       return null;
     }

    /**========================================================
     * Set the user's preferred time zone
     */
    public void setTimeZone(PimTimeZoneType oTimeZone)
                throws PimException
    {
      // kept for the sessions of later logons
      m_oPimTimeZoneType = oTimeZone;
      // check for logged-on
      if(m_bLoggedOn)
      {
        // set to the session
        m_oPimSession.setTimeZone(oTimeZone);
      }
    }

}
