package com.lorrono.pim.exceptions;

import java.util.HashMap;

/**
 * Maps the PIM exception codes to their messages.
 */
public class PimExceptionMapper
{
    private static HashMap hm = new HashMap();
    static
    {
        hm.put(new Long(2), "No user info: call addUserInfo before logon");
        hm.put(new Long(3), "Logon refused: wrong user name or password");
        hm.put(new Long(4), "Not found on the server");
        hm.put(new Long(5), "The server refused the request");
        hm.put(new Long(6), "Cannot connect to the server");
        hm.put(new Long(9), "Not logged on");
        hm.put(new Long(13), "The end time is before the start time");
        hm.put(new Long(33), "Cannot get the ID of the new appointment");
        hm.put(new Long(41), "Cannot update the address entry");
        hm.put(new Long(46), "Cannot find the root folder of the mailbox");
        hm.put(new Long(71), "A member has no valid e-mail address");
        hm.put(new Long(74), "The answer of the server is not valid XML");
    }

    public static String getPimExceptionMessage(long lCode)
    {
        String szMessage = (String)hm.get(new Long(lCode));
        if(szMessage == null)
        {
            return "PIM error " + lCode;
        }
        return szMessage;
    }
}
