package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a filter of a collection.
 */
public interface PimFilter
{
    public void setOperand(PimFilterOperandType pimFilterOperandType) throws PimException;
    public PimFieldItems getFieldItems() throws PimException;
}
