/*
 * Declares the recipients of a message: adding one, finding one by ID or number, and walking them
 * first, next, last and previous, all typed as recipient items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the recipients of a message.
 */
public interface PimRecipientItems extends PimItems
{
    public PimRecipientItem addRecipientItem() throws PimException;
    public PimRecipientItem getRecipientItem(String id) throws PimException;
    public PimRecipientItem getRecipientItem(int itemNumber) throws PimException;
    public PimRecipientItem getFirstRecipientItem() throws PimException;
    public PimRecipientItem getNextRecipientItem() throws PimException;
    public PimRecipientItem getLastRecipientItem() throws PimException;
    public PimRecipientItem getPreviousRecipientItem() throws PimException;
}
