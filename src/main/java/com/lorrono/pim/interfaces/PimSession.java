package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the session of a logged on user.
 */
public interface PimSession
{
    public void logon() throws PimException;
}
