/*
 * Adds two accessors to the address entry items contract: one returns an array of field types and
 * one returns a sort type, and either may throw PimException.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

public interface ExWebDavPimAddressEntryItemsInterface extends PimAddressEntryItems {
    public PimFieldType[] getOrderBy() throws PimException;
    public PimSortType getSortType() throws PimException;
}
