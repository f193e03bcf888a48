package com.lorrono.pim;

import com.lorrono.pim.exchangewebdav.ExWebDavPimContainer;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.jndi.JndiPimContainer;

/**
 * Gives the container of a back end.
 */
public class PimFactory
{
    private PimFactory()
    {
    }

    /**
     * Returns a new container of the given type, or null for an unknown type.
     */
    public static PimContainer getContainer(PimContainerType oPimContainerType)
    {
        if(PimContainerType.EXCHANGE_WEBDAV.equals(oPimContainerType))
        {
            return new ExWebDavPimContainer();
        }
        if(PimContainerType.JNDI.equals(oPimContainerType))
        {
            return new JndiPimContainer();
        }
        return null;
    }
}
