/*
 * Base for message items that adds recipients, forwarding and sending to the session-bound item,
 * leaving all three to subclasses.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

public abstract class ExWebDavPimMessageItem extends ExWebDavPimItem implements PimMessageItem {
	public ExWebDavPimMessageItem(ExWebDavPimSession pimSession) {
		super(pimSession);
	}
	public abstract PimRecipientItems getRecipientItems() throws PimException;
	public abstract PimMessageItem forward() throws PimException;
	public abstract void send() throws PimException;
}
