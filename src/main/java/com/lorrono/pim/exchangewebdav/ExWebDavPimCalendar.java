/*
 * Represents a calendar folder at a location within a session and hands out appointment item
 * collections built from itself and that session.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFolderType;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimItems;

public class ExWebDavPimCalendar extends ExWebDavPimFolder implements PimCalendar
{
	public ExWebDavPimCalendar(String location,ExWebDavPimSession session)
	{
		super(location,session);
	}

	public void setExWebDavCalendar(String location)
	{
		super.setExWebDavFolder(location);
	}

	public PimAppointmentItems getAppointmentItems() throws ExWebDavPimException {
		// Each call builds a new collection object, so no result is shared between calls.
		return (new ExWebDavPimAppointmentItems(this,getPimSession()));

	}


	public String getFolderName()
	{
		// Appending the empty string only converts the folder type to text, so the name is the
		// same for every location.
		return new StringBuffer().append(ExWebDavPimFolderType.CALENDAR).append("").toString();
	}

	public void update() throws ExWebDavPimException
	{
	}
	
	/**
	 * @see com.lorrono.pim.interfaces.PimCalendar#getItems()
	 */
	public PimItems getItems() throws ExWebDavPimException {
		// Delegates so the generic item listing is the appointment collection.
		return this.getAppointmentItems();
	}



}
