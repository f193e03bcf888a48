/*
 * Exposes an Exchange WebDAV personal address book folder as a PimAddressBook, reusing the folder
 * base class for its URL and session. Both item accessors return a fresh address entry collection
 * built on this folder.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFolderType;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItems;

public class ExWebDavPimPersonalAddressBook extends ExWebDavPimFolder implements PimAddressBook {
	
	
	public ExWebDavPimPersonalAddressBook(String urlToThis, ExWebDavPimSession oSession) {		
		
		super(urlToThis, oSession);
			
	}

	public void setExWebDavPersonalAddressBook(String szfolderName){
		super.setExWebDavFolder(szfolderName);
		
	}
	
	
	// -- PimAddressBook specific

	public PimAddressEntryItems getAddressEntryItems() throws ExWebDavPimException {
		
		// A new collection is created on every call, bound to this folder and the base class's
		// session.
		return new ExWebDavPimPersonalAddressEntryItems(this, getPimSession());
	}
	
	public String getFolderName() {
		// Concatenating with an empty string turns the PAB constant into its string form.
		return "" + ExWebDavPimFolderType.PAB;
	}
	
	/**
	 * Calling this changes nothing, because the body is empty.
	 */
	public void update() throws ExWebDavPimException {
		//Do nothing for now
		
	}
	
	
	// -- PimItems implementations...
	
	public PimItems getItems()
	throws ExWebDavPimException {

				
		// Generic item access goes through the address entry path.
		return getAddressEntryItems();
		
	}
}
