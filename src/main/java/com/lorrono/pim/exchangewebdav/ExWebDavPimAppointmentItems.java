/*
 * Lists the appointments of one calendar folder over WebDAV, addressing every request to the root
 * folder, the calendar's mailbox and its folder name. initializeCache() stores a PROPFIND request
 * for the visible count and a SEARCH request for all items in the cache inherited from
 * ExWebDavPimMessageItems. That search selects the cached field list under the current filter and
 * sort direction. Indexed reads then take DOM elements from that cache and wrap them as
 * ExWebDavPimOldAppointmentItem objects, while lookup by id sends its own SEARCH restricted by
 * UID. sort() changes the direction and forces the requests to be rebuilt, and the generic item
 * and message-item methods forward to the appointment methods.
 */
package com.lorrono.pim.exchangewebdav;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimAppointmentItemCacheHelper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimMessageItemsCache;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimRequestResponse;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItemFilter;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Vector;

import org.w3c.dom.Element;

public class ExWebDavPimAppointmentItems extends ExWebDavPimMessageItems implements PimAppointmentItems{
    /**
     * Calendar that supplies the mailbox and folder name for every request path and is passed to
     * each item created.
     */
    private ExWebDavPimCalendar m_oPimCalendar;
    /**
     * Created once in the constructor and handed out by getAppointmentItemFilter(); its where and
     * order-by strings are read when the all-items search is built.
     */
    private ExWebDavPimAppointmentItemFilter m_oPimAppointmentItemFilter;
    /**
     * True once the cache holds request definitions built with the current filter and sort
     * direction; cleared only by sort().
     */
    private boolean m_bIsInitializeCalled = false;
    /**
     * Direction passed to the all-items search; starts ascending and changes only through sort()
     * with a non-null argument.
     */
    private PimSortType m_oPimSortType = PimSortType.ASCENDING;
    /**
     * Set once the filter has been handed out and never cleared; it makes getCount() build the
     * cache before counting.
     */
    private boolean m_bIsAppointmentItemFilterCalled;


    public ExWebDavPimAppointmentItems(ExWebDavPimCalendar pimCalendar, ExWebDavPimSession pimSession)throws ExWebDavPimException {
        super(pimSession);
        m_oPimCalendar = pimCalendar;
        m_oPimAppointmentItemFilter = new ExWebDavPimAppointmentItemFilter();
    }

    /**
     * @see com.lorrono.pim.interfaces.PimAppointmentItems#addAppointmentItem()
     */
    public PimAppointmentItem addAppointmentItem() throws ExWebDavPimException {
    	// Returns a fresh ExWebDavPimNewAppointmentItem for this session and calendar instead of
    	// one taken from the cache.
    	return new ExWebDavPimNewAppointmentItem(getPimSession(),getPimCalendar());	
    }


    /**
     * @see com.lorrono.pim.interfaces.PimAppointmentItems#getAppointmentItemFilter()
     */
    public PimAppointmentItemFilter getAppointmentItemFilter()
    		throws ExWebDavPimException {
    	
    	try {
			// Since this flag does not clear m_bIsInitializeCalled, filter changes made after the
			// cache is built reach the server only once sort() forces a rebuild.
			m_bIsAppointmentItemFilterCalled = true;
			return m_oPimAppointmentItemFilter;
	    	
    	}
    	catch(Exception e) {
			throw new ExWebDavPimException(e);
		}
   }


    public ExWebDavPimCalendar getPimCalendar() {
        return m_oPimCalendar;
    }


    public String getUserMailbox() {
        return  (getPimCalendar().getUserMailbox());
    }

    public String getFolderName() {
        return (getPimCalendar().getFolderName());
    }


    public void initializeCache() throws ExWebDavPimException {
        try {
            ExWebDavPimMessageItemsCache cache = getCache();
            ExWebDavPimRequestResponse countreqres = new ExWebDavPimRequestResponse();
            countreqres.setRequestXml(getCountXmlString());
            countreqres.setRequestMethod("PROPFIND");
            // The count and the all-items search go to the same folder path: root folder, mailbox
            // and folder name joined by slashes.
            countreqres.setRequestFolder(getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName());
            countreqres.setResponseField(WebDavField.VISIBLECOUNT);
            cache.setCountReqRes(countreqres);

            ExWebDavPimRequestResponse getAllItemsReqRes = new ExWebDavPimRequestResponse();
            // The search XML is built now from the filter and sort direction, so later filter
            // edits are not seen until initializeCache() runs again.
            getAllItemsReqRes.setRequestXml(getAllItemsXmlString());
            getAllItemsReqRes.setRequestMethod("SEARCH");
            getAllItemsReqRes.setRequestFolder(getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName());
            getAllItemsReqRes.setResponseField(WebDavField.RESPONSE);
            cache.setAllItemsReqRes(getAllItemsReqRes);
            // Set only after both request definitions are stored; if building either throws, the
            // flag stays false and the next read retries.
            m_bIsInitializeCalled = true;
        }
        catch(Exception e) {
            throw new ExWebDavPimException(e);
        }
    }

