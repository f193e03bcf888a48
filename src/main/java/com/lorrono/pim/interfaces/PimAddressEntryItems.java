/*
 * Declares the operations on a collection of address entries, on top of the message-item
 * collection it extends: adding an entry, getting a filter, fetching one entry by string id or int
 * number, stepping first, next, last and previous, and setting sort fields.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a collection of address entries.
 */
public interface PimAddressEntryItems extends PimMessageItems
{
    /**
     * Two add overloads: one returns a PimAddressEntryItem, the other takes one.
     */
    public PimAddressEntryItem addAddressEntryItem() throws PimException;
    public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException;
    public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;
    public PimAddressEntryItem getAddressEntryItem(String id) throws PimException;
    public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws PimException;
    public PimAddressEntryItem getFirstAddressEntryItem() throws PimException;
    public PimAddressEntryItem getNextAddressEntryItem() throws PimException;
    public PimAddressEntryItem getLastAddressEntryItem() throws PimException;
    public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException;
    /**
     * The sort order is an array of field types.
     */
    public void setOrderBy(PimFieldType[] pimFieldType) throws PimException;
}
