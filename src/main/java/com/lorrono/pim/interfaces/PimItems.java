/*
 * Declares the generic item collection: adding an item, fetching one by string id or int number,
 * stepping first, next, last and previous, counting, and deleting the collection.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a collection of items.
 */
public interface PimItems
{
    public PimItem addItem() throws PimException;
    public PimItem getItem(String id) throws PimException;
    public PimItem getItem(int itemNumber) throws PimException;
    public PimItem getFirstItem() throws PimException;
    public PimItem getNextItem() throws PimException;
    public PimItem getLastItem() throws PimException;
    public PimItem getPreviousItem() throws PimException;
    public int getCount() throws PimException;
    public void delete() throws PimException;
}
