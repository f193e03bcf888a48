/*
 * Declares access to the fields of an item: adding one, testing whether a field type exists,
 * fetching a field, and stepping first, next, last and previous.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the fields of an item.
 */
public interface PimFieldItems extends PimItems
{
    public PimFieldItem addFieldItem() throws PimException;
    public void addFieldItem(PimFieldType pimFieldType, Object value) throws PimException;
    public boolean doesFieldExist(PimFieldType pimFieldType) throws PimException;
    public PimFieldItem getFieldItem(int index) throws PimException;
    /**
     * A field can be fetched in three ways: by int index, by PimFieldType or by String name.
     */
    public PimFieldItem getFieldItem(PimFieldType pimFieldType) throws PimException;
    public PimFieldItem getFieldItem(String name) throws PimException;
    public PimFieldItem getFirstFieldItem() throws PimException;
    public PimFieldItem getNextFieldItem() throws PimException;
    public PimFieldItem getLastFieldItem() throws PimException;
    public PimFieldItem getPreviousFieldItem() throws PimException;
}
