/*
 * Wraps one address-book entry element read from the server and reads its fields through
 * WebDavField keys. Setters record changes in a map, and getters return a pending change first,
 * else the value read, else "". update turns the whole map into a PROPPATCH request against the
 * entry's own href, and first rebuilds the CN display name when the first or last name changed.
 * delete removes that href outright.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * An address entry of a personal address book read from the server. Its
 * getters read the fields that ExWebDavPimNewPersonalAddressEntryItem writes;
 * its setters keep the changes until update() sends them to its own file.
 */
public class ExWebDavPimOldPersonalAddressEntryItem extends ExWebDavPimMessageItem implements PimAddressEntryItem
{
  /**
   * Property element as read; it is never rewritten here, so pending changes live only in the map.
   */
  private Element m_oElement;
  private ExWebDavPimPersonalAddressBook m_oPimAddressBook;
  /**
   * Pending values keyed by WebDavField; a later set of the same field replaces the earlier one.
   */
  private HashMap m_oChangedFields = new HashMap();

  public ExWebDavPimOldPersonalAddressEntryItem(ExWebDavPimSession pimSession,
                                                ExWebDavPimPersonalAddressBook pimAddressBook,
                                                Element element)
  {
    super(pimSession);
    m_oElement = element;
    m_oPimAddressBook = pimAddressBook;
  }

  public ExWebDavPimPersonalAddressBook getPimAddressBook()
  {
    return m_oPimAddressBook;
  }

  /**
   * The value set since the last update, else the one read; "" for none
   */
  private String getField(WebDavField webDavField)
  {
    // A pending value wins, so a change shows at once, before update.
    String value = (String)m_oChangedFields.get(webDavField);
    if(value == null)
    {
      // Falls back to the read value; a setter given null also lands here, because the stored null
      // looks like no change.
      value = XMLUtilities.getValue(m_oElement, webDavField);
    }
    if(value == null)
    {
      // Callers never get null; a missing field reads as "".
      return "";
    }
    return value;
  }

  /**
   * The path of the item's own file
   */
  protected String getFileName()
  {
    // The entry's href is both the PROPPATCH target and what delete removes.
    return XMLUtilities.getValue(m_oElement, WebDavField.HREF);
  }

  public String getName() throws ExWebDavPimException
  {
    return getField(WebDavField.CN);
  }

  public String getID() throws ExWebDavPimException
  {
    // Read straight from the element, since no setter changes the UID.
    return XMLUtilities.getValue(m_oElement, WebDavField.UID);
  }

  public PimFieldItems getFieldItems() throws ExWebDavPimException
  {
    // Built from the element only, so it shows read values, not pending changes.
    return new ExWebDavPimPersonalAddressEntryItemFieldItems(m_oElement);
  }

  public String getFirstName() throws ExWebDavPimException
  {
    return getField(WebDavField.FIRSTNAME);
  }

  public void setFirstName(String value) throws ExWebDavPimException
  {
    // Each setter only records the value; nothing reaches the server until update.
    m_oChangedFields.put(WebDavField.FIRSTNAME, value);
  }

  public String getLastName() throws ExWebDavPimException
  {
    return getField(WebDavField.SN);
  }

