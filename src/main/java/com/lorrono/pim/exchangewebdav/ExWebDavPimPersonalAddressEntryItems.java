package com.lorrono.pim.exchangewebdav;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimAddressEntryItemCacheHelper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFieldTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimMessageItemsCache;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimRequestResponse;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class is a collection of the address entries of a personal address book.
 * It extends ExWebDavPimMessageItems and implements PimAddressEntryItems.
 * 
 */
public class ExWebDavPimPersonalAddressEntryItems extends ExWebDavPimMessageItems implements PimAddressEntryItems 
{
  private ExWebDavPimPersonalAddressBook m_oPimPersonalAddressBook;
  /**
   * One shared filter whose where string and ordering feed the cached search request. Lookups by
   * id use their own filter instead.
   */
  private ExWebDavPimPersonalAddressEntryItemFilter m_oPimAddressEntryItemFilter;
  /**
   * Becomes true only after initializeCache has stored both requests. Nothing here resets it.
   */
  private boolean m_bIsInitializeCalled = false;
  /**
   * Used only when building the search request, and replaced only by a non-null argument to sort.
   */
  private PimSortType m_oPimSortType = PimSortType.ASCENDING;
  /**
   * Set by getAddressEntryItemFilter and never cleared. It tells getCount that the filter may have
   * been changed.
   */
  private boolean m_bIsAddressEntryItemFilterCalled;
  /**
   * Holds WebDavField values in the order given to setOrderBy. When it is empty, the filter's own
   * ordering is used.
   */
  private Vector m_vOrderBy = new Vector();

  /** This constructor is used to create the ExWebDavPimPersonalAddressEntryItems
   * object with the required parameters(PimPersonalAddressBook Object and a 
   * PimSession) 
   * @param pimPersonalAddressBook The personal address book that holds 
   * the address entries.
   * @param pimSession The current session associated with the address entries.
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   */
  public ExWebDavPimPersonalAddressEntryItems(ExWebDavPimPersonalAddressBook pimPersonalAddressBook, ExWebDavPimSession pimSession) throws ExWebDavPimException
  {
    super(pimSession);
    m_oPimPersonalAddressBook = pimPersonalAddressBook;
    // create a filter
    m_oPimAddressEntryItemFilter = new ExWebDavPimPersonalAddressEntryItemFilter();
  }

  /*----------------------------------------------------------------------------*/
  /* inherited: PimAddressEntryItems */
  /*----------------------------------------------------------------------------*/
  
  /**
   * This method is used to get the personal address book.
   *
   * @return the personal address book
   *
   */
  public ExWebDavPimPersonalAddressBook getPimPersonalAddressBook()
  {
    return m_oPimPersonalAddressBook;
  }
  
  
  /**
   * This method is used to add an address entry
   *
   * @return PimAddressEntryItem The address entry item.
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimAddressEntryItem addAddressEntryItem() throws ExWebDavPimException
  {
    // This only constructs the new item object. Nothing here touches the cache or the count.
    return new ExWebDavPimNewPersonalAddressEntryItem(this.getPimSession(), m_oPimPersonalAddressBook);
  }

  
  /**
   * This method is used to get the PimAddressEntryFilter.
   *
   * @return PimAddressEntryItemFilter The filter object that can be used for the address entries.
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws ExWebDavPimException
  {
    try
    {
      // The flag is set before the shared filter is handed out. This is what makes getCount build
      // the cache, so that the count uses the conditions the caller may now set on this object.
      m_bIsAddressEntryItemFilterCalled = true;
      return m_oPimAddressEntryItemFilter;
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  /**
   * This method is used to get the personal address book.
   *
   * @return the personal address book
   *
   */
  public ExWebDavPimPersonalAddressBook getPersonalAddressBook()
  {
    return m_oPimPersonalAddressBook;
  }


  /**
   * Returns the mailbox name of the owner of the folder
   * Useful in creating Webdav PRO FIND request
   * 
   */
  public String getUserMailbox()
  {
    return(this.getPersonalAddressBook().getUserMailbox());
  }


  /**
   * Returns the folder name of the folder holding the message items
   * Useful in creating Webdav PRO FIND request
   * 
   */
  public String getFolderName()
  {
    return(this.getPersonalAddressBook().getFolderName());
  }


