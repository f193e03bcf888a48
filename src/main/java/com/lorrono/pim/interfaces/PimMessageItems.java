/*
 * Declares a collection of message items: adding one, finding one by ID or number, walking them
 * first, next, last and previous, a filter, and a sort order.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a collection of message items.
 */
public interface PimMessageItems extends PimItems
{
    public PimMessageItem addMessageItem() throws PimException;
    public PimMessageItem getMessageItem(String id) throws PimException;
    public PimMessageItem getMessageItem(int itemNumber) throws PimException;
    public PimMessageItem getFirstMessageItem() throws PimException;
    public PimMessageItem getNextMessageItem() throws PimException;
    public PimMessageItem getLastMessageItem() throws PimException;
    public PimMessageItem getPreviousMessageItem() throws PimException;
    public PimMessageItemFilter getMessageItemFilter() throws PimException;
    /**
     * The directory collection only records a non-null type here and does not reorder its entries.
     */
    public void sort(PimSortType pimSortType) throws PimException;
}
