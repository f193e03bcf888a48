package com.lorrono.pim.interfaces;

/**
 * Platform independent interface of the sub-folders of a folder.
 */
public interface PimFolders extends PimItems
{
}
