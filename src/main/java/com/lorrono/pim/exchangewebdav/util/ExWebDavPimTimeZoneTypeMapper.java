/*
 * Translates between PimTimeZoneType constants and numeric string codes in both directions, using
 * two static maps filled once when the class loads. The forward map is written out by hand and the
 * reverse map is derived from it afterwards, so a new zone needs only one put here for both
 * lookups to know it. Both lookups return null when nothing matches.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimTimeZoneType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExWebDavPimTimeZoneTypeMapper
{
	/**
	 * Forward map from PimTimeZoneType to its code string; it is a raw HashMap, so lookups cast
	 * their results.
	 */
	private static HashMap hm;
	/**
	 * Reverse map from code string to PimTimeZoneType, filled only from hm at the end of the
	 * static block.
	 */
	private static HashMap hmi;
	
	static
	{
		hm = new HashMap();
		hmi= new HashMap();
		
		// Codes run from "0" to "51" with no repeats, which keeps the reverse map one-to-one; a
		// repeated code would leave only one of its zones reachable from getType(String),
		// depending on iteration order.
		hm.put(PimTimeZoneType.UTC,"0");
		hm.put(PimTimeZoneType.GMT,"1");
		hm.put(PimTimeZoneType.LISBON,"2");
		hm.put(PimTimeZoneType.PARIS,"3");
		hm.put(PimTimeZoneType.BERLIN,"4");
		hm.put(PimTimeZoneType.EASTERN_EUROPE,"5");
		hm.put(PimTimeZoneType.PRAGUE,"6");
		hm.put(PimTimeZoneType.ATHENS,"7");
		hm.put(PimTimeZoneType.BRASILIA,"8");
		hm.put(PimTimeZoneType.ATLANTIC_CANADA,"9");
		hm.put(PimTimeZoneType.EASTERN,"10");
		hm.put(PimTimeZoneType.CENTRAL,"11");
		hm.put(PimTimeZoneType.MOUNTAIN,"12");
		hm.put(PimTimeZoneType.PACIFIC,"13");
		hm.put(PimTimeZoneType.ALASKA,"14");
		hm.put(PimTimeZoneType.HAWAII,"15");
		hm.put(PimTimeZoneType.MIDWAY_ISLAND,"16");
		hm.put(PimTimeZoneType.WELLINGTON,"17");
		hm.put(PimTimeZoneType.BRISBANE,"18");
		hm.put(PimTimeZoneType.ADELAIDE,"19");
		hm.put(PimTimeZoneType.TOKYO,"20");
		hm.put(PimTimeZoneType.HONGKONG,"21");
		hm.put(PimTimeZoneType.BANGKOK,"22");
		hm.put(PimTimeZoneType.BOMBAY,"23");
		hm.put(PimTimeZoneType.ABUDHABI,"24");
		hm.put(PimTimeZoneType.TEHRAN,"25");
		hm.put(PimTimeZoneType.BAGHDAD,"26");
		hm.put(PimTimeZoneType.ISRAEL,"27");
		hm.put(PimTimeZoneType.NEWFOUNDLAND,"28");
		hm.put(PimTimeZoneType.AZORES,"29");
		hm.put(PimTimeZoneType.MIDATLANTIC,"30");
		hm.put(PimTimeZoneType.MONROVIA,"31");
		hm.put(PimTimeZoneType.BUENOS_AIRES,"32");
		hm.put(PimTimeZoneType.CARACAS,"33");
		hm.put(PimTimeZoneType.INDIANA,"34");
		hm.put(PimTimeZoneType.BOGOTA,"35");
		hm.put(PimTimeZoneType.SASKATCHEWAN,"36");
		hm.put(PimTimeZoneType.MEXICO_CITY,"37");
		hm.put(PimTimeZoneType.ARIZONA,"38");
		hm.put(PimTimeZoneType.ENIWETOK,"39");
		hm.put(PimTimeZoneType.FIJI,"40");
		hm.put(PimTimeZoneType.MAGADAN,"41");
		hm.put(PimTimeZoneType.HOBART,"42");
		hm.put(PimTimeZoneType.GUAM,"43");
		hm.put(PimTimeZoneType.DARWIN,"44");
		hm.put(PimTimeZoneType.BEIJING,"45");
		hm.put(PimTimeZoneType.ALMATY,"46");
		hm.put(PimTimeZoneType.ISLAMABAD,"47");
		hm.put(PimTimeZoneType.KABUL,"48");
		hm.put(PimTimeZoneType.CAIRO,"49");
		hm.put(PimTimeZoneType.HARARE,"50");
		hm.put(PimTimeZoneType.MOSCOW,"51");
		
		// the reverse map: each code to its time zone
		Iterator iterator = hm.entrySet().iterator();
		while(iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			hmi.put(entry.getValue(), entry.getKey());
		}
	}
	
	
	/**
	 * Returns the code for a zone, e.g. BERLIN gives "4"; a zone with no entry, or null, gives
	 * null.
	 */
	public static String getType(PimTimeZoneType pimTimeZoneType)
	{
		return (String) hm.get(pimTimeZoneType);
	}
	
	
	/**
	 * Reverse lookup with exact string matching: "13" gives PACIFIC, while "52" or " 13" gives
	 * null.
	 */
	public static PimTimeZoneType getType(String type)
	{
		if (type == null)
		{
			return null;
		}
		return (PimTimeZoneType)hmi.get(type);
	}
	
}
