/*
 * Maps PimFieldType values to WebDavField constants through a static table built once when the
 * class loads. getType is a plain lookup, so a field type not put in the table, or null, yields
 * null rather than an error.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimFieldType;

import java.util.HashMap;

public class ExWebDavPimFieldTypeMapper
{
    private static HashMap hm = new HashMap();
    static
    {
        hm.put(PimFieldType.FIRST_NAME, WebDavField.FIRSTNAME);
        hm.put(PimFieldType.LAST_NAME, WebDavField.SN);
        hm.put(PimFieldType.EMAIL_ADDRESS, WebDavField.EMAIL1);
        hm.put(PimFieldType.COMPANY_NAME, WebDavField.O);
        hm.put(PimFieldType.NAME, WebDavField.CN);
        hm.put(PimFieldType.TITLE, WebDavField.TITLE);
        hm.put(PimFieldType.OTHER_STREET, WebDavField.OTHERSTREET);
        hm.put(PimFieldType.OTHER_STATE, WebDavField.OTHERSTATE);
        hm.put(PimFieldType.OTHER_ZIP, WebDavField.OTHERPOSTALCODE);
        hm.put(PimFieldType.OTHER_COUNTRY, WebDavField.OTHERCOUNTRY);
        hm.put(PimFieldType.OTHER_CITY, WebDavField.OTHERCITY);
        hm.put(PimFieldType.EMAIL2, WebDavField.EMAIL2);
        hm.put(PimFieldType.EMAIL3, WebDavField.EMAIL3);
        // Each put links one field type to one WebDavField. A mapping added here reaches getType
        // with no other change, and callers must still check for null on types left out.
        hm.put(PimFieldType.MIDDLE_NAME, WebDavField.MIDDLENAME);
        
    }
    
    
    
    
    public static WebDavField getType(PimFieldType pimFieldType)
    {
        return (WebDavField)hm.get(pimFieldType);
    }
}
