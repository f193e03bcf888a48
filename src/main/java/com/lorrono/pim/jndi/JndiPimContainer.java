/*
 * Connects to an LDAP directory through the JDK's JNDI LDAP provider and offers the global address
 * book as a folder. Callers must first call addUserInfo, set the server, port, user, password and
 * address book base on the returned object, then call logon, which opens a DirContext with a
 * simple bind. getFolder(GLOBAL_ADDRESS_BOOK) wraps that shared context with the base DN, and
 * logoff closes it. getFolder and logoff throw PimException(9) while no context is open.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The container of an LDAP directory, on the JDK's JNDI LDAP provider: its
 * only folder is the global address book below the JNDI_LDAP_AB_BASE.
 */
public class JndiPimContainer implements PimContainer
{
  /**
   * Replaced by each addUserInfo call, so parameters set on an earlier object are no longer read
   * by logon or getFolder.
   */
  private JndiPimUserInfo m_oPimUserInfo;
  /**
   * Non-null only from a successful logon until logoff.
   */
  private DirContext m_oDirContext;

  /**
   * Must come before logon; calling it again discards the parameters set so far.
   */
  public PimUserInfo addUserInfo()
  {
    m_oPimUserInfo = new JndiPimUserInfo();
    return m_oPimUserInfo;
  }

  /**
   * Binds to ldap://server:port as the user
   */
  public void logon() throws PimException
  {
    if(m_oPimUserInfo == null)
    {
      // No user info has been created yet, so there is nothing to bind with.
      throw new PimException(2L);
    }
    try
    {
      // Parameters that were never set read as null and are concatenated as the text "null", so a
      // missing port gives a URL ending in ":null" and logon fails with code 6.
      Hashtable oEnvironment = new Hashtable();
      oEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      oEnvironment.put(Context.PROVIDER_URL, "ldap://" + m_oPimUserInfo.get(PimUserInfoParameter.JNDI_LDAP_SERVER)
                                            + ":" + m_oPimUserInfo.get(PimUserInfoParameter.JNDI_LDAP_PORT));
      oEnvironment.put(Context.SECURITY_AUTHENTICATION, "simple");
      oEnvironment.put(Context.SECURITY_PRINCIPAL, m_oPimUserInfo.get(PimUserInfoParameter.JNDI_LDAP_USERNAME));
      oEnvironment.put(Context.SECURITY_CREDENTIALS, m_oPimUserInfo.get(PimUserInfoParameter.JNDI_LDAP_PASSWORD));
      // The JDK LDAP provider reads these in milliseconds: 5 seconds to connect and 10 to wait for
      // a reply. An unreachable server therefore fails logon with code 6 instead of blocking.
      oEnvironment.put("com.sun.jndi.ldap.connect.timeout", "5000");
      oEnvironment.put("com.sun.jndi.ldap.read.timeout", "10000");
      // The constructor connects and binds at once, so wrong credentials surface here as
      // AuthenticationException.
      m_oDirContext = new InitialDirContext(oEnvironment);
    }
    catch(AuthenticationException e)
    {
      // Rejected credentials map to code 3.
      throw new PimException(3L);
    }
    catch(Exception e)
    {
      // Any other failure maps to code 6, such as no connection, a timeout or a malformed URL.
      // m_oDirContext keeps its earlier value because the assignment was never reached.
      throw new PimException(6L);
    }
  }

  public void logoff() throws PimException
  {
    // Calling logoff without logging on, or calling it twice, gives code 9.
    if(m_oDirContext == null)
    {
      throw new PimException(9L);
    }
    try
    {
      // Errors while closing are swallowed, so logoff succeeds as long as a context existed.
      m_oDirContext.close();
    }
    catch(Exception e)
    {
    }
    // Cleared in every case, so later getFolder and logoff calls throw code 9 until the next
    // logon.
    m_oDirContext = null;
  }

  public PimFolder getFolder(PimFolderType oPimFolderType) throws PimException
  {
    // Passes a null user, which the two-argument form never reads.
    return getFolder(oPimFolderType, null);
  }

  /**
   * The global address book; the directory has no other folder
   */
  public PimFolder getFolder(PimFolderType oPimFolderType, String user) throws PimException
  {
    if(m_oDirContext == null)
    {
      throw new PimException(9L);
    }
    // The constant comes first, so a null folder type falls through to null instead of throwing.
    if(PimFolderType.GLOBAL_ADDRESS_BOOK.equals(oPimFolderType))
    {
      // Each call builds a new address book over the same shared context. The base DN is read at
      // this point, so a base changed after logon applies to the next call.
      return new JndiPimGlobalAddressBook(m_oDirContext, m_oPimUserInfo.get(PimUserInfoParameter.JNDI_LDAP_AB_BASE));
    }
    return null;
  }

  public PimFolder getFolder(String szFolderName) throws PimException
  {
    return null;
  }

  public PimAddressEntryItem getCurrentUser() throws PimException
  {
    return null;
  }

  public PimFolder getRootFolder() throws PimException
  {
    return null;
  }

  public PimFolder getPublicRootFolder() throws PimException
  {
    return null;
  }

  public void setTimeZone(PimTimeZoneType oTimeZone) throws PimException
  {
  }
}
