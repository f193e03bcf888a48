package com.lorrono.pim.interfaces;

/**
 * Platform independent interface of a filter of message items.
 */
public interface PimMessageItemFilter extends PimFilter
{
}
