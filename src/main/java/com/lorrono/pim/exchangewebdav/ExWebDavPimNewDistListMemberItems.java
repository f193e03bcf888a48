/*
 * Collects the members of a distribution list that is being created, and creates the list itself
 * on the server on demand. Members are kept only in memory, in the order added; getDistListHREF
 * posts a save request the first time it is called and caches the address it finds in the answer.
 * Lookup by index works on the in-memory vector, while lookup by id, filtering, sorting and
 * deletion do nothing or return null, and the message and item methods delegate to the
 * address-entry ones.
 */
package com.lorrono.pim.exchangewebdav;

import HTTPClient.NVPair;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.HTTPField;
import com.lorrono.pim.exchangewebdav.util.HTTPFieldValue;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The members added to a distribution list: the list is created on the
 * server the first time its address is asked, update() then posts each member.
 */
public class ExWebDavPimNewDistListMemberItems extends ExWebDavPimDistListMemberItems
{
  private ExWebDavPimPersonalAddressBook m_oPimAddressBook;
  /**
   * The list's own entry; its name is read when the list is created on the server, so it must be
   * set before the first getDistListHREF call.
   */
  private ExWebDavPimNewPersonalAddressEntryItem m_oPimDistListItem;
  /**
   * Members in the order added; duplicates are allowed because nothing checks for them.
   */
  private Vector m_vNewAddressEntryItems = new Vector();
  /**
   * Null until a save answer yields an address; once set, no further save request is sent.
   */
  private String m_szDistListHREF;

  public ExWebDavPimNewDistListMemberItems(ExWebDavPimSession oPimSession,
                                           ExWebDavPimPersonalAddressBook oPimAddressBook,
                                           ExWebDavPimNewPersonalAddressEntryItem oPimDistListItem)
  {
    super(oPimSession);
    m_oPimAddressBook = oPimAddressBook;
    m_oPimDistListItem = oPimDistListItem;
  }

  public ExWebDavPimPersonalAddressBook getPimAddressBook()
  {
    return m_oPimAddressBook;
  }

  /**
   * Creates the list in the Contacts folder (Cmd=save) the first time and
   * returns the address the server gives it
   */
  public String getDistListHREF() throws ExWebDavPimException
  {
    try
    {
      if(m_szDistListHREF == null)
      {
        NVPair[] oFormElements = new NVPair[3];
        oFormElements[0] = new NVPair(HTTPField.COMMAND.getFieldName(), HTTPFieldValue.SAVE.getFieldValue());
        oFormElements[1] = new NVPair(HTTPField.MSGCLASS.getFieldName(), HTTPFieldValue.IPM_DISTLIST.getFieldValue());
        // The name is trimmed, so "  Team  " is saved as "Team", and only the name set at this
        // first call reaches the server.
        oFormElements[2] = new NVPair(HTTPField.DL_NAME.getFieldName(), m_oPimDistListItem.getName().trim());
        // Posted to the address book's root folder, user mailbox and folder name, joined by
        // slashes.
        Document oDocument = getPimSession().getHttpConnector().sendRequestAsPostReturnAsXml(
            getRootFolderName() + "/" + m_oPimAddressBook.getUserMailbox() + "/" + m_oPimAddressBook.getFolderName(), oFormElements);
        // The "*" tag name matches every element in document order, so the first element anywhere
        // in the answer that carries the attribute wins.
        NodeList oNodes = oDocument.getElementsByTagName("*");
        for(int i = 0; i < oNodes.getLength() && m_szDistListHREF == null; i++)
        {
          String szHref = ((Element)oNodes.item(i)).getAttribute(HTTPFieldValue.HREF.getFieldValue());
          // getAttribute gives an empty string, not null, when the attribute is missing, so the
          // length is what tells a real address apart; if no element has one, the field stays null
          // and a later call posts the save again.
          if(szHref.length() > 0)
          {
            m_szDistListHREF = szHref;
          }
        }
      }
      return m_szDistListHREF;
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  public Vector getNewAddressEntryItems() throws ExWebDavPimException
  {
    // Returns the live vector, not a copy, so changes made by the caller change this list's
    // members.
    return m_vNewAddressEntryItems;
  }

  public void addAddressEntryItem(PimAddressEntryItem oAddressEntryItem) throws PimException
  {
    m_vNewAddressEntryItems.add(oAddressEntryItem);
  }

  /**
   * A member that is no contact: the caller sets its name and e-mail address
   */
  public PimAddressEntryItem addAddressEntryItem() throws PimException
  {
    // The new member is stored before it is returned, so values the caller sets on it afterward
    // are the ones kept.
    PimAddressEntryItem oAddressEntryItem = new ExWebDavPimNewPersonalAddressEntryItem(getPimSession(), m_oPimAddressBook);
    addAddressEntryItem(oAddressEntryItem);
    return oAddressEntryItem;
  }

  public int getCount() throws PimException
  {
    return m_vNewAddressEntryItems.size();
  }

  public PimAddressEntryItem getAddressEntryItem(int index) throws PimException
  {
    // An out-of-range index, negative or past the end, yields null; with 3 members, index 3
    // returns null.
    if(index < 0 || index >= getCount())
    {
      return null;
    }
    return (PimAddressEntryItem)m_vNewAddressEntryItems.elementAt(index);
  }

  public PimAddressEntryItem getAddressEntryItem(String id) throws PimException
  {
    // Returns null for any id, since members are not looked up by id here.
    return null;
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException
  {
    return null;
  }

  public void setOrderBy(PimFieldType[] oFields) throws PimException
  {
  }

  public void sort(PimSortType type) throws PimException
  {
  }

  public void delete() throws PimException
  {
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(getFirstIndex());
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(getNextIndex());
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(getLastIndex());
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(getPreviousIndex());
  }

  public PimMessageItemFilter getMessageItemFilter() throws PimException
  {
    return getAddressEntryItemFilter();
  }

  public PimMessageItem getMessageItem(int itemNumber) throws PimException
  {
    return getAddressEntryItem(itemNumber);
  }

  public PimMessageItem getMessageItem(String id) throws PimException
  {
    return getAddressEntryItem(id);
  }

  public PimMessageItem getFirstMessageItem() throws PimException
  {
    return getFirstAddressEntryItem();
  }

  public PimMessageItem getNextMessageItem() throws PimException
  {
    return getNextAddressEntryItem();
  }

  public PimMessageItem getLastMessageItem() throws PimException
  {
    return getLastAddressEntryItem();
  }

  public PimMessageItem getPreviousMessageItem() throws PimException
  {
    return getPreviousAddressEntryItem();
  }

  public PimMessageItem addMessageItem() throws PimException
  {
    return addAddressEntryItem();
  }

  public PimItem getItem(int itemNumber) throws PimException
  {
    return getMessageItem(itemNumber);
  }

  public PimItem getItem(String id) throws PimException
  {
    return getMessageItem(id);
  }

  public PimItem addItem() throws PimException
  {
    return addMessageItem();
  }

  public PimItem getFirstItem() throws PimException
  {
    return getFirstMessageItem();
  }

  public PimItem getNextItem() throws PimException
  {
    return getNextMessageItem();
  }

  public PimItem getLastItem() throws PimException
  {
    return getLastMessageItem();
  }

  public PimItem getPreviousItem() throws PimException
  {
    return getPreviousMessageItem();
  }
}
