package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a field of an item.
 */
public interface PimFieldItem extends PimItem
{
    public Object getValue() throws PimException;
    public void setName(String name) throws PimException;
    public void setValue(Object value) throws PimException;
}
