package com.lorrono.pim.exchangewebdav;

import HTTPClient.NVPair;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.HTTPField;
import com.lorrono.pim.exchangewebdav.util.HTTPFieldValue;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.Vector;

/**
 * Base for distribution list member collections. update posts each pending entry to the list's
 * URL.
 */
public abstract class ExWebDavPimDistListMemberItems
    extends ExWebDavPimMessageItems
    implements PimAddressEntryItems
{
  protected ExWebDavPimDistListMemberItems(ExWebDavPimSession oPimSession)
  {
      super(oPimSession);
  }

  /**========================================================
   * Returns the distribution list URL
   */
  public abstract String getDistListHREF()
                throws ExWebDavPimException;

  /**
   * Entries added since the last update. update reads this list but never removes entries from it
   * itself.
   */
  public abstract Vector getNewAddressEntryItems()
                throws ExWebDavPimException;

  /**========================================================
   * Updates any items that were added since the last update
   */
  public void update()
              throws ExWebDavPimException
  {
    // Entries are posted one request each, in list order. If a later entry fails, the requests for
    // earlier entries have already been sent.
    Vector oAddressEntryItems;
    PimAddressEntryItem oAddressEntryItem;
    NVPair oFormElements[];
    String szName;
    String szEmailAddress;
    String szMember;

    try
    {
      // get new address entry items
      oAddressEntryItems = getNewAddressEntryItems();

      // run through new address entry items
      for(int i=0; i < oAddressEntryItems.size(); i++)
      {
        // Get the AddressEntryItem
        oAddressEntryItem = (PimAddressEntryItem)oAddressEntryItems.elementAt(i);
        
        // Get the name
        szName = oAddressEntryItem.getName();
        
        // Get the email address
        szEmailAddress = oAddressEntryItem.getEmailAddress();
        
        // set member
        szMember = "";
        
        // check the email
        if(!StringUtility.isItValidEmail(szEmailAddress))
        {
          // Every entry needs an address that passes the email check. One bad entry stops the
          // whole update with code 71.
          throw new ExWebDavPimException(71L);
        }
        
        // Concatenate the name and email address for the MEMBER property
        if(StringUtility.isItValid(szName) && StringUtility.isItValidEmail(szEmailAddress))
        {
          szMember = szName +
                     "[smtp:" +
                     szEmailAddress +
                     "]";
        }
        // Name only
        else if(StringUtility.isItValid(szName))
        {
          szMember = szName;
        }
        // Email address only
        else if(StringUtility.isItValidEmail(szEmailAddress))
        {
          szMember = szEmailAddress;
        }
        
        // If we have the Member set, then execute the request
        if(StringUtility.isItValid(szMember))
        {
          // Three form fields, command, message class and member string, are posted to the list's
          // own URL.
          oFormElements = new NVPair[3];

          oFormElements[0] = new NVPair(HTTPField.COMMAND.getFieldName(),
                                        HTTPFieldValue.ADD_MEMBER.getFieldValue());
          oFormElements[1] = new NVPair(HTTPField.MSGCLASS.getFieldName(),
                                        HTTPFieldValue.IPM_DISTLIST.getFieldValue());
          oFormElements[2] = new NVPair(HTTPField.MEMBER.getFieldName(), szMember);

          // The list URL is fetched again for every entry, and the XML reply is not used.
          getPimSession().getHttpConnector()
            .sendRequestAsPostReturnAsXml(getDistListHREF(), oFormElements);
        }
      }
    }
    catch(Exception oException)
    {
      // All failures are rewrapped, including the code 71 exception. A wrapped PimException keeps
      // its code.
      throw new ExWebDavPimException(oException);
    }
  }

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getPreviousAddressEntryItem()
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getLastAddressEntryItem()
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getNextAddressEntryItem()
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getFirstAddressEntryItem()
                throws PimException;

  /**========================================================
   * Sets the fields to order the items by
   */
  public abstract void setOrderBy(PimFieldType[] oFields)
                throws PimException;

  /**========================================================
   * Adds an existing AddressEntryItem
   */
  public abstract void addAddressEntryItem(PimAddressEntryItem oAddressEntryItem)
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem which hasn't yet been added to the database
   */
  public abstract PimAddressEntryItem addAddressEntryItem()
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getAddressEntryItem(String id)
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItem
   */
  public abstract PimAddressEntryItem getAddressEntryItem(int index)
                throws PimException;

  /**========================================================
   * Returns a PimAddressEntryItemFilter
   */
  public abstract PimAddressEntryItemFilter getAddressEntryItemFilter()
                throws PimException;

}
