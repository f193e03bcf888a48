/*
 * Converts recurrence day types to and from their two-letter codes, using two static tables filled
 * together at class load: hm maps type to code and hmi maps code back to type. The two getType
 * overloads differ only in argument type, so the argument decides which direction is looked up.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimRecurrencePatternDayType;

import java.util.HashMap;

public class ExWebDavPimRecurrencePatternDayTypeMapper
{
    private static HashMap hm = new HashMap();
    private static HashMap hmi = new HashMap();
    
    static
    {
        // DAY stands for every day and maps to the full comma-separated list. hmi keys that exact
        // string, so the reverse lookup matches only this spacing and order.
        hm.put(PimRecurrencePatternDayType.DAY, "SU, MO, TU, WE, TH, FR, SA");
        hm.put(PimRecurrencePatternDayType.SUNDAY,"SU");
        hm.put(PimRecurrencePatternDayType.MONDAY,"MO");
        hm.put(PimRecurrencePatternDayType.TUESDAY,"TU");
        hm.put(PimRecurrencePatternDayType.WEDNESDAY,"WE");
        hm.put(PimRecurrencePatternDayType.THURSDAY,"TH");
        hm.put(PimRecurrencePatternDayType.FRIDAY,"FR");
        hm.put(PimRecurrencePatternDayType.SATURDAY,"SA");
        
        hmi.put("SU",PimRecurrencePatternDayType.SUNDAY);
        hmi.put("MO",PimRecurrencePatternDayType.MONDAY);
        hmi.put("TU",PimRecurrencePatternDayType.TUESDAY);
        hmi.put("WE",PimRecurrencePatternDayType.WEDNESDAY);
        hmi.put("TH",PimRecurrencePatternDayType.THURSDAY);
        hmi.put("FR",PimRecurrencePatternDayType.FRIDAY);
        hmi.put("SA",PimRecurrencePatternDayType.SATURDAY);
        hmi.put("SU, MO, TU, WE, TH, FR, SA", PimRecurrencePatternDayType.DAY);
            
    }
    
    public static String getType(PimRecurrencePatternDayType pimRecurrencePatternDayType)
    {
        return (String)hm.get(pimRecurrencePatternDayType);
    }
    
    public static PimRecurrencePatternDayType getType(String day)
    {
        return (PimRecurrencePatternDayType)hmi.get(day);
    }
}
