/*
 * Logs on to an Exchange mailbox over WebDAV through a PIM container, adds one appointment to its
 * calendar folder with a free busy status, saves it and logs off. The username, password, mailbox
 * and WebDAV URL are set on a user info object before logon is called. The URL comes from the
 * exchange.url system property, or a default when it is unset. A PIM failure prints its error code
 * and message, and any other failure prints a stack trace.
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

public class TestLorronoPimWebdav {
    public static void main(String[] args) {
        try {
            PimContainer container = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
            PimUserInfo pimInfo = container.addUserInfo();
            pimInfo.set(PimUserInfoParameter.EXCHANGE_USERNAME,
                        "exampledomain/test_user");
            pimInfo.set(PimUserInfoParameter.EXCHANGE_PASSWORD, "password");
            pimInfo.set(PimUserInfoParameter.EXCHANGE_MAILBOX,
                        "test_user");
            // Run with -Dexchange.url=... to point at another server without changing the code.
            pimInfo.set(PimUserInfoParameter.EXCHANGE_WEBDAV_URL,
                        System.getProperty("exchange.url", "http://exchange.example"));
            container.logon();
            container.setTimeZone(PimTimeZoneType.ARIZONA);
            PimCalendar calendar = (PimCalendar)container.getFolder(PimFolderType.
                    CALENDAR);
            PimAppointmentItems appts = calendar.getAppointmentItems();
            PimAppointmentItem pimAppointmentItem =
                    appts.addAppointmentItem();
            pimAppointmentItem.setSubject("Test For Free/Busy status");
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(new Date());
            // Only the day, hour and minute are changed, so the month, year, seconds and
            // milliseconds stay those of now. For example, if today is the 20th, the start falls
            // on the 12th of this month at 08:30.
            startCal.set(Calendar.DAY_OF_MONTH, 12);
            startCal.set(Calendar.HOUR_OF_DAY, 8);
            startCal.set(Calendar.MINUTE, 30);
            pimAppointmentItem.setStartTime(startCal.getTime());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(new Date());
            endCal.set(Calendar.DAY_OF_MONTH, 12);
            // The end keeps the same date and moves to 12:30, giving a four-hour appointment.
            endCal.set(Calendar.HOUR_OF_DAY, 12);
            endCal.set(Calendar.MINUTE, 30);
            pimAppointmentItem.setEndTime(endCal.getTime());
            pimAppointmentItem.setLocation("Main Office");
            pimAppointmentItem.setText("This is the text");
            pimAppointmentItem.setBusyStatusType(PimBusyStatusType.FREE);
            pimAppointmentItem.setLocation("This is location");
            // The item is saved only here, after every field has been set.
            pimAppointmentItem.update();
            container.logoff();
        } catch(PimException e) {
            // This handler must come before the general Exception one, since Java rejects a catch
            // for a subclass that follows a catch for its superclass.
            System.out.println("error code =" + e.getCode());
            System.out.println("error message=" + e.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