    public String getCountXmlString() throws ExWebDavPimException {
        try {
            Vector countVector = new Vector();
            countVector.add(new PropertyHolder(WebDavField.VISIBLECOUNT));
            return WebDavHelper.createPropFindXml(countVector);
        } catch (Exception e) {
            throw new ExWebDavPimException(e);
        }
    }

    public String getAllItemsXmlString() throws ExWebDavPimException {
        try {
            Vector selectVector = new Vector();
            String fromString = getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName();
            Vector fieldsVector = ExWebDavPimAppointmentItemCacheHelper.getFieldsToCache();
            for(int i=0; i < fieldsVector.size(); i++) {
                // The select list is the cache helper's field list, the same one the lookup by id
                // requests, so both paths produce elements with the same properties.
                selectVector.add(new PropertyHolder((WebDavField) fieldsVector.elementAt(i)));
            }
            // the filter orders by the message class; the start time orders the appointments
            String orderByString = m_oPimAppointmentItemFilter.getOrderByString() + " , \"" + WebDavField.DTSTART.getActualNameSpaceWithProperty() + "\" *TEMPL*";
            return WebDavHelper.createSearchRequestXml(selectVector, fromString,
                    m_oPimAppointmentItemFilter.getWhereString(), orderByString, m_oPimSortType);
        }
        catch (Exception e) {
            throw new ExWebDavPimException(e);
        }
    }


    public int getCount() throws ExWebDavPimException {
        try {
            // When the filter has been handed out and the cache is not yet built, it is built
            // first so the count can come from the cache.
            if(m_bIsAppointmentItemFilterCalled && !m_bIsInitializeCalled) {
                initializeCache();
            }
            int cacheCount = getCache().getNumOfElements();
            // -1 means the cache does not hold a count
            if(cacheCount != -1) {
                return cacheCount;
            }
            // Fallback: a direct PROPFIND of the folder's visible count, which carries no where
            // clause; a non-numeric value throws NumberFormatException, wrapped below.
            HTTPResponse response = getPimSession().getHttpConnector().sendPropFind(
                    getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName(), getCountXmlString());
            return Integer.parseInt(XMLUtilities.getValue(response.getText(), WebDavField.VISIBLECOUNT));
        }
        catch (Exception e) {
            throw new ExWebDavPimException(e);
        }
    }


    public PimAppointmentItem getAppointmentItem(int itemNumber) throws ExWebDavPimException {
        try {
            // Indexed reads build the cache first if needed, whether or not the filter was handed
            // out.
            if(!m_bIsInitializeCalled) {
                initializeCache();
            }
            Element element = getCache().getElement(itemNumber);
            // A null element from the cache for this index yields null rather than an item.
            if(element == null) {
                return null;
            }
            return new ExWebDavPimOldAppointmentItem(getPimSession(), getPimCalendar(), element);
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }

    }


    public PimAppointmentItem getAppointmentItem(String id) throws ExWebDavPimException {
        try {
        	// A null id returns null without contacting the server.
        	if(id == null) {
        		return null;
        	}
        	Vector selectVector = new Vector();

        	String fromString = getRootFolderName() + "/" +
			getUserMailbox() + "/" + getFolderName();

        	// A separate filter with only the id set supplies the where clause, so the shared
        	// filter's settings do not apply to this lookup.
        	ExWebDavPimAppointmentItemFilter uidFilter = new ExWebDavPimAppointmentItemFilter();
        	uidFilter.setID(id);
        	String whereString = uidFilter.getWhereString();	


			Vector fieldsVector = ExWebDavPimAppointmentItemCacheHelper.getFieldsToCache();



			for(int i=0; i < fieldsVector.size(); i++){
				selectVector.add(new PropertyHolder(((WebDavField) fieldsVector.elementAt(i))));
			}

			// Passed no order-by string or sort type, so the result order is left to the server.
			String xmlstring = WebDavHelper.createSearchRequestXml(selectVector, fromString,
					whereString, null, null);
        	
			HTTPResponse response =
				this.getPimSession().getHttpConnector().sendSearch(
						this.getRootFolderName() + "/" + getUserMailbox() + "/" +
						getFolderName() ,
						xmlstring);
 


        	int numOfElements = XMLUtilities.getNumOfElements(response.getText(),WebDavField.RESPONSE);

			Element element = null;

			// Each response is re-parsed from the response text by index and its UID compared with
			// the id; the loop stops at the first match.
			for (int i = 0; i < numOfElements; i++) {
				// Generate an Element for each Response.
				element = XMLUtilities.getValueAsElement(response.getText(),
						WebDavField.RESPONSE, i);
				if(element != null) {
					String retrievedId = XMLUtilities.getValue(element,WebDavField.UID);
					if(retrievedId.equals(id)) {
						// Found the desired Response.
						break;
					}



				}


			}
			// Null here means no response entry was parsed, or the element read at the last index
			// tried was null.
			if(element == null) {
				return null;
			}

        	return new ExWebDavPimOldAppointmentItem(this.getPimSession(), this.getPimCalendar(),element);
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }

    }


