package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of the user info a container logs on with.
 */
public interface PimUserInfo
{
    public void set(PimUserInfoParameter pimUserInfoParameter, String value) throws PimException;
}
