/*
 * Logs on to a PIM container of the EXCHANGE_WEBDAV type with both WebDAV and LDAP settings. It
 * walks the global address book in ascending order with a first-name filter and prints each entry,
 * then that entry's members if it has any. System.exit(0) follows that walk. The later statements
 * build a daily recurring appointment with exception dates, save it, reload it by ID and replace
 * its exceptions, then print a filtered personal address book. In both save steps the recurrence
 * pattern is updated before its appointment.
 */
import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimRecurrencePatternDayType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exchangewebdav.ExWebDavPimNewRecurrencePatternItem;
import com.lorrono.pim.exchangewebdav.ExWebDavPimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class Test {


    public static void main (String[] args){
        try {
            PimContainer pc = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
            PimUserInfo pimUserInfo = pc.addUserInfo();
            pimUserInfo.set(PimUserInfoParameter.EXCHANGE_USERNAME, "testdomain/hello");
            pimUserInfo.set(PimUserInfoParameter.EXCHANGE_PASSWORD, "password");
            pimUserInfo.set(PimUserInfoParameter.EXCHANGE_MAILBOX, "hello");
            // The URL, the LDAP server and the LDAP port can each be overridden with a system
            // property, and fall back to the defaults shown. The port is passed as a string.
            pimUserInfo.set(PimUserInfoParameter.EXCHANGE_WEBDAV_URL,System.getProperty("exchange.url", "http://10.1.1.191"));
            pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_SERVER, System.getProperty("ldap.server", "10.1.1.190"));
            // The LDAP bind user and the address-book base are both given as distinguished names
            // under the same Users container.
            pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_USERNAME, "CN=hello,CN=Users,DC=TESTDOMAIN,DC=NET");
            pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_PASSWORD, "password");
            pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_PORT, System.getProperty("ldap.port", "389"));
            pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_AB_BASE, "CN=Users,DC=TESTDOMAIN,DC=NET");
            // logon comes after every user-info parameter is set.
            pc.logon();
            PimAddressBook gab = (PimAddressBook)pc.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK);
            PimAddressEntryItems abentries = gab.getAddressEntryItems();
            // Sort order, first-name filter and AND operand are all set on the collection before
            // getFirstAddressEntryItem starts reading it.
            abentries.sort(PimSortType.ASCENDING);
            PimAddressEntryItemFilter filter = abentries.getAddressEntryItemFilter();
            filter.setFirstName("A");
            filter.setOperand(PimFilterOperandType.AND);
            // Reading is cursor-style: getFirst starts, getNext advances, and a null result ends
            // the loop.
            PimAddressEntryItem ae = abentries.getFirstAddressEntryItem();
            while (ae != null) {
                System.out.println("ID="+ae.getID()+" FirstName ="+ae.getFirstName() +" LastName =" + ae.getLastName() + " Name is =" + ae.getName() + " EMAIL =" +ae.getEmailAddress()+" Company=" +ae.getCompanyName());
                // getMembers can return null, which the check skips. The inner loop uses the
                // members collection's own cursor, separate from the one on abentries.
                PimAddressEntryItems members = ae.getMembers();
                if (members != null) {
                    PimAddressEntryItem member = members.getFirstAddressEntryItem();
                    while(member != null) {
                        System.out.println("+++++++++++++++++++++++++++++++ID="+member.getID()+" FirstName ="+member.getFirstName() +" LastName =" + member.getLastName() + " Name is =" + member.getName() + " EMAIL =" +member.getEmailAddress()+" Company=" +member.getCompanyName());
                        member = members.getNextAddressEntryItem();
                    } 
                    
                }
                ae = abentries.getNextAddressEntryItem();
            }
            System.exit(0);
            PimCalendar cal = (PimCalendar)pc.getFolder(PimFolderType.CALENDAR, "hello");
            PimAppointmentItems appts = cal.getAppointmentItems();
            PimAppointmentItem pimAppointmentItem = appts.addAppointmentItem();
            pimAppointmentItem.setSubject("created thru api");
            pimAppointmentItem.setText("testing first line \n testing second line \n testing third line");
            // Start and end reuse today's date in the default zone, giving 08:30:00 to 16:30. The
            // end seconds and both milliseconds keep the current time's values.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date());
            startCal.set(Calendar.HOUR_OF_DAY, 8);
            startCal.set(Calendar.MINUTE, 30);
            startCal.set(Calendar.SECOND, 0);
            pimAppointmentItem.setStartTime(startCal.getTime());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date());
            endCal.set(Calendar.HOUR_OF_DAY, 16);
            endCal.set(Calendar.MINUTE, 30);
            pimAppointmentItem.setEndTime(endCal.getTime());
            
            // Only day and month are changed, so year and time of day come from now. Example: run
            // on 15 March, this prints 30 June of the same year.
            Calendar endrecurCal = Calendar.getInstance();
            
            endrecurCal.set(Calendar.DAY_OF_MONTH, 30);
            endrecurCal.set(Calendar.MONTH, 5); // 5 is june
            System.out.println("end cal ="+ endrecurCal.getTime());
            // The cast requires the pattern of a newly added item to be
            // ExWebDavPimNewRecurrencePatternItem. Any other type throws ClassCastException, which
            // the outer catch prints.
            ExWebDavPimNewRecurrencePatternItem recurrencePatternItem = (ExWebDavPimNewRecurrencePatternItem)pimAppointmentItem.getRecurrencePatternItem();
            Calendar ec = Calendar.getInstance();
            Vector deletedDays = new Vector();
            deletedDays.add(new Integer(1));
            deletedDays.add(new Integer(2));
            
            Vector exceptionDays = new Vector();
            Calendar ccal = Calendar.getInstance();
            // getTime returns a new Date each call, so changing ccal after the first add leaves
            // day 23 in the vector; the list holds days 23 and 26 at the current time.
            ccal.setTime(new Date());
            ccal.set(Calendar.DAY_OF_MONTH, 23);
            exceptionDays.add(ccal.getTime());
            ccal.set(Calendar.DAY_OF_MONTH, 26);
            exceptionDays.add(ccal.getTime());
            recurrencePatternItem.setExceptionDates(exceptionDays);
            // This builds a daily pattern with an interval of 1 day, ending at endrecurCal's date.
            recurrencePatternItem.createDailyEveryNDays(endrecurCal.getTime(), 1);
            Vector weekDays = new Vector();
            weekDays.add(PimRecurrencePatternDayType.MONDAY);
            weekDays.add(PimRecurrencePatternDayType.SATURDAY);
           
            // The pattern is saved first and the appointment after it, and getID is read once both
            // are done.
            recurrencePatternItem.update();
            pimAppointmentItem.update();
            String pimItemId = pimAppointmentItem.getID();
            
            // The item is reloaded by ID, and its pattern is cast to the class for existing items,
            // not the one used for new items.
            PimAppointmentItem originalAppointment = appts.getAppointmentItem(pimItemId);
            ExWebDavPimRecurrencePatternItem oldRecur = (ExWebDavPimRecurrencePatternItem)originalAppointment.getRecurrencePatternItem();

           // New exception dates, days 28 and 29 of this month, are passed to the reloaded
           // pattern, which is updated before its appointment.
           Vector exceptionDates = new Vector();
           Calendar exCal = Calendar.getInstance();
           exCal.setTime(new Date());
           exCal.set(Calendar.DAY_OF_MONTH, 28);
           exceptionDates.add(exCal.getTime());
           exCal.set(Calendar.DAY_OF_MONTH, 29);
           exceptionDates.add(exCal.getTime());
           oldRecur.setExceptionDates(exceptionDates);
          
           oldRecur.update();
            originalAppointment.update();
            System.exit(0);
             PimAddressBook ab = (PimAddressBook)pc.getFolder(PimFolderType.PERSONAL_ADDRESS_BOOK);
            
            PimAddressEntryItems entries = ab.getAddressEntryItems();
            // The count is printed before and after the first- and last-name filter and the sort
            // are set, so the two lines show what those settings change.
            System.out.println(" count is before =" + entries.getCount());
            PimAddressEntryItemFilter filter1 = entries.getAddressEntryItemFilter();
            filter1.setFirstName("a");
            filter1.setLastName("a");
            entries.sort(PimSortType.ASCENDING);
            System.out.println("count is after =" + entries.getCount());
            PimAddressEntryItem thisEntry = entries.getFirstAddressEntryItem();
            while(thisEntry != null){
                System.out.println("FirstName="+thisEntry.getFirstName()+" LastName="+thisEntry.getLastName());
                thisEntry = entries.getNextAddressEntryItem();
            }
            // logoff ends the session after the personal address book walk.
            pc.logoff();
            
           
            
        }catch(Exception e) {
            // Any exception, including PimException, only has its stack trace printed here.
            e.printStackTrace();
        }
    }
}
