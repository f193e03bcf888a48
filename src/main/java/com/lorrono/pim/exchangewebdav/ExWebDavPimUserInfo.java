package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.HashMap;

/**
 * The user info of the Exchange WebDAV container: the Exchange account and
 * mailbox, the WebDAV URL and the optional LDAP directory.
 */
public class ExWebDavPimUserInfo implements PimUserInfo
{
  // dumps the stack of every wrapped exception when set
  public static boolean DEBUG = false;

  private HashMap m_oParameters = new HashMap();

  public void set(PimUserInfoParameter oPimUserInfoParameter, String szValue)
  {
    m_oParameters.put(oPimUserInfoParameter, szValue);
  }

  private String get(PimUserInfoParameter oPimUserInfoParameter)
  {
    return (String)m_oParameters.get(oPimUserInfoParameter);
  }

  /**
   * Returns a copy; the session keeps it so later changes do not reach it
   */
  public ExWebDavPimUserInfo getClone()
  {
    ExWebDavPimUserInfo oClone = new ExWebDavPimUserInfo();
    oClone.m_oParameters = (HashMap)m_oParameters.clone();
    return oClone;
  }

  public String getUserName()
  {
    return get(PimUserInfoParameter.EXCHANGE_USERNAME);
  }

  public String getPassword()
  {
    return get(PimUserInfoParameter.EXCHANGE_PASSWORD);
  }

  public String getMailbox()
  {
    return get(PimUserInfoParameter.EXCHANGE_MAILBOX);
  }

  public String getWebDavUrl()
  {
    return get(PimUserInfoParameter.EXCHANGE_WEBDAV_URL);
  }

  public String getJndiLdapServer()
  {
    return get(PimUserInfoParameter.JNDI_LDAP_SERVER);
  }

  public String getJndiLdapPort()
  {
    return get(PimUserInfoParameter.JNDI_LDAP_PORT);
  }

  public String getJndiLdapUserName()
  {
    return get(PimUserInfoParameter.JNDI_LDAP_USERNAME);
  }

  public String getJndiLdapPassword()
  {
    return get(PimUserInfoParameter.JNDI_LDAP_PASSWORD);
  }

  public String getJndiLdapABBaseDn()
  {
    return get(PimUserInfoParameter.JNDI_LDAP_AB_BASE);
  }
}
