/*
 * Reads address entries through a JNDI directory context and serves them by number, by ID or by a
 * cursor. The first read runs the filter's search once and caches the results as
 * JndiPimAddressEntryItem objects, either searching the subtree of a base or reading each member
 * name. The message and item methods delegate to the address-entry ones, and adding or deleting
 * changes nothing.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimAddressEntryItemsInterface;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The people and groups of the directory that the filter finds: those below
 * the base, or the members of a group. ExWebDavPimAddressEntryItemsProxy
 * sorts them by the order by fields and the sort type.
 */
public class JndiPimAddressEntryItems implements ExWebDavPimAddressEntryItemsInterface
{
  private DirContext m_oDirContext;
  private String m_szBaseDn;
  private Vector m_vMemberDns;
  /**
   * Callers set this filter through getAddressEntryItemFilter. Its string is read only at the
   * first search, so changes made after the list is cached have no effect.
   */
  private JndiPimAddressEntryItemFilter m_oPimAddressEntryItemFilter = new JndiPimAddressEntryItemFilter();
  private PimFieldType[] m_oOrderBy = new PimFieldType[] { PimFieldType.NAME };
  /**
   * Order by and sort type are only recorded here; the entries keep the order the directory
   * returned.
   */
  private PimSortType m_oPimSortType = PimSortType.ASCENDING;
  /**
   * Null until the first read, and null again after a failed search.
   */
  private Vector m_vItems;
  /**
   * The last number passed to getAddressEntryItem(int), kept even when out of range; next and
   * previous step from it.
   */
  private int m_iIndex;

  /**
   * The entries below the base
   */
  public JndiPimAddressEntryItems(DirContext oDirContext, String szBaseDn)
  {
    m_oDirContext = oDirContext;
    // m_vMemberDns stays null, which makes getItems search below this base rather than read member
    // names.
    m_szBaseDn = szBaseDn;
  }

  /**
   * The entries of the given names (the members of a group)
   */
  public JndiPimAddressEntryItems(DirContext oDirContext, Vector vMemberDns)
  {
    m_oDirContext = oDirContext;
    m_vMemberDns = vMemberDns;
  }

  /**
   * Searches the directory the first time
   */
  private Vector getItems() throws PimException
  {
    try
    {
      if(m_vItems == null)
      {
        m_vItems = new Vector();
        String szFilter = m_oPimAddressEntryItemFilter.getFilterString();
        if(m_vMemberDns == null)
        {
          search(m_szBaseDn, szFilter, SearchControls.SUBTREE_SCOPE);
        }
        else
        {
          for(int i = 0; i < m_vMemberDns.size(); i++)
          {
            // OBJECT_SCOPE tests only the named entry, so a member that fails the filter is left
            // out, and the rest keep the vector's order.
            search((String)m_vMemberDns.elementAt(i), szFilter, SearchControls.OBJECT_SCOPE);
          }
        }
      }
      return m_vItems;
    }
    catch(Exception e)
    {
      // a failed search leaves no partial list: the next call searches again
      m_vItems = null;
      // Any failure, whether from the filter, the search or building an entry, surfaces as this
      // one code.
      throw new PimException(6L);
    }
  }

  private void search(String szBaseDn, String szFilter, int iScope) throws Exception
  {
    SearchControls oSearchControls = new SearchControls();
    oSearchControls.setSearchScope(iScope);
    NamingEnumeration oResults = m_oDirContext.search(szBaseDn, szFilter, oSearchControls);
    try
    {
      while(oResults.hasMore())
      {
        SearchResult oResult = (SearchResult)oResults.next();
        m_vItems.add(new JndiPimAddressEntryItem(m_oDirContext, oResult.getNameInNamespace(), oResult.getAttributes()));
      }
    }
    finally
    {
      // Closed even when an entry fails to build; the entries already added are then dropped by
      // the catch in getItems.
      oResults.close();
    }
  }

  public int getCount() throws PimException
  {
    return getItems().size();
  }

  public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws PimException
  {
    // Set before the range check, so a miss still moves the cursor. With 3 entries, getNext after
    // the last asks for 3, returns null and leaves the index at 3, and getPrevious then returns
    // entry 2 again.
    m_iIndex = itemNumber;
    if(itemNumber < 0 || itemNumber >= getCount())
    {
      return null;
    }
    return (PimAddressEntryItem)getItems().elementAt(itemNumber);
  }

  public PimAddressEntryItem getAddressEntryItem(String id) throws PimException
  {
    for(int i = 0; i < getCount(); i++)
    {
      // Case is ignored, a null id matches nothing, the first match wins, and the cursor is not
      // moved.
      if(((PimItem)getItems().elementAt(i)).getID().equalsIgnoreCase(id))
      {
        return (PimAddressEntryItem)getItems().elementAt(i);
      }
    }
    return null;
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(0);
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws PimException
  {
    // On a fresh collection the index is 0, so getNext before getFirst returns entry 1.
    return getAddressEntryItem(m_iIndex + 1);
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws PimException
  {
    // On an empty list this asks for -1, returns null and sets the index to -1, so getNext then
    // asks for 0.
    return getAddressEntryItem(getCount() - 1);
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException
  {
    return getAddressEntryItem(m_iIndex - 1);
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException
  {
    return m_oPimAddressEntryItemFilter;
  }

  public void setOrderBy(PimFieldType[] pimFieldType) throws PimException
  {
    // A null array is ignored and the previous order is kept; sort does the same with a null type.
    if(pimFieldType != null)
    {
      m_oOrderBy = pimFieldType;
    }
  }

  public PimFieldType[] getOrderBy() throws PimException
  {
    return m_oOrderBy;
  }

  public void sort(PimSortType pimSortType) throws PimException
  {
    if(pimSortType != null)
    {
      m_oPimSortType = pimSortType;
    }
  }

  public PimSortType getSortType() throws PimException
  {
    return m_oPimSortType;
  }

  /**
   * The directory is read only
   */
  public PimAddressEntryItem addAddressEntryItem() throws PimException
  {
    return null;
  }

  public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException
  {
  }

  public void delete() throws PimException
  {
  }

  public PimMessageItemFilter getMessageItemFilter() throws PimException
  {
    return getAddressEntryItemFilter();
  }

  /**
   * The message and item methods below all end in the address-entry ones, so they share one
   * cursor: getFirstItem followed by getNextMessageItem returns entry 1.
   */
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
