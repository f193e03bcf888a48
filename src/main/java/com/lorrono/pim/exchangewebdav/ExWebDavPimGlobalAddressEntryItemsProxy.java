/*
 * Wraps a global address list collection and pages through it alphabetically when the caller has
 * not asked for a filter. Once getAddressEntryItemFilter has been called, navigation goes straight
 * to the wrapped collection. Until then, the first call seeds the wrapped filter's name with "a".
 * Each exhausted batch is followed by a new name filter, built either by advancing the previous
 * criteria or from the last names seen. The fields carry that state between calls, and every
 * failure from the wrapped collection is rethrown as ExWebDavPimException.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

public class ExWebDavPimGlobalAddressEntryItemsProxy implements PimAddressEntryItems {

	private ExWebDavPimGlobalAddressEntryItems m_oPimAddressEntryItems;
	/**
	 * Set once getAddressEntryItemFilter is called and never cleared; it switches navigation from
	 * the automatic alphabetical paging to plain delegation.
	 */
	private boolean m_bIsFilterCalled=false;
	/**
	 * Last entry handed out by the paging path; its name is used to skip a repeat at the start of
	 * a new batch and to build the next filter.
	 */
	private PimAddressEntryItem m_oPreviousAddressEntryItem;
	/**
	 * Name criteria of the current batch, kept so the next criteria can be derived from it when a
	 * batch of 99 or fewer entries runs out.
	 */
	private String m_szPreviousFilterCriteria="";

	public ExWebDavPimGlobalAddressEntryItemsProxy(ExWebDavPimGlobalAddressEntryItems pimAddressEntryItems)
	{
		m_oPimAddressEntryItems = pimAddressEntryItems;
	}

	public PimAddressEntryItem addAddressEntryItem() throws ExWebDavPimException {
		return null;
	}
	public PimAddressEntryItemFilter getAddressEntryItemFilter() throws ExWebDavPimException {
		m_bIsFilterCalled = true;
		return m_oPimAddressEntryItems.getAddressEntryItemFilter();
	}
	public int getCount() throws ExWebDavPimException {
		try{
			return m_oPimAddressEntryItems.getCount();
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws ExWebDavPimException {
		try{
			// Positional access is only offered after the caller has taken the filter; otherwise
			// null is returned.
			if(m_bIsFilterCalled)
				return m_oPimAddressEntryItems.getAddressEntryItem(itemNumber);
			else
				return null;
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getAddressEntryItem(String id) throws ExWebDavPimException {
		try{
			return m_oPimAddressEntryItems.getAddressEntryItem(id);
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public void prepareAddressEntryItems(String filterCriteria) throws ExWebDavPimException{
		try{
			// The cache is cleared before the name is set so the next fetch reflects the new
			// criteria rather than the earlier batch.
			m_oPimAddressEntryItems.clearCache();
			PimAddressEntryItemFilter pimAddressEntryItemFilter = m_oPimAddressEntryItems.getAddressEntryItemFilter();
			pimAddressEntryItemFilter.setName(filterCriteria);
			m_szPreviousFilterCriteria = filterCriteria;
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getFirstAddressEntryItem() throws ExWebDavPimException {
		try{
			if(m_bIsFilterCalled)
				return m_oPimAddressEntryItems.getFirstAddressEntryItem();
			else
				return getFirstAddressEntryItem("a");
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getFirstAddressEntryItem(String filterCriteria) throws ExWebDavPimException {
		try{
			prepareAddressEntryItems(filterCriteria);
			PimAddressEntryItem pimAddressEntryItem = m_oPimAddressEntryItems.getFirstAddressEntryItem();
			// An empty batch moves on to the criteria returned by advanceFilterString, recursing
			// until one yields an entry or it returns null.
			if(pimAddressEntryItem == null){
				String anotherFilterCriteria =StringUtility.advanceFilterString(filterCriteria);
				if(anotherFilterCriteria==null)
					return null;
				else
					return getFirstAddressEntryItem(anotherFilterCriteria);
			}else if(
				(m_oPreviousAddressEntryItem != null) && 
				(m_oPreviousAddressEntryItem.getName().equals(pimAddressEntryItem.getName()))
			){
				// A new batch can begin with the entry that ended the previous one; that duplicate
				// is skipped by moving to the next entry of the batch.
				return getNextAddressEntryItem();
			}else{
				m_oPreviousAddressEntryItem = pimAddressEntryItem;
				return pimAddressEntryItem;
			}
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getNextAddressEntryItem() throws ExWebDavPimException {
		try{
			if(m_bIsFilterCalled){
				return m_oPimAddressEntryItems.getNextAddressEntryItem();
			}else{
				PimAddressEntryItem pimAddressEntryItem = m_oPimAddressEntryItems.getNextAddressEntryItem();
				if(pimAddressEntryItem == null){
					String filterCriteria="";
					int count = m_oPimAddressEntryItems.getCount();
					String prevAddressName =  m_oPreviousAddressEntryItem.getName();
					// A batch of more than 99 entries is treated as possibly incomplete, so the
					// new filter is built from the last two names rather than by advancing the
					// criteria.
					if(count>99){
						// Stepping back twice lands on the entry before the last one; the result
						// of this first step is discarded.
						m_oPimAddressEntryItems.getPreviousAddressEntryItem();
						String prevPrevAddressName =  m_oPimAddressEntryItems.getPreviousAddressEntryItem().getName();
						char prevch,ch;
						int tillCommonIndex=-1;
						// Finds the first position where the two names differ; for example "Smith"
						// and "Smyth" differ at index 2, giving the filter "Smy".
						for(int i=0;i<prevPrevAddressName.length() && i<prevAddressName.length();++i){
							prevch = prevPrevAddressName.charAt(i);
							ch = prevAddressName.charAt(i);
							if(prevch != ch){
								tillCommonIndex=i;
								break;
							}
						}
						// When one name is a prefix of the other, the index becomes the shorter
						// length capped at the last index of the previous name; for example "Al"
						// then "Alan" gives 2 and the filter "Ala".
						if(tillCommonIndex==-1)
							tillCommonIndex=Math.min(prevPrevAddressName.length(),prevAddressName.length()-1);
						// The index can still be -1 only when the previous name is empty, and then
						// that name itself is used.
						if(tillCommonIndex!=-1)
							filterCriteria = prevAddressName.substring(0,tillCommonIndex+1);
						else
							filterCriteria=prevAddressName;
					}else{
						filterCriteria = StringUtility.advanceFilterString(m_szPreviousFilterCriteria);
						if(filterCriteria==null)
							return null;
					}
					// The new criteria restarts paging through getFirstAddressEntryItem, which
					// also records the criteria and skips a repeated first entry.
					return getFirstAddressEntryItem(filterCriteria);
				}else{
					m_oPreviousAddressEntryItem = pimAddressEntryItem;
					return pimAddressEntryItem;
				}
			}
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getLastAddressEntryItem() throws ExWebDavPimException {
		try{
			return m_oPimAddressEntryItems.getLastAddressEntryItem();
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public PimAddressEntryItem getPreviousAddressEntryItem() throws ExWebDavPimException {
		try{
			return m_oPimAddressEntryItems.getPreviousAddressEntryItem();
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public void delete() throws ExWebDavPimException {
	}
	public void sort(PimSortType type) throws ExWebDavPimException {
		try{
			m_oPimAddressEntryItems.sort(type);
		}catch(Exception e){
			throw new ExWebDavPimException(e);
		}
	}
	public void setOrderBy(PimFieldType[] pimFieldType) throws ExWebDavPimException {
	}
	/**
	 * The message and item accessors from here on only forward to the address entry methods, so
	 * they share the same filter and paging state.
	 */
	public PimMessageItemFilter getMessageItemFilter() throws ExWebDavPimException {
		return getAddressEntryItemFilter();
	}
	public PimMessageItem getMessageItem(int itemNumber) throws ExWebDavPimException {
		return getAddressEntryItem(itemNumber);
	}
	public PimMessageItem getMessageItem(String id) throws ExWebDavPimException {
		return getAddressEntryItem(id);
	}
	public PimMessageItem getFirstMessageItem() throws ExWebDavPimException {
		return getFirstAddressEntryItem();
	}
	public PimMessageItem getNextMessageItem() throws ExWebDavPimException {
		return getNextAddressEntryItem();
	}
	public PimMessageItem getLastMessageItem() throws ExWebDavPimException {
		return getLastAddressEntryItem();
	}
	public PimMessageItem getPreviousMessageItem() throws ExWebDavPimException {
		return getPreviousAddressEntryItem();
	}
	public PimMessageItem addMessageItem() throws ExWebDavPimException {
		return addAddressEntryItem();
	}
	public PimItem getItem(int itemNumber) throws ExWebDavPimException {
		return getMessageItem(itemNumber);
	}
	public PimItem getItem(String id) throws ExWebDavPimException {
		return getMessageItem(id);
	}
	public PimItem addItem() throws ExWebDavPimException {
		return addMessageItem();
	}
	public PimItem getFirstItem() throws ExWebDavPimException {
		return getFirstMessageItem();
	}
	public PimItem getNextItem() throws ExWebDavPimException {
		return getNextMessageItem();
	}
	public PimItem getLastItem() throws ExWebDavPimException {
		return getLastMessageItem();
	}
	public PimItem getPreviousItem() throws ExWebDavPimException {
		return getPreviousMessageItem();
	}
	public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException {
	}
}
