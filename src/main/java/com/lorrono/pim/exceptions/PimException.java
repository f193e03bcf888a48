package com.lorrono.pim.exceptions;

/**
 * The exception of the PIM layer: a code and the message mapped to it.
 */
public class PimException extends Exception
{
    private long m_lCode = -900;

    public PimException()
    {
    }

    public PimException(long lCode)
    {
        m_lCode = lCode;
    }

    public long getCode()
    {
        return m_lCode;
    }

    public String getMessage()
    {
        return PimExceptionMapper.getPimExceptionMessage(getCode());
    }
}
