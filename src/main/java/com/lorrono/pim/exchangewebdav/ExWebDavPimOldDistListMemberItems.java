/*
 * Lists the members of one distribution list by posting an open command to the list's address,
 * keeping each member element that passes the member filter and wrapping it in
 * ExWebDavPimOldDistListMemberItem. The list is fetched once, on the first count or index lookup,
 * and kept for the life of the object. The sort fields and sort direction are only stored and
 * reported back.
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

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The members of a distribution list on the server (Cmd=open), those that
 * the member filter accepts; added entries are posted by update().
 */
public class ExWebDavPimOldDistListMemberItems extends ExWebDavPimNewDistListMemberItems
    implements ExWebDavPimAddressEntryItemsInterface
{
  /**
   * List address used both for the open request and by each member for its delete.
   */
  private String m_szDistListHREF;
  /**
   * Applied only while the list is first loaded, so filter changes made through
   * getAddressEntryItemFilter after that first load don't alter the cached members.
   */
  private ExWebDavPimMemberItemsFilter m_oPimMemberItemsFilter = new ExWebDavPimMemberItemsFilter();
  private PimFieldType[] m_oOrderBy = new PimFieldType[] { PimFieldType.NAME };
  private PimSortType m_oPimSortType = PimSortType.ASCENDING;
  /**
   * Null until the first load; after that the cached list is reused and never refetched.
   */
  private Vector m_vMembers;

  public ExWebDavPimOldDistListMemberItems(ExWebDavPimSession oPimSession,
                                           ExWebDavPimPersonalAddressBook oPimAddressBook,
                                           String szDistListHREF)
  {
    super(oPimSession, oPimAddressBook, null);
    m_szDistListHREF = szDistListHREF;
  }

  public String getDistListHREF() throws ExWebDavPimException
  {
    return m_szDistListHREF;
  }

  /**
   * Reads the members from the server the first time
   */
  private Vector getMembers() throws ExWebDavPimException
  {
    try
    {
      // Loads only once, so members added or removed on the server later stay invisible to this
      // object.
      if(m_vMembers == null)
      {
        NVPair[] oFormElements = new NVPair[] { new NVPair(HTTPField.COMMAND.getFieldName(), HTTPFieldValue.OPEN.getFieldValue()) };
        Document oDocument = getPimSession().getHttpConnector().sendRequestAsPostReturnAsXml(m_szDistListHREF, oFormElements);
        // Every element named member in the reply is a candidate, in document order.
        NodeList oNodes = oDocument.getElementsByTagName("member");
        m_vMembers = new Vector();
        for(int i = 0; i < oNodes.getLength(); i++)
        {
          Element oMember = (Element)oNodes.item(i);
          // Rejected elements are left out, so indexes count only the accepted members.
          if(m_oPimMemberItemsFilter.isItValid(oMember))
          {
            m_vMembers.add(new ExWebDavPimOldDistListMemberItem(getPimSession(), m_szDistListHREF, oMember));
          }
        }
      }
      return m_vMembers;
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  public int getCount() throws PimException
  {
    return getMembers().size();
  }

  public PimAddressEntryItem getAddressEntryItem(int index) throws PimException
  {
    // An index out of range gives null rather than an exception; this check also triggers the
    // first load.
    if(index < 0 || index >= getCount())
    {
      return null;
    }
    return (PimAddressEntryItem)getMembers().elementAt(index);
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException
  {
    return m_oPimMemberItemsFilter;
  }

  public void setOrderBy(PimFieldType[] oFields) throws PimException
  {
    m_oOrderBy = oFields;
  }

  public PimFieldType[] getOrderBy() throws PimException
  {
    return m_oOrderBy;
  }

  /**
   * Only records the direction; null leaves the current one in place.
   */
  public void sort(PimSortType type) throws PimException
  {
    if(type != null)
    {
      m_oPimSortType = type;
    }
  }

  public PimSortType getSortType() throws PimException
  {
    return m_oPimSortType;
  }
}
