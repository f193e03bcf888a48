/*
 * Defines the nine parameter keys that user info can carry, four prefixed EXCHANGE_ and five
 * prefixed JNDI_. The private constructor closes the set, so each key is a unique instance usable
 * for identity lookups.
 */
package com.lorrono.pim;

/**
 * Holds a parameter of the user info.
 */
public class PimUserInfoParameter
{
    private String m_szName;

    private PimUserInfoParameter(String szName)
    {
        m_szName = szName;
    }

    public String getName()
    {
        return m_szName;
    }

    public String toString()
    {
        return getName();
    }

    /**
     * The prefix groups the keys the same way the two container types are named, EXCHANGE_ for one
     * and JNDI_ for the other.
     */
    final public static PimUserInfoParameter EXCHANGE_USERNAME = new PimUserInfoParameter("EXCHANGE_USERNAME");
    final public static PimUserInfoParameter EXCHANGE_PASSWORD = new PimUserInfoParameter("EXCHANGE_PASSWORD");
    final public static PimUserInfoParameter EXCHANGE_MAILBOX = new PimUserInfoParameter("EXCHANGE_MAILBOX");
    final public static PimUserInfoParameter EXCHANGE_WEBDAV_URL = new PimUserInfoParameter("EXCHANGE_WEBDAV_URL");
    final public static PimUserInfoParameter JNDI_LDAP_SERVER = new PimUserInfoParameter("JNDI_LDAP_SERVER");
    final public static PimUserInfoParameter JNDI_LDAP_PORT = new PimUserInfoParameter("JNDI_LDAP_PORT");
    final public static PimUserInfoParameter JNDI_LDAP_USERNAME = new PimUserInfoParameter("JNDI_LDAP_USERNAME");
    final public static PimUserInfoParameter JNDI_LDAP_PASSWORD = new PimUserInfoParameter("JNDI_LDAP_PASSWORD");
    final public static PimUserInfoParameter JNDI_LDAP_AB_BASE = new PimUserInfoParameter("JNDI_LDAP_AB_BASE");
}
