/*
 * Global address book folder for a mailbox; its entries come back wrapped in
 * ExWebDavPimGlobalAddressEntryItemsProxy, and getItems returns the same thing as
 * getAddressEntryItems.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItems;

public class ExWebDavPimGlobalAddressBook
    extends ExWebDavPimFolder
    implements PimAddressBook
{
    public ExWebDavPimGlobalAddressBook(String mailbox, ExWebDavPimSession oPimSession)
    {
        super(mailbox, oPimSession);
    }
    
   public PimAddressEntryItems getAddressEntryItems()
        throws ExWebDavPimException
   {
        // A new entry collection is built on each call, so two calls never share iteration state.
        ExWebDavPimGlobalAddressEntryItems contactItems = 
            new ExWebDavPimGlobalAddressEntryItems(this, getPimSession());
        return new ExWebDavPimGlobalAddressEntryItemsProxy(contactItems);
    }

   public void update()
               throws ExWebDavPimException
   {
        
   }

    public PimItems getItems()
                  throws ExWebDavPimException
    {
      return getAddressEntryItems();
    }
}