    public PimAppointmentItem getFirstAppointmentItem() throws ExWebDavPimException {
        try {
        	// The index comes from getFirstIndex() and its siblings in the superclass; the
        	// ExWebDavPimException from getAppointmentItem(int) is wrapped once more by this
        	// catch, as in the three navigation methods below.
        	return getAppointmentItem(getFirstIndex());
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }
    }


    public PimAppointmentItem getNextAppointmentItem() throws ExWebDavPimException {
        try {
        	return getAppointmentItem(getNextIndex());
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }
    }


    public PimAppointmentItem getLastAppointmentItem() throws ExWebDavPimException {
        try {
        	return getAppointmentItem(getLastIndex());
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }
    }

    public PimAppointmentItem getPreviousAppointmentItem() throws ExWebDavPimException {
        try {
        	return getAppointmentItem(getPreviousIndex());
        }
        catch(Exception e) {
        	throw new ExWebDavPimException(e);
        }
    }


    public void delete() throws ExWebDavPimException {

    }



    public void sort(PimSortType sortType) throws ExWebDavPimException {
        try{
            if(sortType != null) {
                // A null sort type leaves both the direction and the cache untouched. Any non-null
                // value, even the current one, clears the flag so the next read rebuilds the
                // requests.
                m_oPimSortType = sortType;
                // the next item searches again in the new order
                m_bIsInitializeCalled = false;
            }
        }
        catch(Exception e) {
            throw new ExWebDavPimException(e);
        }

    }




	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getMessageItemFilter()
	 */
	public PimMessageItemFilter getMessageItemFilter()
			throws ExWebDavPimException {
		// Each generic message and item method from here to the end forwards to its appointment
		// counterpart, so they share the same cache, filter and id lookup.
		return this.getAppointmentItemFilter();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getMessageItem(int)
	 */
	public PimMessageItem getMessageItem(int itemNumber)
			throws ExWebDavPimException {
		return this.getAppointmentItem(itemNumber);
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getMessageItem(java.lang.String)
	 */
	public PimMessageItem getMessageItem(String id)
			throws ExWebDavPimException {
		return this.getAppointmentItem(id);
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getFirstMessageItem()
	 */
	public PimMessageItem getFirstMessageItem() throws ExWebDavPimException {
		return this.getFirstAppointmentItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getNextMessageItem()
	 */
	public PimMessageItem getNextMessageItem() throws ExWebDavPimException {
		return this.getNextAppointmentItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getLastMessageItem()
	 */
	public PimMessageItem getLastMessageItem() throws ExWebDavPimException {
		return this.getLastAppointmentItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#getPreviousMessageItem()
	 */
	public PimMessageItem getPreviousMessageItem() throws ExWebDavPimException {
		return this.getPreviousAppointmentItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimMessageItems#addMessageItem()
	 */
	public PimMessageItem addMessageItem() throws ExWebDavPimException {
		return this.addAppointmentItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getItem(int)
	 */
	public PimItem getItem(int itemNumber) throws ExWebDavPimException {
		return this.getMessageItem(itemNumber);
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getItem(java.lang.String)
	 */
	public PimItem getItem(String id) throws ExWebDavPimException {
		return this.getMessageItem(id);
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#addItem()
	 */
	public PimItem addItem() throws ExWebDavPimException {
		return this.addMessageItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getFirstItem()
	 */
	public PimItem getFirstItem() throws ExWebDavPimException {
		return this.getFirstMessageItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getNextItem()
	 */
	public PimItem getNextItem() throws ExWebDavPimException {
		return this.getNextMessageItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getLastItem()
	 */
	public PimItem getLastItem() throws ExWebDavPimException {
		return this.getLastMessageItem();
	}


	/**
	 * @see com.lorrono.pim.interfaces.PimItems#getPreviousItem()
	 */
	public PimItem getPreviousItem() throws ExWebDavPimException {
		return this.getPreviousMessageItem();
	}
    
    

}
