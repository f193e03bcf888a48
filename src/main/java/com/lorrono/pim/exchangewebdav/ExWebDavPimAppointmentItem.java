/*
 * Extends the appointment item contract with access to the owning WebDAV session and to the start
 * and end times as WebDavDate values.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exchangewebdav.util.WebDavDate;
import com.lorrono.pim.interfaces.PimAppointmentItem;

public interface ExWebDavPimAppointmentItem extends PimAppointmentItem {
    public ExWebDavPimSession getPimSession();

    public WebDavDate getWebDavStartTime() throws ExWebDavPimException;

    public WebDavDate getWebDavEndTime() throws ExWebDavPimException;
}
