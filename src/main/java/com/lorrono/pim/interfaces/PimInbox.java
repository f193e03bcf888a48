package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of an inbox.
 */
public interface PimInbox extends PimFolder
{
    public PimMailMessageItems getMailMessageItems() throws PimException;
}
