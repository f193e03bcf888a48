/*
 * Exercises the calendar folder of the Exchange WebDAV container through a session opened by
 * StandInTestCase's logon. Small helpers build GMT dates in March 2027, fetch a mailbox's
 * appointment collection, add an unsaved appointment with subject and times, and collect subjects
 * by walking the collection's first/next cursor. Each test adds appointments, stores them with
 * update, then reads them back by ID. The reads check the fields, all-day boundaries in the
 * session time zone, a refused backwards time range, recurrence pattern strings and exception
 * dates, deletion, and listing and sort order. Some checks go through the session's HTTP connector
 * to read or write raw WebDAV properties.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimContainer;
import com.lorrono.pim.exchangewebdav.ExWebDavPimNewRecurrencePatternItem;
import com.lorrono.pim.exchangewebdav.ExWebDavPimRecurrencePatternItem;
import com.lorrono.pim.exchangewebdav.ExWebDavPimSession;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimNthRecurParameter;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimYearlyRecurParameter;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimReminderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

public class CalendarTest extends StandInTestCase
{
    /**
     * Builds a GMT instant on the given day of March 2027 at hour:00:00.000, so date(3, 9) is 3
     * March 2027 09:00 GMT.
     */
    private static Date date(int day, int hour)
    {
        // GMT keeps the expected instants independent of the JVM's default zone, which the all-day
        // checks depend on.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Without clear() the milliseconds of the current time would stay in the calendar, and two
        // calls with the same arguments would not compare equal.
        cal.clear();
        cal.set(2027, Calendar.MARCH, day, hour, 0, 0);
        return cal.getTime();
    }

    /**
     * The tests pass null for the logged-on user's own calendar and a mailbox name for another
     * user's calendar.
     */
    private static PimAppointmentItems appointments(PimContainer container, String mailbox) throws Exception
    {
        return ((PimCalendar)container.getFolder(PimFolderType.CALENDAR, mailbox)).getAppointmentItems();
    }

    /**
     * Only sets fields in memory; the caller must call update for the appointment to be stored and
     * get an ID.
     */
    private static PimAppointmentItem create(PimAppointmentItems appts, String subject, Date start, Date end) throws Exception
    {
        PimAppointmentItem appt = appts.addAppointmentItem();
        appt.setSubject(subject);
        appt.setStartTime(start);
        appt.setEndTime(end);
        return appt;
    }

    /** Subjects of the appointments, walked with first/next */
    private static List subjects(PimAppointmentItems appts) throws Exception
    {
        List subjects = new ArrayList();
        // The cursor lives in the collection, so each call restarts from getFirstAppointmentItem
        // and stops when getNextAppointmentItem returns null.
        for(PimAppointmentItem appt = appts.getFirstAppointmentItem(); appt != null; appt = appts.getNextAppointmentItem())
        {
            subjects.add(appt.getSubject());
        }
        return subjects;
    }

    @Test
    public void createdAppointmentIsReadBackWithItsFields() throws Exception
    {
        PimContainer container = logon();
        PimAppointmentItems appts = appointments(container, null);
        // The end is 3 March 10:00 plus 30 minutes, which is 10:30, so the appointment spans 09:00
        // to 10:30, or 90 minutes.
        Date end = new Date(date(3, 10).getTime() + 30 * 60 * 1000L);
        PimAppointmentItem appt = create(appts, "Planning", date(3, 9), end);
        appt.setText("first line\nsecond line");
        appt.setLocation("Room 1");
        appt.setImportance(PimImportanceType.HIGH);
        appt.setBusyStatusType(PimBusyStatusType.TENTATIVE);
        PimReminderItem reminder = appt.getReminderItem();
        reminder.setNoOfMinutesBeforeStart(15);
        // The reminder is stored with its own update before the appointment's update.
        reminder.update();
        appt.update();
        String id = appt.getID();
        assertNotNull(id);

        PimAppointmentItem read = appts.getAppointmentItem(id);
        assertEquals(id, read.getID());
        assertEquals("Planning", read.getSubject());
        assertEquals("first line\nsecond line", read.getText());
        assertEquals("Room 1", read.getLocation());
        assertEquals(date(3, 9), read.getStartTime());
        assertEquals(end, read.getEndTime());
        assertEquals(90, read.getDuration());
        assertFalse(read.isAllDayEvent());
        assertEquals(PimImportanceType.HIGH, read.getImportance());
        assertEquals(PimCalendarType.APPOINTMENT, read.getType());
        assertEquals(15, read.getReminderItem().getNoOfMinutesBeforeStart());
        // Moving the end one hour, to 11:30, stretches the duration from 90 to 150 minutes.
        read.setEndTime(new Date(end.getTime() + 60 * 60 * 1000L));
        read.setImportance(PimImportanceType.LOW);
        read.update();
        assertEquals(150, appts.getAppointmentItem(id).getDuration());
        assertEquals(PimImportanceType.LOW, appts.getAppointmentItem(id).getImportance());
        // An unknown ID is expected to give null, not an exception.
        assertNull(appts.getAppointmentItem("no-such-id"));
        // the busy status set at creation stays
        ExWebDavPimSession session = ((ExWebDavPimContainer)container).getExWebDavPimSession();
        // Runs a WebDAV SQL search for the busy-status property of the item whose DAV:uid is the
        // ID, and checks that TENTATIVE appears as element text. The later update never set a busy
        // status, so this also shows that the update did not reset it.
        assertTrue(session.getHttpConnector().sendSearch("/exchange/hello/Calendar", "<?xml version=\"1.0\"?><D:searchrequest xmlns:D=\"DAV:\"><D:sql>SELECT \""
            + WebDavField.BUSYSTATUS.getActualNameSpaceWithProperty() + "\" FROM \"/exchange/hello/Calendar\" WHERE \"DAV:uid\" = '" + id + "'</D:sql></D:searchrequest>")
            .getText().contains(">TENTATIVE<"));

        // an appointment that another client saved with no all-day property
        Vector props = new Vector();
        // Writes a bare item directly with PROPPATCH. It starts at 08:00 on 3 March, before
        // Planning at 09:00, so it is first in start order. The reader must then report it as not
        // all-day, even though the all-day property is absent.
        props.add(new PropertyHolder(WebDavField.OUTLOOKMESSAGECLASS, "IPM.Appointment"));
        props.add(new PropertyHolder(WebDavField.DTSTART, "2027-03-03T08:00:00.000Z"));
        props.add(new PropertyHolder(WebDavField.DTEND, "2027-03-03T08:30:00.000Z"));
        session.getHttpConnector().sendRequest("PROPPATCH", session.getRootFolderName() + "/hello/Calendar/Other.EML", WebDavHelper.createPropertyUpdateXml(props));
        assertFalse(appts.getFirstAppointmentItem().isAllDayEvent());
    }

    @Test
    public void allDayEventIsMovedToDayBoundariesOfTheSessionTimeZone() throws Exception
    {
        PimContainer container = logon();
        // Arizona is seven hours behind GMT, so local midnights fall at 07:00 GMT.
        container.setTimeZone(PimTimeZoneType.ARIZONA);
        PimAppointmentItems appts = appointments(container, null);
        // The range is 5 March 15:00 to 6 March 15:00 GMT, which is 08:00 to 08:00 in Arizona.
        // All-day widens it to the local midnights before the start and after the end.
        PimAppointmentItem appt = create(appts, "Holiday", date(5, 15), date(6, 15));
        appt.setAllDayEvent(true);
        appt.update();
        PimAppointmentItem read = appts.getAppointmentItem(appt.getID());
        assertTrue(read.isAllDayEvent());
        // GMT-7: 5 March 00:00 to 7 March 00:00 local
        assertEquals(date(5, 7), read.getStartTime());
        assertEquals(date(7, 7), read.getEndTime());

        // a timed appointment made all-day after an update, in GMT+2
        container.setTimeZone(PimTimeZoneType.ATHENS);
        // In Athens this is 8 March 17:00 to 9 March 17:00. All-day should give 8 March 00:00 to
        // 10 March 00:00 local, which is 7 March 22:00 to 9 March 22:00 GMT.
        PimAppointmentItem timed = create(appts, "Trip", date(8, 15), date(9, 15));
        timed.update();
        read = appts.getAppointmentItem(timed.getID());
        // The times are stored in one update before the flag is set in a second update. This
        // checks that all-day also applies to an item that was read back and already changed.
        read.setStartTime(date(8, 15));
        read.setEndTime(date(9, 15));
        read.update();
        read.setAllDayEvent(true);
        read.update();
        read = appts.getAppointmentItem(timed.getID());
        assertEquals(date(7, 22), read.getStartTime());
        assertEquals(date(9, 22), read.getEndTime());
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception
    {
        // The end, 09:00, lies before the start, 10:00, on the same day.
        PimAppointmentItem appt = create(appointments(logon(), null), "Backwards", date(4, 10), date(4, 9));
        try
        {
            appt.update();
            fail("end before start");
        }
        catch(PimException e)
        {
            // Only a PimException reaches this check; any other exception fails the test.
            assertEquals(13, e.getCode());
        }
    }

    @Test
    public void recurringAppointmentsKeepTheirPatternAndExceptionDates() throws Exception
    {
        PimAppointmentItems appts = appointments(logon(), null);
        // Both exception dates keep the 09:00 start time of the series.
        Vector exceptions = new Vector();
        exceptions.add(date(10, 9));
        exceptions.add(date(12, 9));

        PimAppointmentItem daily = create(appts, "Daily", date(9, 9), date(9, 10));
        // The cast expects the pattern of a not yet stored appointment to be of the New variant.
        ExWebDavPimNewRecurrencePatternItem pattern = (ExWebDavPimNewRecurrencePatternItem)daily.getRecurrencePatternItem();
        pattern.setExceptionDates(exceptions);
        // Every two days until 30 March 09:00 GMT, which comes back as UNTIL=20270330T090000Z.
        pattern.createDailyEveryNDays(date(30, 9), 2);
        // The pattern is stored with its own update before the appointment is.
        pattern.update();
        daily.update();

        // The arguments LAST, FRIDAY and 3 are expected back as BYDAY=FR;BYSETPOS=-1 with
        // INTERVAL=3.
        PimAppointmentItem monthly = create(appts, "Monthly", date(9, 9), date(9, 10));
        ((ExWebDavPimRecurrencePatternItem)monthly.getRecurrencePatternItem()).createMonthlyEveryNMonths(
            1, ExWebDavPimNthRecurParameter.LAST, PimRecurrencePatternDayType.FRIDAY, 3);
        monthly.update();

        // Only a start date is given, and its month and day, 9 March, become
        // BYMONTH=3;BYMONTHDAY=9.
        PimAppointmentItem yearly = create(appts, "Yearly", date(9, 9), date(9, 10));
        ((ExWebDavPimRecurrencePatternItem)yearly.getRecurrencePatternItem()).createYearly(date(9, 9), null, null, null);
        yearly.update();

        ExWebDavPimRecurrencePatternItem readDaily = (ExWebDavPimRecurrencePatternItem)appts.getAppointmentItem(daily.getID()).getRecurrencePatternItem();
        assertEquals("FREQ=DAILY;INTERVAL=2;UNTIL=20270330T090000Z", readDaily.getRecurrencePatternString());
        // The exception dates come back equal to the stored Vector, in the same order and at the
        // same instants.
        assertEquals(exceptions, readDaily.getExceptionDates());
        assertEquals("FREQ=MONTHLY;INTERVAL=3;BYDAY=FR;BYSETPOS=-1",
            ((ExWebDavPimRecurrencePatternItem)appts.getAppointmentItem(monthly.getID()).getRecurrencePatternItem()).getRecurrencePatternString());
        ExWebDavPimRecurrencePatternItem readYearly = (ExWebDavPimRecurrencePatternItem)appts.getAppointmentItem(yearly.getID()).getRecurrencePatternItem();
        assertEquals("FREQ=YEARLY;INTERVAL=1;BYMONTH=3;BYMONTHDAY=9", readYearly.getRecurrencePatternString());
        assertTrue(readYearly.isItRecurringItem());

        // every day of the second week of June, yearly
        readYearly.createYearly(1, ExWebDavPimNthRecurParameter.SECOND, PimRecurrencePatternDayType.DAY, ExWebDavPimYearlyRecurParameter.JUNE);
        // No update is made, so the string reflects the pattern changed in memory. DAY expands to
        // all seven weekdays, SECOND becomes BYSETPOS=2 and JUNE becomes BYMONTH=6.
        assertEquals("FREQ=YEARLY;INTERVAL=1;BYMONTH=6;BYDAY=SU,MO,TU,WE,TH,FR,SA;BYSETPOS=2", readYearly.getRecurrencePatternString());
    }

    @Test
    public void changedAppointmentIsStoredAndDeletedOneIsGone() throws Exception
    {
        PimAppointmentItems appts = appointments(logon(), null);
        PimAppointmentItem appt = create(appts, "Review", date(15, 9), date(15, 10));
        ((ExWebDavPimRecurrencePatternItem)appt.getRecurrencePatternItem()).createMonthlyEveryNMonths(15, null, null, 1);
        appt.update();
        String id = appt.getID();

        PimAppointmentItem read = appts.getAppointmentItem(id);
        read.setSubject("Review moved");
        read.setStartTime(date(16, 11));
        read.setEndTime(date(16, 12));
        Vector exceptions = new Vector();
        // This excludes the series' first occurrence, 15 March 09:00, while the start itself moves
        // to 16 March.
        exceptions.add(date(15, 9));
        ((ExWebDavPimRecurrencePatternItem)read.getRecurrencePatternItem()).setExceptionDates(exceptions);
        // A single update stores the subject, the times and the exception dates together.
        read.update();

        PimAppointmentItem again = appts.getAppointmentItem(id);
        assertEquals("Review moved", again.getSubject());
        assertEquals(date(16, 11), again.getStartTime());
        assertEquals(date(16, 12), again.getEndTime());
        ExWebDavPimRecurrencePatternItem pattern = (ExWebDavPimRecurrencePatternItem)again.getRecurrencePatternItem();
        assertEquals("FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=15", pattern.getRecurrencePatternString());
        assertEquals(exceptions, pattern.getExceptionDates());

        again.delete();
        // After delete, the lookup by the same ID gives null.
        assertNull(appts.getAppointmentItem(id));
    }

    @Test
    public void listWalksAllAppointmentsInStartOrderAndSortReverses() throws Exception
    {
        PimContainer container = container("testdomain/Administrator", "password", "Administrator");
        // container() hands back a container that still has to be logged on here.
        container.logon();
        // another user's calendar: created and listed there only
        PimAppointmentItems appts = appointments(container, "otheruser");
        // The appointments are created out of start order (21st, 20th, 22nd), so a listing in
        // creation order would fail the check.
        create(appts, "Second", date(21, 9), date(21, 10)).update();
        create(appts, "First", date(20, 9), date(20, 10)).update();
        create(appts, "Third", date(22, 9), date(22, 10)).update();

        // A fresh collection is fetched so the listing reflects all three stored updates.
        PimAppointmentItems list = appointments(container, "otheruser");
        assertEquals(3, list.getCount());
        List expected = new ArrayList();
        expected.add("First");
        expected.add("Second");
        expected.add("Third");
        assertEquals(expected, subjects(list));
        assertEquals("Third", list.getLastAppointmentItem().getSubject());
        // getPrevious steps back from the cursor that getLast left on Third.
        assertEquals("Second", list.getPreviousAppointmentItem().getSubject());

        // sorted after it was walked: searched again
        list.sort(PimSortType.DESCENDING);
        // The walk is repeated after the sort, so the reversed order must come from the sort and
        // not from the old cursor.
        java.util.Collections.reverse(expected);
        assertEquals(expected, subjects(list));
        // The three appointments live only in otheruser's calendar, not in the logged-on user's
        // own.
        assertFalse(subjects(appointments(container, null)).contains("First"));
    }
}
