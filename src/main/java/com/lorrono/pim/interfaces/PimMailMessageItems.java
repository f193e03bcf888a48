package com.lorrono.pim.interfaces;

/**
 * Platform independent interface of the mail messages of an inbox.
 */
public interface PimMailMessageItems extends PimMessageItems
{
}
