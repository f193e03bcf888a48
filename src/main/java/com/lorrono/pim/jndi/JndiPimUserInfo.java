package com.lorrono.pim.jndi;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.HashMap;

/**
 * The user info of the JNDI container: the LDAP server, port, the user it
 * binds as and the base of the address book.
 */
public class JndiPimUserInfo implements PimUserInfo
{
  private HashMap m_oParameters = new HashMap();

  public void set(PimUserInfoParameter oPimUserInfoParameter, String szValue)
  {
    m_oParameters.put(oPimUserInfoParameter, szValue);
  }

  public String get(PimUserInfoParameter oPimUserInfoParameter)
  {
    return (String)m_oParameters.get(oPimUserInfoParameter);
  }
}
