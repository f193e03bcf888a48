/*
 * Declares a message recipient: its email address, its recipient type, its linked address entry,
 * and a resolve operation, each with a getter and a setter where one is present.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a recipient of a message.
 */
public interface PimRecipientItem extends PimItem
{
    public String getEmailAddress() throws PimException;
    public void setEmailAddress(String emailAddress) throws PimException;
    public PimRecipientType getRecipientType() throws PimException;
    public void setRecipientType(PimRecipientType pimRecipientType) throws PimException;
    public PimAddressEntryItem getAddressEntryItem() throws PimException;
    public void setAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException;
    /**
     * Declared with no arguments and no return value, so any result must show through the
     * recipient's other getters.
     */
    public void resolve() throws PimException;
}