  /**
   * Initializes the cache; This creates a request response object
   * This request response object will be cached.
   * 
   */
  public void initializeCache() throws ExWebDavPimException
  {
    try
    {
      // initialize cache
      ExWebDavPimMessageItemsCache cache = this.getCache();
    
      // set the count xml string
      ExWebDavPimRequestResponse countreqres = new ExWebDavPimRequestResponse();
      countreqres.setRequestXml(this.getCountXmlString());
      countreqres.setRequestMethod("PROPFIND");
      // The folder path is root/mailbox/folder. For example, root "r", mailbox "m" and folder "f"
      // give "r/m/f". The search request and both direct requests build the same path.
      countreqres.setRequestFolder(new StringBuffer().append(this.getRootFolderName())
                                                .append("/")
                                                .append(getUserMailbox())
                                                .append("/")
                                                .append(getFolderName())
                                                .toString());
      // The cache reads the count from this field of the PROPFIND response.
      countreqres.setResponseField(WebDavField.VISIBLECOUNT);
    
      cache.setCountReqRes(countreqres);
    
      // this is  a search request
      ExWebDavPimRequestResponse getAllItemsReqRes = new ExWebDavPimRequestResponse();
      // The where string, ordering and sort type are fixed into this request text now. The cache
      // keeps the text, not the filter.
      getAllItemsReqRes.setRequestXml(this.getAllItemsXmlString());
      getAllItemsReqRes.setRequestMethod("SEARCH");
      getAllItemsReqRes.setRequestFolder(new StringBuffer().append(this.getRootFolderName())
                                                    .append("/")
                                                    .append(getUserMailbox())
                                                    .append("/")
                                                    .append(getFolderName())
                                                    .toString());
      getAllItemsReqRes.setResponseField(WebDavField.RESPONSE);
      cache.setAllItemsReqRes(getAllItemsReqRes);
    
      // initialization Done
      m_bIsInitializeCalled = true;
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  public String getCountXmlString() throws ExWebDavPimException
  {
    try
    {
      Vector countVector = new Vector();
      // Only the visible count is requested, so the response stays small.
      countVector.add(new PropertyHolder(WebDavField.VISIBLECOUNT));
      return(WebDavHelper.createPropFindXml(countVector));
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /**
   * Returns the orderby string in the XML SEARCH format.
   * 
   */
  public String getOrderByString()
  {
    // Fields given through setOrderBy take precedence over the filter's own ordering. The filter's
    // order is used only when that list is empty. For two fields A and B the result is "A"
    // *TEMPL*,"B" *TEMPL*, with a comma only between entries.
    if(m_vOrderBy != null && m_vOrderBy.size() > 0)
    {
      StringBuffer orderByStrb = new StringBuffer();
      for(int i=0; i< m_vOrderBy.size(); i++)
      {
        WebDavField webDavField = (WebDavField)m_vOrderBy.elementAt(i);
        if(i!=0)
        {
          orderByStrb.append(",");
        }
        orderByStrb.append(new StringBuffer().append("\"")
                                                 .append(webDavField.getActualNameSpaceWithProperty())
                                                 .append("\" *TEMPL*")
                                                 .toString());
      }
      return orderByStrb.toString();
    }
    else
    {
      return m_oPimAddressEntryItemFilter.getOrderByString();
    }
  }


  public String getAllItemsXmlString() throws ExWebDavPimException
  {
    try
    {
      Vector selectVector = new Vector();
    
      String fromString = new StringBuffer().append(this.getRootFolderName())
                                            .append("/")
                                            .append(getUserMailbox())
                                            .append("/")
                                            .append(getFolderName())
                                            .toString();
    
      String whereString = m_oPimAddressEntryItemFilter.getWhereString();
    
      String orderByString = this.getOrderByString();
    
      // The lookup by id uses the same field list, so items built from the cache and items found
      // by id carry the same properties.
      Vector fieldsVector = ExWebDavPimAddressEntryItemCacheHelper.getFieldsToCache();
    
      for(int i=0; i < fieldsVector.size(); i++)
      {
        selectVector.add(new PropertyHolder((WebDavField)fieldsVector.elementAt(i)));
      }
    
      return(WebDavHelper.createSearchRequestXml(selectVector,
                                                 fromString,
                                                 whereString,
                                                 orderByString,
                                                 m_oPimSortType));
    }    
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /**
   * This method is used to get the count of the address entries.
   *
   * @return int count of the address entries.
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public int getCount() throws ExWebDavPimException
  {
    try
    {
      // The cache is set up here only if a caller has fetched the filter, so that the count
      // reflects the filter's conditions. Otherwise the cache is left as it is, and an unset count
      // falls through to the direct PROPFIND below.
      if(m_bIsAddressEntryItemFilterCalled && !m_bIsInitializeCalled)
      {
        this.initializeCache();
      }
  
      int cacheCount = this.getCache().getNumOfElements();
    
      // -1 means the cache does not hold a count
      if(cacheCount != -1)
      {
        return cacheCount;
      }
    
      String xmlstring = this.getCountXmlString();
    
      HTTPResponse response = this.getPimSession().getHttpConnector()
                                                    .sendPropFind(new StringBuffer()
                                                          .append(this.getRootFolderName())
                                                          .append("/")
                                                          .append(getUserMailbox())
                                                          .append("/")
                                                          .append(getFolderName())
                                                          .toString(),
                                                          xmlstring);
    
      String count = XMLUtilities.getValue(response.getText(), WebDavField.VISIBLECOUNT);
    
      // If the returned value is missing or not a number, parseInt throws, and the catch below
      // reports it as an ExWebDavPimException.
      return (Integer.parseInt(count));
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }  
  }
  
  
  /**
   * This method is used to get a address entry at the specified index
   *
   * @param itemNumber the index of the address entry.
   * 
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry at the given index.
   * 
   */
  public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws ExWebDavPimException
  {
    try
    {
      // The search request is built only once, from the filter's where string, the order-by fields
      // and the sort type as they are at that moment. Since the flag then stays true, later
      // changes to the filter, setOrderBy or sort are not seen here until initializeCache runs
      // again.
      if(!m_bIsInitializeCalled)
      {
        this.initializeCache();
      }
    
      // An index with no cached element gives null, not an exception.
      Element element = this.getCache().getElement(itemNumber);
    
      if(element == null)
      {
        return(null);
      }
    
      // figure out whether it is a group object or a personal address entry item object
      String contentClassString = XMLUtilities.getValue(element, WebDavField.CONTENTCLASS);
      String outlookMessageClassString = XMLUtilities.getValue(element, WebDavField.OUTLOOKMESSAGECLASS);
    
      // An entry counts as a distribution list only when both the content class and the message
      // class match. Any other entry, including one with either value missing, is returned as a
      // personal address entry. The null checks keep a missing value from throwing.
      if(contentClassString != null
        && outlookMessageClassString != null
        && contentClassString.equals("urn:content-classes:group")
        && outlookMessageClassString.equals("IPM.DistList"))
      {
        return new ExWebDavPimOldDistributionListItem(this.getPimSession(), getPimPersonalAddressBook(), element);
      }
      
      return new ExWebDavPimOldPersonalAddressEntryItem(this.getPimSession(), getPimPersonalAddressBook(), element);
    
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }
  
  
  /**
   * This method is used to get a address entry with the specified id
   *
   * @param id the id of the address entry.
   * 
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry with the given id or 
   *  		When id is null.
   * 
   */
  public PimAddressEntryItem getAddressEntryItem(String id) throws ExWebDavPimException
  {
    try
    {
      Vector selectVector = new Vector();
    
      // Create the from string
      String fromString = new StringBuffer().append(this.getRootFolderName())
                                                        .append("/")
                                                        .append(getUserMailbox())
                                                        .append("/")
                                                        .append(getFolderName())
                                                        .toString();
    
      // Create the Where string
      ExWebDavPimPersonalAddressEntryItemFilter uidFilter = new ExWebDavPimPersonalAddressEntryItemFilter();
      // A separate filter is used so that the conditions on the shared filter do not narrow a
      // lookup by id. It also means this lookup does not change the shared filter.
      uidFilter.setID(id);
 
      // the order is not important
     
      String whereString = uidFilter.getWhereString();;
    
      Vector fieldsVector = ExWebDavPimAddressEntryItemCacheHelper.getFieldsToCache();
    
      for(int i=0; i < fieldsVector.size(); i++)
      {
        selectVector.add(new PropertyHolder((WebDavField)fieldsVector.elementAt(i)));
      }
      
      // No ordering or sort type is passed, because only the match on the id is used.
      String xmlstring = WebDavHelper.createSearchRequestXml(selectVector, 
                                                             fromString, 
                                                             whereString,
                                                             null,
                                                             null);
    
      // This search is sent directly and does not read or fill the cache built by initializeCache.
      HTTPResponse response = this.getPimSession().getHttpConnector().sendSearch(new StringBuffer()
                                                                                     .append(this.getRootFolderName())
                                                                                     .append("/")
                                                                                     .append(getUserMailbox())
                                                                                     .append("/")
                                                                                     .append(getFolderName())
                                                                                     .toString(),
                                                                                     xmlstring);
    
      // Get the document in the text format
      String text = StringUtility.getTextAfterEncoding(response);
    
      // Get the number of responses. 
      int numOfElements = XMLUtilities.getNumOfElements(text, WebDavField.RESPONSE);
    
      // Get the Element which is having this id value
      Element element = null;
    
      // The variable is cleared whenever an element does not match, and the loop stops on the
      // first match. So after the loop it is non-null only if some response carried exactly this
      // id.
      for(int i=0; i< numOfElements; i++)
      {
        // Get the xml string for each response
        element = XMLUtilities.getValueAsElement(text, WebDavField.RESPONSE, i);
    
        // Get the uid from this element 
        if(element != null)
        {
          String retrievedId = XMLUtilities.getValue(element, WebDavField.UID);
    
          // Did we get the uid in the element, if so break from here
          // The element is OK 
          if(retrievedId.equals(id))
          {
            break;
          }
        }
        // no match: no element
        element = null;
      }
    
      // No matching response gives null rather than an exception.
      if(element == null)
      {
        // Was there no reponse for this id ?
        // May be there was no address entry with this id 
        // so send a null
        return null;
      }
    
      // figure out whether it is a group object or a personal address entry item object
      String contentClassString = XMLUtilities.getValue(element, WebDavField.CONTENTCLASS);
      String outlookMessageClassString = XMLUtilities.getValue(element, WebDavField.OUTLOOKMESSAGECLASS);
    
      // Calling equals on the constant keeps a missing value from throwing, and gives the same
      // result as the null checks in the index lookup.
      if("urn:content-classes:group".equals(contentClassString)
        && "IPM.DistList".equals(outlookMessageClassString))
      {
        return new ExWebDavPimOldDistributionListItem(this.getPimSession(), getPimPersonalAddressBook(), element);
      }
      
      return new ExWebDavPimOldPersonalAddressEntryItem(this.getPimSession(), getPimPersonalAddressBook(), element);
    
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }
  
  
  /**
   * This method is used to get the first address entry 
   *
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry 
   * 
   */
  public PimAddressEntryItem getFirstAddressEntryItem() throws ExWebDavPimException
  {
    try 
    {
      // The index comes from the inherited index helpers. Where getAddressEntryItem(int) finds no
      // element, this returns null.
      return(getAddressEntryItem(this.getFirstIndex())); 
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }
  
  
  /**
   * This method is used to get the next address entry 
   *
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry found or
   *  		When there is no next address entry
   * 
   */
  public PimAddressEntryItem getNextAddressEntryItem() throws ExWebDavPimException
  {
    try 
    {
      return(getAddressEntryItem(this.getNextIndex())); 
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  
  /**
   * This method is used to get the last address entry 
   *
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry 
   * 
   */
  public PimAddressEntryItem getLastAddressEntryItem() throws ExWebDavPimException
  {
    try 
    {
      return(getAddressEntryItem(this.getLastIndex())); 
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  
  /**
   * This method is used to get the previous address entry 
   *
   * @return PimAddressEntryItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error or 
   * 		When there is no address entry found or
   *  		When there is no previous address entry 
   * 
   */
  public PimAddressEntryItem getPreviousAddressEntryItem() throws ExWebDavPimException
  {
    try 
    {
      return(getAddressEntryItem(this.getPreviousIndex())); 
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  
  /**
   * This method does nothing for personal address entries.
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public void delete() throws ExWebDavPimException
  {
  }


  /**
   * This method is used to sort the address entries
   *
   * @param type The sort type
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public void sort(PimSortType type) throws ExWebDavPimException
  {
    try
    {
      // A null type keeps the current order, which starts as ascending. The type takes effect only
      // when the search request is next built.
      if(type != null)
      {
        m_oPimSortType = type;
      }
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /**
   * This method is used to set the order by on the address entry items.
   * 
   * @param pimFieldType an array of PimFieldType  
   *
   * @exception ExWebDavPimException In case of an error.
   * 
   */
  public void setOrderBy(PimFieldType[] pimFieldType) throws ExWebDavPimException
  {
    try
    {
      // Each call replaces the previous ordering rather than adding to it. A null array leaves the
      // list empty, which returns ordering to the filter. Null entries and field types that the
      // mapper cannot map are skipped, so the list may end up shorter than the array.
      m_vOrderBy.removeAllElements();
      if(pimFieldType != null)
      {
        for(int i=0; i < pimFieldType.length; i++)
        {
          if(pimFieldType[i] != null)
          {
            WebDavField webDavField = ExWebDavPimFieldTypeMapper.getType(pimFieldType[i]);
            if(webDavField != null)
            {
              m_vOrderBy.add(webDavField);
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /*----------------------------------------------------------------------------*/
  /* inherited: PimMessageItems */
  /*----------------------------------------------------------------------------*/

  /**
   * This method is used to get reference to filter of this message items
   *
   * @return PimMessageItemFilter A reference to the address entry item filter.
   *
   * @exception ExWebDavPimException When the PIM Layer encounters error.
   * 
   */
  public PimMessageItemFilter getMessageItemFilter() throws ExWebDavPimException
  {
    // This routes through getAddressEntryItemFilter, so fetching the filter by this name also sets
    // the flag that getCount checks.
    return getAddressEntryItemFilter();
  }
  
  
  /**
   * This method is used to get a address entry at the specified index.
   *
   * @param itemNumber the index of the address entry.
   * 
   * @return PimMessageItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem getMessageItem(int itemNumber) throws ExWebDavPimException 
  {
    return getAddressEntryItem(itemNumber);
  }
  
  
  /**
   * This method is used to get a address entry with the specified id.
   *
   * @param id the id of the address entry.
   * 
   * @return PimMessageItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem getMessageItem(String id) throws ExWebDavPimException
  {
    return getAddressEntryItem(id);
  }


  /**
   * This method is used to get the first  address entry.
   *
   * @return PimMessageItem the first address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem getFirstMessageItem() throws ExWebDavPimException
  {
    return getFirstAddressEntryItem();
  }
  
  
  /**
   * This method is used to get the next address entry.
   *
   * @return PimMessageItem the next address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public  PimMessageItem getNextMessageItem() throws ExWebDavPimException
  {
    return getNextAddressEntryItem();
  }

  
  /**
   * This method is used to get the last address entry.
   *
   * @return PimMessageItem the last address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem getLastMessageItem() throws ExWebDavPimException
  {
    return getLastAddressEntryItem();
  }
  
  
  /**
   * This method is used to get the previous address entry.
   *
   * @return PimMessageItem the previous address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem getPreviousMessageItem() throws ExWebDavPimException
  {
    return getPreviousAddressEntryItem();
  }
  
  
  /**
   * This method is used to add a address entry.
   *
   * @return PimMessageItem the address entry object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimMessageItem addMessageItem() throws ExWebDavPimException
  {
    return this.addAddressEntryItem();
  }

  /*--------------------------------------------------------------------------*/
  /* inherited PimItems */
  /*--------------------------------------------------------------------------*/


  /**
   * This method is used to get a contact at the specified index.
   *
   * @param itemNumber the index of the contact.
   * 
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem getItem(int itemNumber) throws ExWebDavPimException
  {
    return getMessageItem(itemNumber);
  }
  
  
  /**
   * This method is used to get a contact with the specified id.
   *
   * @param id the id of the contact.
   * 
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem getItem(String id) throws ExWebDavPimException
  {
    return getMessageItem(id);
  }


  /**
   * This method is used to add a contact.
   *
   * @return PimItem the contact object
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem addItem() throws ExWebDavPimException
  {
    return this.addMessageItem();
  }
  
  
  /**
   * This method is used to get the first contact.
   *
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem getFirstItem() throws ExWebDavPimException
  {
    return this.getFirstMessageItem();
  }
  
  /**
   * This method is used to get the next contact.
   *
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem getNextItem() throws ExWebDavPimException
  {
    return this.getNextMessageItem();
  }


  /**
   * This method is used to get the last contact.
   *
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public  PimItem getLastItem() throws ExWebDavPimException
  {
    return this.getLastMessageItem();
  }
  
  /**
   * This method is used to get the previous contact.
   *
   * @return PimItem the contact
   *
   * @exception ExWebDavPimException when the PIM Layer encounters error.
   * 
   */
  public PimItem getPreviousItem() throws ExWebDavPimException
  {
    return this.getPreviousMessageItem();
  }

  /**
   * This method does nothing for personal address entries.
   *
   * @param pimAddressEntryItem the address entry object
   *
   * @exception PimException when the PIM Layer encounters error.
   *
   */
  public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException {}
}
