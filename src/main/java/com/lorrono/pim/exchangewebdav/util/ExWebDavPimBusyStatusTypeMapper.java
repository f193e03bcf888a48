/*
 * Maps each PimBusyStatusType to its busy-status string through a static table filled at class
 * load; getType returns null for unmapped values.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimBusyStatusType;

import java.util.HashMap;

public class ExWebDavPimBusyStatusTypeMapper
{
 private static HashMap hm = new HashMap();
    static
    {
        hm.put(PimBusyStatusType.BUSY, "BUSY");
    	hm.put(PimBusyStatusType.FREE, "FREE");
    	hm.put(PimBusyStatusType.TENTATIVE, "TENTATIVE");
    	hm.put(PimBusyStatusType.OUT_OF_OFFICE, "OOF");
    	// UNKNOWN reuses BUSY's string, so two keys yield "BUSY".
    	hm.put(PimBusyStatusType.UNKNOWN, "BUSY");  
    }
    
    public static String getType(PimBusyStatusType pimBusyStatusType)
    {
        return (String)hm.get(pimBusyStatusType);
    }
    
}
