package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.interfaces.PimReminderItem;

/**
 * Platform independent interface definition for the 
 * PIM Reminder Item.
 * 
 */
public interface ExWebDavPimReminderItem extends PimReminderItem 
{
  public boolean isReminderSet();
  
  public long getNoOfSecondsBeforeStart();
}
