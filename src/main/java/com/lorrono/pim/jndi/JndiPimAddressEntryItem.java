/*
 * Wraps one directory entry, given as its DN and an Attributes set, behind the PimAddressEntryItem
 * interface. Every getter reads the Attributes passed to the constructor, so after construction a
 * getter makes no call to the directory. Getters with no attribute mapped return "", and all
 * setters, update and delete do nothing. For an entry that has a member attribute, getMembers
 * hands the member DNs and the same DirContext to a JndiPimAddressEntryItems inside an
 * ExWebDavPimAddressEntryItemsProxy.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimAddressEntryItemsProxy;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * A person or group of the directory, with its Active Directory attributes;
 * a group's members are the entries its member attribute names.
 */
public class JndiPimAddressEntryItem implements PimAddressEntryItem
{
  /**
   * Kept only so that getMembers can give the members the same directory connection.
   */
  private DirContext m_oDirContext;
  private String m_szDn;
  /**
   * The attributes fetched by the caller; the getters never refresh them.
   */
  private Attributes m_oAttributes;

  public JndiPimAddressEntryItem(DirContext oDirContext, String szDn, Attributes oAttributes)
  {
    m_oDirContext = oDirContext;
    m_szDn = szDn;
    m_oAttributes = oAttributes;
  }

  private String getAttribute(String szName) throws PimException
  {
    try
    {
      // A missing attribute gives "" and not null, so callers can test length() without a null
      // check.
      Attribute oAttribute = m_oAttributes.get(szName);
      if(oAttribute == null)
      {
        return "";
      }
      // Only the first value of an attribute with several values is returned.
      return oAttribute.get().toString();
    }
    catch(Exception e)
    {
      // Any failure while reading, including a value that cannot be read, becomes PimException 74
      // without its cause.
      throw new PimException(74L);
    }
  }

  /**
   * The display name, else the common name
   */
  public String getName() throws PimException
  {
    String szName = getAttribute("displayName");
    // Because getAttribute turns absence into "", a displayName that is missing or empty both fall
    // back to cn.
    if(szName.length() == 0)
    {
      return getAttribute("cn");
    }
    return szName;
  }

  public String getID() throws PimException
  {
    // The id is the DN given to the constructor, so it is the key a caller passes back to find
    // this entry.
    return m_szDn;
  }

  public String getFirstName() throws PimException
  {
    return getAttribute("givenName");
  }

  public String getLastName() throws PimException
  {
    return getAttribute("sn");
  }

  public String getEmailAddress() throws PimException
  {
    return getAttribute("mail");
  }

  public String getCompanyName() throws PimException
  {
    return getAttribute("company");
  }

  public String getTitle() throws PimException
  {
    return getAttribute("title");
  }

  public String getBusinessTelephoneNumber() throws PimException
  {
    return getAttribute("telephoneNumber");
  }

  public String getHomeTelephoneNumber() throws PimException
  {
    return getAttribute("homePhone");
  }

  public String getMobileTelephoneNumber() throws PimException
  {
    return getAttribute("mobile");
  }

  public String getBusinessFaxNumber() throws PimException
  {
    return getAttribute("facsimileTelephoneNumber");
  }

  public String getBusinessStreet() throws PimException
  {
    return getAttribute("streetAddress");
  }

  public String getBusinessCity() throws PimException
  {
    return getAttribute("l");
  }

  public String getBusinessState() throws PimException
  {
    return getAttribute("st");
  }

  public String getBusinessZip() throws PimException
  {
    return getAttribute("postalCode");
  }

  public String getBusinessCountry() throws PimException
  {
    return getAttribute("co");
  }

  public String getAlternateFullName() throws PimException
  {
    // This and the home address getters have no directory attribute mapped and always return "".
    return "";
  }

  public String getHomeStreet() throws PimException
  {
    return "";
  }

  public String getHomeCity() throws PimException
  {
    return "";
  }

  public String getHomeState() throws PimException
  {
    return "";
  }

  public String getHomeZip() throws PimException
  {
    return "";
  }

  public String getHomeCountry() throws PimException
  {
    return "";
  }

  /**
   * This setter and all the others below return without effect, because changes cannot be written
   * back to the directory from this class.
   */
  public void setFirstName(String value) throws PimException
  {
  }

  public void setLastName(String value) throws PimException
  {
  }

  public void setEmailAddress(String value) throws PimException
  {
  }

  public void setCompanyName(String value) throws PimException
  {
  }

  public void setTitle(String value) throws PimException
  {
  }

  public void setBusinessTelephoneNumber(String value) throws PimException
  {
  }

  public void setHomeTelephoneNumber(String value) throws PimException
  {
  }

  public void setMobileTelephoneNumber(String value) throws PimException
  {
  }

  public void setBusinessFaxNumber(String value) throws PimException
  {
  }

  public void setBusinessStreet(String value) throws PimException
  {
  }

  public void setBusinessCity(String value) throws PimException
  {
  }

  public void setBusinessState(String value) throws PimException
  {
  }

  public void setBusinessZip(String value) throws PimException
  {
  }

  public void setBusinessCountry(String value) throws PimException
  {
  }

  public void setAlternateFullName(String value) throws PimException
  {
  }

  public void setHomeStreet(String value) throws PimException
  {
  }

  public void setHomeCity(String value) throws PimException
  {
  }

  public void setHomeState(String value) throws PimException
  {
  }

  public void setHomeZip(String value) throws PimException
  {
  }

  public void setHomeCountry(String value) throws PimException
  {
  }

  /**
   * The members of a group; null for a person
   */
  public PimAddressEntryItems getMembers() throws PimException
  {
    try
    {
      Attribute oMembers = m_oAttributes.get("member");
      if(oMembers == null)
      {
        // An entry with no member attribute, which is the usual case for a person, gives null and
        // not an empty collection, so callers must check for null.
        return null;
      }
      Vector vMemberDns = new Vector();
      // getAll enumerates every value of the attribute. Each value is a member DN, for example two
      // members give two DNs in the order the directory returned them.
      for(NamingEnumeration oDns = oMembers.getAll(); oDns.hasMore();)
      {
        vMemberDns.add(oDns.next().toString());
      }
      // The members are not looked up here; only their DNs and the shared DirContext are handed
      // on.
      return new ExWebDavPimAddressEntryItemsProxy(new JndiPimAddressEntryItems(m_oDirContext, vMemberDns));
    }
    catch(Exception e)
    {
      // A naming failure during the enumeration is reported with the same code 74 as the attribute
      // reads.
      throw new PimException(74L);
    }
  }

  public PimAddressEntryItems addMembers() throws PimException
  {
    // This method and the next four that return a value give null, so callers must handle null.
    return null;
  }

  public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws PimException
  {
    return null;
  }

  public PimFieldItems getFieldItems() throws PimException
  {
    return null;
  }

  /**
   * The directory is read only
   */
  public void update() throws PimException
  {
  }

  public void delete() throws PimException
  {
  }

  public void delete(boolean permanent) throws PimException
  {
  }

  public void send() throws PimException
  {
  }

  public PimMessageItem forward() throws PimException
  {
    return null;
  }

  public PimRecipientItems getRecipientItems() throws PimException
  {
    return null;
  }
}
