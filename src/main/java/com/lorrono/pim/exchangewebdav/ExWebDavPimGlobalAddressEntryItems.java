/*
 * Runs a galfind search of the global address list and serves the result as an indexed, read-only
 * list of entries. The filter collects search values; the first call that needs data posts the
 * filter's form to the user's mailbox path and caches the returned XML, which count, index and id
 * lookups then share. The message-item and generic item methods delegate down to the address-entry
 * methods, while adding, deleting and field ordering do nothing or return null.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import org.w3c.dom.Document;

/**
 * The entries of the global address list that the Outlook Web Access command
 * galfind finds for the filter (at most 100, by display name).
 */
public class ExWebDavPimGlobalAddressEntryItems extends ExWebDavPimMessageItems implements PimAddressEntryItems
{
  private ExWebDavPimGlobalAddressBook m_oPimGlobalAddressBook;
  /**
   * Created once with the list and handed out by getAddressEntryItemFilter, so callers fill this
   * same object; its values reach the server only when the document is next fetched.
   */
  private ExWebDavPimGlobalAddressEntryItemFilter m_oPimAddressEntryItemFilter = new ExWebDavPimGlobalAddressEntryItemFilter();
  private PimSortType m_oPimSortType = PimSortType.ASCENDING;
  /**
   * Null means not yet fetched or cleared; once set it stays until clearCache, so filter changes
   * after the first fetch have no effect until then.
   */
  private Document m_oDocument;

  public ExWebDavPimGlobalAddressEntryItems(ExWebDavPimGlobalAddressBook pimGlobalAddressBook, ExWebDavPimSession pimSession)
  {
    super(pimSession);
    m_oPimGlobalAddressBook = pimGlobalAddressBook;
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws ExWebDavPimException
  {
    return m_oPimAddressEntryItemFilter;
  }

  /**
   * The next request searches again
   */
  public void clearCache()
  {
    m_oDocument = null;
  }

  private Document getDocument() throws ExWebDavPimException
  {
    if(m_oDocument == null)
    {
      // The post goes to the root folder followed by the address book's user mailbox, with the
      // filter's form elements as the body.
      m_oDocument = getPimSession().getHttpConnector().sendRequestAsPostReturnAsXml(
          getRootFolderName() + "/" + m_oPimGlobalAddressBook.getUserMailbox(), m_oPimAddressEntryItemFilter.getFormElements());
    }
    return m_oDocument;
  }

  public int getCount() throws ExWebDavPimException
  {
    // An answer with no matches gives 0, and every index lookup then returns null.
    return XMLUtilities.getNumOfElements(getDocument(), WebDavField.ITEM);
  }

  public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws ExWebDavPimException
  {
    try
    {
      int count = getCount();
      // Out-of-range numbers, including negative ones, return null instead of throwing.
      if(itemNumber < 0 || itemNumber >= count)
      {
        return null;
      }
      if(PimSortType.DESCENDING.equals(m_oPimSortType))
      {
        // Descending order only reverses the server's order: with 5 results, item 0 maps to
        // element 4 and item 4 to element 0.
        itemNumber = count - 1 - itemNumber;
      }
      return new ExWebDavPimGlobalAddressEntryItem(getPimSession(), XMLUtilities.getValueAsElement(getDocument(), WebDavField.ITEM, itemNumber));
    }
    catch(Exception e)
    {
      // Any failure, from the request or from reading the XML, reaches the caller as an
      // ExWebDavPimException wrapping the cause.
      throw new ExWebDavPimException(e);
    }
  }

  /**
   * Returns the entry with that id among those found
   */
  public PimAddressEntryItem getAddressEntryItem(String id) throws ExWebDavPimException
  {
    try
    {
      // Scans in the current sort order and returns the first entry whose id, its e-mail address,
      // equals the given one; each step builds a new item, but getCount reuses the cached answer,
      // so no extra request is sent.
      for(int i = 0; i < getCount(); i++)
      {
        PimAddressEntryItem pimAddressEntryItem = getAddressEntryItem(i);
        if(pimAddressEntryItem.getID().equals(id))
        {
          return pimAddressEntryItem;
        }
      }
      return null;
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws ExWebDavPimException
  {
    // Uses the index that the inherited getFirstIndex gives; next, last and previous follow the
    // same pattern.
    return getAddressEntryItem(getFirstIndex());
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws ExWebDavPimException
  {
    return getAddressEntryItem(getNextIndex());
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws ExWebDavPimException
  {
    return getAddressEntryItem(getLastIndex());
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws ExWebDavPimException
  {
    return getAddressEntryItem(getPreviousIndex());
  }

  /**
   * A null type is ignored and the previous direction kept; the direction is applied at lookup
   * time, so it also affects an answer already fetched.
   */
  public void sort(PimSortType type) throws ExWebDavPimException
  {
    if(type != null)
    {
      m_oPimSortType = type;
    }
  }

  /**
   * Field ordering is ignored; results keep the server's order, reversed only by sort.
   */
  public void setOrderBy(PimFieldType[] pimFieldType) throws ExWebDavPimException
  {
  }

  /**
   * The global address list can not be changed
   */
  public PimAddressEntryItem addAddressEntryItem() throws ExWebDavPimException
  {
    return null;
  }

  public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException
  {
  }

  public void delete() throws ExWebDavPimException
  {
  }

  public PimMessageItemFilter getMessageItemFilter() throws ExWebDavPimException
  {
    return getAddressEntryItemFilter();
  }

  public PimMessageItem getMessageItem(int itemNumber) throws ExWebDavPimException
  {
    return getAddressEntryItem(itemNumber);
  }

  public PimMessageItem getMessageItem(String id) throws ExWebDavPimException
  {
    return getAddressEntryItem(id);
  }

  public PimMessageItem getFirstMessageItem() throws ExWebDavPimException
  {
    return getFirstAddressEntryItem();
  }

  public PimMessageItem getNextMessageItem() throws ExWebDavPimException
  {
    return getNextAddressEntryItem();
  }

  public PimMessageItem getLastMessageItem() throws ExWebDavPimException
  {
    return getLastAddressEntryItem();
  }

  public PimMessageItem getPreviousMessageItem() throws ExWebDavPimException
  {
    return getPreviousAddressEntryItem();
  }

  public PimMessageItem addMessageItem() throws ExWebDavPimException
  {
    return addAddressEntryItem();
  }

  public PimItem getItem(int itemNumber) throws ExWebDavPimException
  {
    return getMessageItem(itemNumber);
  }

  public PimItem getItem(String id) throws ExWebDavPimException
  {
    return getMessageItem(id);
  }

  public PimItem addItem() throws ExWebDavPimException
  {
    return addMessageItem();
  }

  public PimItem getFirstItem() throws ExWebDavPimException
  {
    return getFirstMessageItem();
  }

  public PimItem getNextItem() throws ExWebDavPimException
  {
    return getNextMessageItem();
  }

  public PimItem getLastItem() throws ExWebDavPimException
  {
    return getLastMessageItem();
  }

  public PimItem getPreviousItem() throws ExWebDavPimException
  {
    return getPreviousMessageItem();
  }
}
