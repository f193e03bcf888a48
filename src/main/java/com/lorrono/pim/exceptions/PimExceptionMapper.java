/*
 * Maps numeric PIM error codes to fixed messages, which PimException.getMessage looks up for its
 * own code. The table is filled once in a static block and only read afterward in the code shown.
 */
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
        hm.put(Long.valueOf(2), "No user info: call addUserInfo before logon");
        hm.put(Long.valueOf(3), "Logon refused: wrong user name or password");
        hm.put(Long.valueOf(4), "Not found on the server");
        hm.put(Long.valueOf(5), "The server refused the request");
        hm.put(Long.valueOf(6), "Cannot connect to the server");
        hm.put(Long.valueOf(9), "Not logged on");
        hm.put(Long.valueOf(13), "The end time is before the start time");
        hm.put(Long.valueOf(33), "Cannot get the ID of the new appointment");
        hm.put(Long.valueOf(41), "Cannot update the address entry");
        hm.put(Long.valueOf(46), "Cannot find the root folder of the mailbox");
        hm.put(Long.valueOf(71), "A member has no valid e-mail address");
        hm.put(Long.valueOf(74), "The answer of the server is not valid XML");
    }

    public static String getPimExceptionMessage(long lCode)
    {
        // Keys were stored as Long, so the lookup must box with Long.valueOf too, since an Integer
        // key would never match. An unlisted code gives a generic text: the default code -900 of
        // PimException yields "PIM error -900".
        String szMessage = (String)hm.get(Long.valueOf(lCode));
        if(szMessage == null)
        {
            return "PIM error " + lCode;
        }
        return szMessage;
    }
}
