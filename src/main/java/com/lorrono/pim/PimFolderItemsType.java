package com.lorrono.pim;

/**
 * Holds the kind of items a folder holds.
 */
public class PimFolderItemsType
{
    private PimFolderItemsType()
    {
    }
}
