/*
 * Base class for message collections tied to the session passed in: it keeps that session and a
 * cache built from it and exposes both to subclasses. Subclasses supply the navigation, lookup,
 * creation, sort and filter methods.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimMessageItemsCache;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.interfaces.PimMessageItems;

public abstract class ExWebDavPimMessageItems extends ExWebDavPimItems
		implements PimMessageItems {
	private ExWebDavPimSession m_oPimSession;
	/**
	 * Created once per collection from the same session, so each instance has its own cache.
	 */
	private ExWebDavPimMessageItemsCache m_oCache;

	public ExWebDavPimMessageItems(ExWebDavPimSession pimSession) {
		super();
		m_oPimSession = pimSession;
		m_oCache = new ExWebDavPimMessageItemsCache(pimSession);
	}

	public ExWebDavPimSession getPimSession() {
		return m_oPimSession;
	}

	public ExWebDavPimMessageItemsCache getCache() {
		return m_oCache;
	}

	/**
	 * Method For retrieving the ROOT folder name
	 * 
	 */
	public String getRootFolderName() {
		return getPimSession().getRootFolderName();
	}

	/**
	 * Subclasses supply navigation in both directions, lookup by id or position, item creation,
	 * sorting and the filter.
	 */
	public abstract PimMessageItem getPreviousMessageItem()
			throws PimException;

	public abstract PimMessageItem getLastMessageItem() throws PimException;

	public abstract PimMessageItem getNextMessageItem() throws PimException;

	public abstract PimMessageItem getFirstMessageItem() throws PimException;

	public abstract PimMessageItem addMessageItem() throws PimException;

	public abstract PimMessageItem getMessageItem(String id)
			throws PimException;

	public abstract PimMessageItem getMessageItem(int itemNumber)
			throws PimException;

	public abstract void sort(PimSortType type) throws PimException;

	public abstract PimMessageItemFilter getMessageItemFilter()
			throws PimException;
}
