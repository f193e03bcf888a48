/*
 * Models a user's inbox as a folder tied to a session. It passes the user and session up to the
 * parent folder and takes its name from the folder-type constant.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFolderType;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.interfaces.PimMailMessageItems;

public class ExWebDavPimInbox extends ExWebDavPimFolder implements PimInbox {

	public ExWebDavPimInbox(String user,ExWebDavPimSession pimSession)
	{
		super(user,pimSession);
	}
	public void setExWebDavInbox(String user)
	{
		super.setExWebDavFolder(user);
	}

	public PimMailMessageItems getMailMessageItems() throws ExWebDavPimException {
		return null;
	}
	public String getFolderName() {
		// Concatenating with an empty string gives the constant's string form, whatever its type.
		return ExWebDavPimFolderType.INBOX + "";
	}
	public void update() throws ExWebDavPimException {
	}
	/**
	 * Returns whatever getMailMessageItems gives, so the generic and mail-specific accessors yield
	 * the same collection.
	 */
	public PimItems getItems() throws ExWebDavPimException {
		return getMailMessageItems();
	}
}
