/*
 * Presents the directory subtree below a base DN as one address book folder. getAddressEntryItems
 * and getItems each build a new JndiPimAddressEntryItems over the shared DirContext and base DN,
 * wrapped in an ExWebDavPimAddressEntryItemsProxy. The base DN also serves as the folder's ID. The
 * context belongs to JndiPimContainer, whose logoff closes it.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimAddressEntryItemsProxy;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItems;

import javax.naming.directory.DirContext;

/**
 * The people and groups of the directory below the address book base,
 * sorted by ExWebDavPimAddressEntryItemsProxy.
 */
public class JndiPimGlobalAddressBook implements PimAddressBook
{
  /**
   * Shared with the container and never closed here; the container's logoff closes it.
   */
  private DirContext m_oDirContext;
  private String m_szBaseDn;

  public JndiPimGlobalAddressBook(DirContext oDirContext, String szBaseDn)
  {
    m_oDirContext = oDirContext;
    // Stored as given; it is null when JNDI_LDAP_AB_BASE was never set.
    m_szBaseDn = szBaseDn;
  }

  public PimAddressEntryItems getAddressEntryItems() throws PimException
  {
    // A new entry list is built on each call, so nothing is kept between calls.
    return new ExWebDavPimAddressEntryItemsProxy(new JndiPimAddressEntryItems(m_oDirContext, m_szBaseDn));
  }

  public PimItems getItems() throws PimException
  {
    // Returns the same wrapped entry list as getAddressEntryItems.
    return getAddressEntryItems();
  }

  public String getName() throws PimException
  {
    return "Global Address Book";
  }

  public String getID() throws PimException
  {
    // The base DN doubles as the ID, so two books over the same base report the same ID.
    return m_szBaseDn;
  }

  public PimFolders getFolders() throws PimException
  {
    return null;
  }

  public PimFolderItemsType getFolderItemsType() throws PimException
  {
    return null;
  }

  public PimFieldItems getFieldItems() throws PimException
  {
    return null;
  }

  public void update() throws PimException
  {
  }

  public void delete() throws PimException
  {
  }

  public void delete(boolean permanent) throws PimException
  {
  }
}
