package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a message item.
 */
public interface PimMessageItem extends PimItem
{
    public PimRecipientItems getRecipientItems() throws PimException;
    public PimMessageItem forward() throws PimException;
    public void send() throws PimException;
}
