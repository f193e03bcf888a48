/*
 * Maps PIM time zones to the offset strings used on the WebDAV side and back. The forward map is
 * filled by hand at class load, and the reverse map is then derived from it, so a new zone only
 * needs a line in the forward list. Several zones share one offset, so the reverse direction
 * cannot recover every zone: BERLIN maps to GMT+1, but GMT+1 maps back to PARIS.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimTimeZoneType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExWebDavPimTimeZoneGMTTypeMapper
{
    /**
     * Declared as HashMap but built as a LinkedHashMap, so iteration follows insertion order; the
     * reverse map relies on that order to choose which zone wins for a shared offset.
     */
    private static HashMap hm = new LinkedHashMap();
    private static HashMap hmi = new HashMap();
    static
    
    {
        // Values are GMT with a signed offset, in whole hours as GMT+1 or half hours as GMT+09:30,
        // or a short name such as EST.
        hm.put(PimTimeZoneType.UTC, "GMT");
        hm.put(PimTimeZoneType.GMT, "GMT");
        hm.put(PimTimeZoneType.LISBON, "GMT");
        hm.put(PimTimeZoneType.PARIS, "GMT+1");
        hm.put(PimTimeZoneType.BERLIN, "GMT+1");
        hm.put(PimTimeZoneType.EASTERN_EUROPE, "GMT+2");
        hm.put(PimTimeZoneType.PRAGUE, "GMT+1");
        hm.put(PimTimeZoneType.ATHENS, "GMT+2");
        hm.put(PimTimeZoneType.BRASILIA, "GMT-3");
        hm.put(PimTimeZoneType.ATLANTIC_CANADA, "GMT-4");
        hm.put(PimTimeZoneType.EASTERN, "EST");
        hm.put(PimTimeZoneType.CENTRAL, "CST");
        hm.put(PimTimeZoneType.MOUNTAIN, "MST");
        hm.put(PimTimeZoneType.PACIFIC, "PST");
        hm.put(PimTimeZoneType.ALASKA, "AST");
        hm.put(PimTimeZoneType.HAWAII, "GMT-10");
        hm.put(PimTimeZoneType.MIDWAY_ISLAND, "GMT-11");
        hm.put(PimTimeZoneType.WELLINGTON, "GMT+12");
        hm.put(PimTimeZoneType.BRISBANE, "GMT+10");
        hm.put(PimTimeZoneType.ADELAIDE, "GMT+09:30");
        hm.put(PimTimeZoneType.TOKYO, "GMT+9");
        hm.put(PimTimeZoneType.HONGKONG, "GMT+8");
        hm.put(PimTimeZoneType.BANGKOK, "GMT+7");
        hm.put(PimTimeZoneType.BOMBAY, "GMT+05:30");
        hm.put(PimTimeZoneType.ABUDHABI, "GMT+4");
        hm.put(PimTimeZoneType.TEHRAN, "GMT+03:30");
        hm.put(PimTimeZoneType.BAGHDAD, "GMT+3");
        hm.put(PimTimeZoneType.ISRAEL, "GMT+2");
        hm.put(PimTimeZoneType.NEWFOUNDLAND, "GMT-03:30");
        hm.put(PimTimeZoneType.AZORES, "GMT-1");
        hm.put(PimTimeZoneType.MIDATLANTIC, "GMT-2");
        hm.put(PimTimeZoneType.MONROVIA, "GMT");
        hm.put(PimTimeZoneType.BUENOS_AIRES, "GMT-3");
        hm.put(PimTimeZoneType.CARACAS, "GMT-4");
        hm.put(PimTimeZoneType.INDIANA, "GMT-5");
        hm.put(PimTimeZoneType.BOGOTA, "GMT-5");
        hm.put(PimTimeZoneType.SASKATCHEWAN, "GMT-6");
        hm.put(PimTimeZoneType.MEXICO_CITY, "GMT-6");
        hm.put(PimTimeZoneType.ARIZONA, "GMT-7");
        hm.put(PimTimeZoneType.ENIWETOK, "GMT-12");
        hm.put(PimTimeZoneType.FIJI, "GMT+12");
        hm.put(PimTimeZoneType.MAGADAN, "GMT+11");
        hm.put(PimTimeZoneType.HOBART, "GMT+10");
        hm.put(PimTimeZoneType.GUAM, "GMT+10");
        hm.put(PimTimeZoneType.DARWIN, "GMT+09:30");
        hm.put(PimTimeZoneType.BEIJING, "GMT+8");
        hm.put(PimTimeZoneType.ALMATY, "GMT+6");
        hm.put(PimTimeZoneType.ISLAMABAD, "GMT+5");
        hm.put(PimTimeZoneType.KABUL, "GMT+04:30");
        hm.put(PimTimeZoneType.CAIRO, "GMT+2");
        hm.put(PimTimeZoneType.HARARE, "GMT+2");
        hm.put(PimTimeZoneType.MOSCOW, "GMT+3");

        // the reverse map: each offset to the first time zone that has it
        Iterator iterator = hm.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keeping only the first key means list order decides the result: GMT goes to UTC,
            // which is listed ahead of GMT, LISBON and MONROVIA, and GMT+2 goes to EASTERN_EUROPE
            // rather than ATHENS, ISRAEL, CAIRO or HARARE.
            if (!hmi.containsKey(entry.getValue()))
                hmi.put(entry.getValue(), entry.getKey());
        }
    }

    public static String getType(PimTimeZoneType pimTimeZoneType)
    {
        return (String) hm.get(pimTimeZoneType);
    }

    public static PimTimeZoneType getType(String type)
    {
        if (type == null)
        {
            return null;
        }
        else
        {
            // Only an exact string match succeeds, so a form not in the list, such as GMT+01:00,
            // returns null just like an unknown value.
            return (PimTimeZoneType) hmi.get(type);
        }
    }
}
