package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a folder of a container.
 */
public interface PimFolder extends PimItem
{
    public PimFolders getFolders() throws PimException;
    public PimFolderItemsType getFolderItemsType() throws PimException;
    public PimItems getItems() throws PimException;
}