  public void setLastName(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.SN, value);
  }

  public String getEmailAddress() throws ExWebDavPimException
  {
    return getField(WebDavField.EMAIL1);
  }

  public void setEmailAddress(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.EMAIL1, value);
  }

  public String getBusinessTelephoneNumber() throws ExWebDavPimException
  {
    return getField(WebDavField.TELEPHONENUMBER);
  }

  public void setBusinessTelephoneNumber(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.TELEPHONENUMBER, value);
  }

  public String getHomeTelephoneNumber() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMEPHONE);
  }

  public void setHomeTelephoneNumber(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMEPHONE, value);
  }

  public String getMobileTelephoneNumber() throws ExWebDavPimException
  {
    return getField(WebDavField.MOBILE);
  }

  public void setMobileTelephoneNumber(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.MOBILE, value);
  }

  public String getBusinessFaxNumber() throws ExWebDavPimException
  {
    return getField(WebDavField.FACSIMILETELEPHONENUMBER);
  }

  public void setBusinessFaxNumber(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.FACSIMILETELEPHONENUMBER, value);
  }

  public String getTitle() throws ExWebDavPimException
  {
    return getField(WebDavField.TITLE);
  }

  public void setTitle(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.TITLE, value);
  }

  public String getCompanyName() throws ExWebDavPimException
  {
    return getField(WebDavField.O);
  }

  public void setCompanyName(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.O, value);
  }

  public String getHomeStreet() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMESTREET);
  }

  public void setHomeStreet(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMESTREET, value);
  }

  public String getHomeCity() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMECITY);
  }

  public void setHomeCity(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMECITY, value);
  }

  public String getHomeState() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMESTATE);
  }

  public void setHomeState(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMESTATE, value);
  }

  public String getHomeZip() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMEPOSTALCODE);
  }

  public void setHomeZip(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMEPOSTALCODE, value);
  }

  public String getHomeCountry() throws ExWebDavPimException
  {
    return getField(WebDavField.HOMECOUNTRY);
  }

  public void setHomeCountry(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.HOMECOUNTRY, value);
  }

  public String getBusinessStreet() throws ExWebDavPimException
  {
    return getField(WebDavField.STREET);
  }

  public void setBusinessStreet(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.STREET, value);
  }

  public String getBusinessCity() throws ExWebDavPimException
  {
    return getField(WebDavField.L);
  }

  public void setBusinessCity(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.L, value);
  }

  public String getBusinessState() throws ExWebDavPimException
  {
    return getField(WebDavField.ST);
  }

  public void setBusinessState(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.ST, value);
  }

  public String getBusinessZip() throws ExWebDavPimException
  {
    return getField(WebDavField.POSTALCODE);
  }

  public void setBusinessZip(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.POSTALCODE, value);
  }

  public String getBusinessCountry() throws ExWebDavPimException
  {
    return getField(WebDavField.CO);
  }

  public void setBusinessCountry(String value) throws ExWebDavPimException
  {
    m_oChangedFields.put(WebDavField.CO, value);
  }

  public String getAlternateFullName() throws ExWebDavPimException
  {
    // No field backs this value, so the getter returns "" and the setter drops what it is given.
    return "";
  }

  public void setAlternateFullName(String alternateFullName) throws ExWebDavPimException
  {
  }

  public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws ExWebDavPimException
  {
    return null;
  }

  /**
   * A person has no members
   */
  public PimAddressEntryItems getMembers() throws PimException
  {
    // Like addMembers below, this returns null for a single person.
    return null;
  }

  public PimAddressEntryItems addMembers() throws PimException
  {
    return null;
  }

  /**
   * Sends the fields set since the last update
   */
  public void update() throws ExWebDavPimException
  {
    try
    {
      // The display name is rebuilt only when a name part is pending; changing other fields leaves
      // CN alone.
      if(m_oChangedFields.containsKey(WebDavField.FIRSTNAME) || m_oChangedFields.containsKey(WebDavField.SN))
      {
        // Joins the current first and last names, pending or read, with one space: a pending first
        // name "Ann" and a read last name "Lee" give "Ann Lee", and an empty last name leaves a
        // trailing space.
        m_oChangedFields.put(WebDavField.CN, getFirstName() + " " + getLastName());
      }
      Vector propertiesToSend = new Vector();
      // Every pending field is sent, in HashMap order, so the order of properties in the request
      // is not fixed.
      Iterator iterator = m_oChangedFields.entrySet().iterator();
      while(iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        propertiesToSend.add(new PropertyHolder((WebDavField)entry.getKey(), entry.getValue()));
      }
      // The map isn't cleared here, so a later update() sends these fields again along with newer
      // ones.
      getPimSession().getHttpConnector().sendRequest("PROPPATCH", getFileName(), WebDavHelper.createPropertyUpdateXml(propertiesToSend));
    }
    catch(Exception e)
    {
      // Any failure, including one while the XML is built, is replaced by this fixed code, and the
      // original cause is not kept.
      throw new ExWebDavPimException(41L);
    }
  }

  public void delete() throws ExWebDavPimException
  {
    // Removes the entry's own href on the server; the object keeps its element and pending
    // changes.
    getPimSession().getHttpConnector().delete(getFileName());
  }

  public void delete(boolean permanent) throws PimException
  {
    delete();
  }

  public void send() throws ExWebDavPimException
  {
  }

  public PimMessageItem forward() throws ExWebDavPimException
  {
    return null;
  }

  public PimRecipientItems getRecipientItems() throws ExWebDavPimException
  {
    return null;
  }
}
