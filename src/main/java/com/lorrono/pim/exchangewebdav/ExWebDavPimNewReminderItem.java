package com.lorrono.pim.exchangewebdav;

/**
 * A reminder that has no offset yet: setNoOfMinutesBeforeStart and
 * update() set it, and the appointment's update sends it.
 */
public class ExWebDavPimNewReminderItem extends ExWebDavPimOldReminderItem
{
	public ExWebDavPimNewReminderItem()
	{
		super(null);
	}

	public String getName() throws ExWebDavPimException
	{
		return "New Reminder Item";
	}
}
