/*
 * Runs each program in a separate JVM against the ExchangeStandIn server, then logs on again to
 * check the appointment the program created. find logs on as the given user and mailbox, walks the
 * calendar, and returns the first appointment whose subject equals the given one, or null.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The three programs, run as the README runs them, against the stand-in.
 */
public class ProgramsTest extends StandInTestCase
{
    private static PimAppointmentItem find(String user, String mailbox, String subject) throws Exception
    {
        PimContainer container = container(user, "password", mailbox);
        container.logon();
        PimAppointmentItems appts = ((PimCalendar)container.getFolder(PimFolderType.CALENDAR)).getAppointmentItems();
        for(PimAppointmentItem appt = appts.getFirstAppointmentItem(); appt != null; appt = appts.getNextAppointmentItem())
        {
            if(appt.getSubject().equals(subject))
            {
                return appt;
            }
        }
        return null;
    }

    /** Runs a program in its own JVM (Test ends with System.exit) and returns its output */
    static String run(String program, String ldapPort) throws Exception
    {
        // The child JVM gets this JVM's class path and receives the Exchange URL and LDAP address
        // as system properties. Stderr is merged into the output so a failure message shows
        // everything the program printed.
        Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
            "-Dexchange.url=" + url(), "-Dldap.server=localhost", "-Dldap.port=" + ldapPort, program)
            .redirectErrorStream(true).start();
        // The output is read to end of stream before waitFor, so the child cannot block on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
        // Any exit code other than 0 fails the test, with the program's output as the message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    @Test
    public void talarisTestCreatesAThreeDayAllDayEvent() throws Exception
    {
        run("TalarisTest", "1");
        // If no appointment has this subject, find returns null and the next line throws
        // NullPointerException, which fails the test.
        PimAppointmentItem appt = find("testdomain/Administrator", "Administrator", "asdfFinally 3-day all day EVENT");
        assertTrue(appt.isAllDayEvent());
        assertEquals("SM", appt.getLocation());
        assertEquals("This is the text\nGood luck\n", appt.getText());
        // from 00:00 on the 12th to 00:00 on the 15th, central time
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("CST"));
        start.setTime(appt.getStartTime());
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("CST"));
        end.setTime(appt.getEndTime());
        assertEquals(12, start.get(Calendar.DAY_OF_MONTH));
        // Hour and minute are never negative, so their sum is 0 only at exactly 00:00.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE));
        assertEquals(15, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, end.get(Calendar.HOUR_OF_DAY) + end.get(Calendar.MINUTE));
    }

    @Test
    public void testLorronoPimWebdavCreatesAFreeAppointment() throws Exception
    {
        run("TestLorronoPimWebdav", "1");
        PimAppointmentItem appt = find("exampledomain/test_user", "test_user", "Test For Free/Busy status");
        assertFalse(appt.isAllDayEvent());
        assertEquals("This is location", appt.getLocation());
        assertEquals("This is the text", appt.getText());
        // The millisecond difference divided by 1000 gives seconds; four hours is 4 × 3600 =
        // 14400.
        assertEquals(4L * 3600, (appt.getEndTime().getTime() - appt.getStartTime().getTime()) / 1000);
    }
}
