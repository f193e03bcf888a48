package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import org.w3c.dom.Element;

/**
 * A distribution list read from the Contacts folder: an address entry
 * whose members are read from, added to and removed from the server.
 */
public class ExWebDavPimOldDistributionListItem extends ExWebDavPimOldPersonalAddressEntryItem
{
  private ExWebDavPimOldDistListMemberItems m_oPimMemberItems;

  public ExWebDavPimOldDistributionListItem(ExWebDavPimSession pimSession,
                                            ExWebDavPimPersonalAddressBook pimAddressBook,
                                            Element element)
  {
    super(pimSession, pimAddressBook, element);
  }

  /**
   * The members, sorted by their order by and sort type; entries added to
   * them are posted by update()
   */
  public PimAddressEntryItems getMembers() throws PimException
  {
    // Each call builds a new member list. Only the entries added and not yet posted carry over
    // from the previous list, so calling again loses nothing that was added.
    ExWebDavPimOldDistListMemberItems oPimMemberItems = new ExWebDavPimOldDistListMemberItems(getPimSession(), getPimAddressBook(), getFileName());
    if(m_oPimMemberItems != null)
    {
      // the entries added and not yet posted stay
      oPimMemberItems.getNewAddressEntryItems().addAll(m_oPimMemberItems.getNewAddressEntryItems());
    }
    m_oPimMemberItems = oPimMemberItems;
    return new ExWebDavPimAddressEntryItemsProxy(m_oPimMemberItems);
  }

  /**
   * This is the same as getMembers(). Members are added through the returned collection and posted
   * by update().
   */
  public PimAddressEntryItems addMembers() throws PimException
  {
    return getMembers();
  }

  /**
   * Sends the fields set, then posts the entries added to the members
   */
  public void update() throws ExWebDavPimException
  {
    super.update();
    if(m_oPimMemberItems != null)
    {
      m_oPimMemberItems.update();
      // Cleared after posting so that the next getMembers() does not carry the posted entries over
      // and post them a second time.
      m_oPimMemberItems = null;
    }
  }
}
