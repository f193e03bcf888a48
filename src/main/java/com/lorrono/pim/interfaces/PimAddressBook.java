package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of an address book.
 */
public interface PimAddressBook extends PimFolder
{
    public PimAddressEntryItems getAddressEntryItems() throws PimException;
}
