package com.lorrono.pim;

/**
 * Holds the kind of a recipient.
 */
public class PimRecipientType
{
    private PimRecipientType()
    {
    }
}
