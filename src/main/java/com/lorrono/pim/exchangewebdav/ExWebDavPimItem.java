/*
 * Base for items that keep the session they were created with. Naming, fields, identity, saving
 * and deletion are left to subclasses, while the root folder name is read from the session on each
 * call.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;

public abstract class ExWebDavPimItem implements PimItem{
	/**
	 * Assigned once in the constructor and never reassigned here, so every session lookup from an
	 * item reaches the same session.
	 */
	private ExWebDavPimSession m_oPimSession;
	public ExWebDavPimItem(ExWebDavPimSession pimSession){
		super();
		m_oPimSession = pimSession;
	}
	public ExWebDavPimSession getPimSession(){
		return m_oPimSession;
	}
	/**
	 * Method For retrieving the ROOT folder name
	 *
	 */
	public String getRootFolderName()
	{
		// Reads from the session on every call rather than caching, so the result follows the
		// session's current value.
		return getPimSession().getRootFolderName();
	}
	public abstract String getName() throws PimException;
	public abstract PimFieldItems getFieldItems() throws PimException;
	public abstract String getID() throws PimException;
	public abstract void update() throws PimException;
	public abstract void delete(boolean permanent) throws PimException;
	public abstract void delete() throws PimException;
}
