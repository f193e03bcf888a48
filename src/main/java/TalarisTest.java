/*
 * Creates one all-day, busy calendar appointment covering days 12 to 14 of the current month
 * through a PIM container of the EXCHANGE_WEBDAV type, then prints the ID the item reports. The
 * steps run in a fixed order: user info is set before logon, and the time zone is set after logon.
 * Every field of the item is set before one update() call saves it. getID is read after that save,
 * and logoff closes the session.
 */
import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TalarisTest {
    public static void main (String[] args) {
        try{
            PimContainer pimContainer = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
            PimUserInfo pimUserInfo = pimContainer.addUserInfo();
             pimUserInfo.set(PimUserInfoParameter.EXCHANGE_USERNAME, "testdomain/Administrator");
             pimUserInfo.set(PimUserInfoParameter.EXCHANGE_PASSWORD, "password");
             pimUserInfo.set(PimUserInfoParameter.EXCHANGE_MAILBOX,
                          "Administrator");
             // The WebDAV URL is read from the exchange.url system property, so a run can point
             // elsewhere with -Dexchange.url=...; without it the built-in default is used.
             pimUserInfo.set(PimUserInfoParameter.EXCHANGE_WEBDAV_URL,
                          System.getProperty("exchange.url", "http://10.1.1.191"));
            pimContainer.logon();
            pimContainer.setTimeZone(PimTimeZoneType.CENTRAL);
            PimCalendar pimCalendar =
                (PimCalendar)
                pimContainer.getFolder(PimFolderType.CALENDAR);
            PimAppointmentItems pimAppointmentItems =
                    pimCalendar.getAppointmentItems();
             PimAppointmentItem pimAppointmentItem =
                    pimAppointmentItems.addAppointmentItem();
            pimAppointmentItem.setSubject("asdfFinally 3-day all day EVENT");
            // Both calendars use the CST zone, so the day and time fields below are interpreted
            // there and not in the JVM default zone. Only day, hour, minute and second are
            // overwritten, so year, month and milliseconds come from the current time. Example:
            // run in May, this gives May 12 00:00:00 to May 14 23:59:59 CST, three calendar days.
            Calendar startCal =  Calendar.getInstance(TimeZone.getTimeZone("CST"));
            startCal.setTime(new Date());
            startCal.set(Calendar.DAY_OF_MONTH, 12);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            pimAppointmentItem.setStartTime(startCal.getTime());
           Calendar endCal =  Calendar.getInstance(TimeZone.getTimeZone("CST"));
            endCal.setTime(new Date());
            endCal.set(Calendar.DAY_OF_MONTH, 14);

            
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            pimAppointmentItem.setEndTime(endCal.getTime());
            pimAppointmentItem.setLocation("SM");
            pimAppointmentItem.setAllDayEvent(true);
            pimAppointmentItem.setText("This is the text\n" +
            		"Good luck\n");
            pimAppointmentItem.setBusyStatusType(PimBusyStatusType.BUSY);
            // This single update() saves every field set above, and getID is read only after it.
            pimAppointmentItem.update();
            System.out.println("ID=" + pimAppointmentItem.getID());
            pimContainer.logoff();
        } catch(PimException e) {
             // PimException is caught before the general Exception so that its message and error
             // code are printed along with the stack trace.
             System.err.println("PimException: " + e.getMessage());
             System.err.println("PimException Code: " + e.getCode());
             e.printStackTrace();
         } catch(Exception e) {
             e.printStackTrace();
         }
    }

}
