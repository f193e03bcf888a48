/*
 * Defines a closed list of fifty-two user time-zone constants, each carrying only its own
 * identifier as its name. Nothing here holds an offset or a rule, so anything that turns a zone
 * into a clock time must map these names itself. The private constructor means these are the only
 * instances, so comparing with == or the inherited equals gives the same answer.
 */
package com.lorrono.pim;

/**
 * Holds a time zone of the user.
 */
public class PimTimeZoneType
{
    /**
     * Set once by the constructor and never changed afterward in this class, so a constant's name
     * is fixed for the life of the program.
     */
    private String m_szName;

    /**
     * Private so that no other class can add a zone; a new one needs a further constant in this
     * list.
     */
    private PimTimeZoneType(String szName)
    {
        m_szName = szName;
    }

    /**
     * Returns the exact identifier text, such as "BUENOS_AIRES" for BUENOS_AIRES, with underscores
     * kept and no spaces.
     */
    public String getName()
    {
        return m_szName;
    }

    /**
     * Delegates to getName(), so string concatenation or logging of a constant prints the same
     * identifier text.
     */
    public String toString()
    {
        return getName();
    }

    /**
     * UTC and GMT are two separate instances with different names, so they never compare equal to
     * each other.
     */
    final public static PimTimeZoneType UTC = new PimTimeZoneType("UTC");
    final public static PimTimeZoneType GMT = new PimTimeZoneType("GMT");
    /**
     * Names are stored exactly as written, so HONGKONG, ABUDHABI and MIDATLANTIC have no
     * underscore while BUENOS_AIRES and MEXICO_CITY do; any lookup by text must use these exact
     * spellings.
     */
    final public static PimTimeZoneType LISBON = new PimTimeZoneType("LISBON");
    final public static PimTimeZoneType PARIS = new PimTimeZoneType("PARIS");
    final public static PimTimeZoneType BERLIN = new PimTimeZoneType("BERLIN");
    final public static PimTimeZoneType EASTERN_EUROPE = new PimTimeZoneType("EASTERN_EUROPE");
    final public static PimTimeZoneType PRAGUE = new PimTimeZoneType("PRAGUE");
    final public static PimTimeZoneType ATHENS = new PimTimeZoneType("ATHENS");
    final public static PimTimeZoneType BRASILIA = new PimTimeZoneType("BRASILIA");
    final public static PimTimeZoneType ATLANTIC_CANADA = new PimTimeZoneType("ATLANTIC_CANADA");
    /**
     * Regional labels such as EASTERN and CENTRAL sit beside city names in the same flat list,
     * with nothing grouping or ranking them.
     */
    final public static PimTimeZoneType EASTERN = new PimTimeZoneType("EASTERN");
    final public static PimTimeZoneType CENTRAL = new PimTimeZoneType("CENTRAL");
    final public static PimTimeZoneType MOUNTAIN = new PimTimeZoneType("MOUNTAIN");
    final public static PimTimeZoneType PACIFIC = new PimTimeZoneType("PACIFIC");
    final public static PimTimeZoneType ALASKA = new PimTimeZoneType("ALASKA");
    final public static PimTimeZoneType HAWAII = new PimTimeZoneType("HAWAII");
    final public static PimTimeZoneType MIDWAY_ISLAND = new PimTimeZoneType("MIDWAY_ISLAND");
    final public static PimTimeZoneType WELLINGTON = new PimTimeZoneType("WELLINGTON");
    final public static PimTimeZoneType BRISBANE = new PimTimeZoneType("BRISBANE");
    final public static PimTimeZoneType ADELAIDE = new PimTimeZoneType("ADELAIDE");
    final public static PimTimeZoneType TOKYO = new PimTimeZoneType("TOKYO");
    final public static PimTimeZoneType HONGKONG = new PimTimeZoneType("HONGKONG");
    final public static PimTimeZoneType BANGKOK = new PimTimeZoneType("BANGKOK");
    final public static PimTimeZoneType BOMBAY = new PimTimeZoneType("BOMBAY");
    final public static PimTimeZoneType ABUDHABI = new PimTimeZoneType("ABUDHABI");
    final public static PimTimeZoneType TEHRAN = new PimTimeZoneType("TEHRAN");
    final public static PimTimeZoneType BAGHDAD = new PimTimeZoneType("BAGHDAD");
    final public static PimTimeZoneType ISRAEL = new PimTimeZoneType("ISRAEL");
    final public static PimTimeZoneType NEWFOUNDLAND = new PimTimeZoneType("NEWFOUNDLAND");
    final public static PimTimeZoneType AZORES = new PimTimeZoneType("AZORES");
    final public static PimTimeZoneType MIDATLANTIC = new PimTimeZoneType("MIDATLANTIC");
    final public static PimTimeZoneType MONROVIA = new PimTimeZoneType("MONROVIA");
    final public static PimTimeZoneType BUENOS_AIRES = new PimTimeZoneType("BUENOS_AIRES");
    final public static PimTimeZoneType CARACAS = new PimTimeZoneType("CARACAS");
    final public static PimTimeZoneType INDIANA = new PimTimeZoneType("INDIANA");
    final public static PimTimeZoneType BOGOTA = new PimTimeZoneType("BOGOTA");
    final public static PimTimeZoneType SASKATCHEWAN = new PimTimeZoneType("SASKATCHEWAN");
    final public static PimTimeZoneType MEXICO_CITY = new PimTimeZoneType("MEXICO_CITY");
    final public static PimTimeZoneType ARIZONA = new PimTimeZoneType("ARIZONA");
    final public static PimTimeZoneType ENIWETOK = new PimTimeZoneType("ENIWETOK");
    final public static PimTimeZoneType FIJI = new PimTimeZoneType("FIJI");
    final public static PimTimeZoneType MAGADAN = new PimTimeZoneType("MAGADAN");
    final public static PimTimeZoneType HOBART = new PimTimeZoneType("HOBART");
    final public static PimTimeZoneType GUAM = new PimTimeZoneType("GUAM");
    final public static PimTimeZoneType DARWIN = new PimTimeZoneType("DARWIN");
    final public static PimTimeZoneType BEIJING = new PimTimeZoneType("BEIJING");
    final public static PimTimeZoneType ALMATY = new PimTimeZoneType("ALMATY");
    final public static PimTimeZoneType ISLAMABAD = new PimTimeZoneType("ISLAMABAD");
    final public static PimTimeZoneType KABUL = new PimTimeZoneType("KABUL");
    final public static PimTimeZoneType CAIRO = new PimTimeZoneType("CAIRO");
    final public static PimTimeZoneType HARARE = new PimTimeZoneType("HARARE");
    final public static PimTimeZoneType MOSCOW = new PimTimeZoneType("MOSCOW");
}
