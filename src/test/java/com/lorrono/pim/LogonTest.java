/*
 * Checks logon and logoff, and the PimException codes of failed operations, against the
 * ExchangeStandIn server. Each assert helper makes one call and fails the test if it returns. If
 * the call throws, the helper compares the exception's code. One test stops the server and
 * restarts it in a finally block.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimItems;

import org.junit.Test;

public class LogonTest extends StandInTestCase
{
    @Test
    public void logonGivesTheFoldersAndLogoffEndsTheSession() throws Exception
    {
        PimContainer container = logon();
        container.setTimeZone(PimTimeZoneType.CENTRAL);
        assertTrue(container.getFolder(PimFolderType.CALENDAR) instanceof PimCalendar);
        container.logoff();
        // After logoff, getFolder throws code 9, the same code a container that never logged on
        // gets.
        assertCode(9, container, PimFolderType.CALENDAR);
    }

    @Test
    public void logonErrorsCarryTheirCodes() throws Exception
    {
        // A container with no user info at all fails with code 2.
        assertLogonCode(2, PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV));
        assertLogonCode(3, container("testdomain/hello", "wrong", "hello"));
        assertLogonCode(4, container("testdomain/hello", "password", "nobody"));
        // This container is built while the server runs, but its logon is tried only after the
        // stop.
        PimContainer down = container("testdomain/hello", "password", "hello");
        PimContainer loggedOn = logon();
        // Both item sets are taken from a logged-on container before the stop, so their counts are
        // asked of a server that no longer answers.
        PimItems appointments = ((PimCalendar)loggedOn.getFolder(PimFolderType.CALENDAR)).getAppointmentItems();
        PimItems contacts = ((PimAddressBook)loggedOn.getFolder(PimFolderType.PERSONAL_ADDRESS_BOOK)).getAddressEntryItems();
        standIn.stop();
        try
        {
            assertLogonCode(6, down);
            // a count the server can't give is an error, not an empty folder
            assertCountCode(6, appointments);
            assertCountCode(6, contacts);
        }
        finally
        {
            // startStandIn starts on a new free port; later containers call url() and follow it.
            startStandIn();
        }
        assertCode(9, PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV), PimFolderType.INBOX);
        try
        {
            PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV).logoff();
            fail("logoff before logon");
        }
        catch(PimException e)
        {
            assertEquals(9, e.getCode());
        }
    }

    /**
     * Besides the code, the exception must carry a non-empty message.
     */
    private static void assertLogonCode(long code, PimContainer container)
    {
        try
        {
            container.logon();
            fail("logon should fail with " + code);
        }
        catch(PimException e)
        {
            assertEquals(code, e.getCode());
            assertTrue(e.getMessage().length() > 0);
        }
    }

    private static void assertCountCode(long code, PimItems items)
    {
        try
        {
            items.getCount();
            fail("getCount should fail with " + code);
        }
        catch(PimException e)
        {
            assertEquals(code, e.getCode());
        }
    }

    private static void assertCode(long code, PimContainer container, PimFolderType folderType)
    {
        try
        {
            container.getFolder(folderType);
            fail("getFolder should fail with " + code);
        }
        catch(PimException e)
        {
            assertEquals(code, e.getCode());
        }
    }
}
