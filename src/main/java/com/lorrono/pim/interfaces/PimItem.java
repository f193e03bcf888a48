package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of an item of a folder.
 */
public interface PimItem
{
    public String getName() throws PimException;
    public PimFieldItems getFieldItems() throws PimException;
    public String getID() throws PimException;
    public void update() throws PimException;
    public void delete() throws PimException;
    public void delete(boolean permanent) throws PimException;
}
