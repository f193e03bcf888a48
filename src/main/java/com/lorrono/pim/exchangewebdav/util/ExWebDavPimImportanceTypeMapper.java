/*
 * Converts importance levels between PimImportanceType and the string codes -1, 0 and 1, using two
 * maps filled together at class load. A new level needs an entry in both maps.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimImportanceType;

import java.util.HashMap;

public class ExWebDavPimImportanceTypeMapper
{
    private static HashMap hm = new HashMap();
    private static HashMap hmi = new HashMap();
    
    static
    {
        hm.put(PimImportanceType.LOW, "-1");
        hm.put(PimImportanceType.NORMAL, "0");
        hm.put(PimImportanceType.HIGH, "1");
        
        hmi.put("-1", PimImportanceType.LOW);
        hmi.put("0", PimImportanceType.NORMAL);
        hmi.put("1", PimImportanceType.HIGH);
            
    }
    
    public static String getType(PimImportanceType pimImportanceType)
    {
        return (String)hm.get(pimImportanceType);
    }
    
    /**
     * Null input returns null at once, and any string other than the three codes, such as "2",
     * also returns null.
     */
    public static PimImportanceType getType(String type)
    {
        if(type==null)
        {
            return null;
        }
        else
        {
            return (PimImportanceType)hmi.get(type);
        }
    }
}
