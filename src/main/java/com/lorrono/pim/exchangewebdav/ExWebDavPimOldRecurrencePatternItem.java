/*
 * Rebuilds a recurrence pattern from an RRULE string read from the server. The string is split
 * into key and value pairs, and each FREQ value it handles is routed to the matching create method
 * of the parent class, so the parent's RRULE builder can later render the same pattern. A FREQ
 * other than DAILY, MONTHLY or YEARLY leaves the pattern empty, so it reports itself as not
 * recurring.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimRecurrencePatternDayType;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimNthRecurParameter;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimRecurrencePatternDayTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimYearlyRecurParameter;
import com.lorrono.pim.exchangewebdav.util.WebDavDate;

import java.util.Date;
import java.util.HashMap;

/**
 * The recurrence pattern of an appointment read from the server, built
 * from its RRULE value so that re-sending it keeps the pattern.
 */
public class ExWebDavPimOldRecurrencePatternItem extends ExWebDavPimNewRecurrencePatternItem
{
  public ExWebDavPimOldRecurrencePatternItem(String recurrence, ExWebDavPimAppointmentItem pimAppointmentItem)
      throws ExWebDavPimException
  {
    super(pimAppointmentItem);
    try
    {
      HashMap hm = new HashMap();
      // Splitting "FREQ=MONTHLY;INTERVAL=2;BYMONTHDAY=15" gives three parts, which become
      // FREQ=MONTHLY, INTERVAL=2 and BYMONTHDAY=15 in the map.
      String[] parts = recurrence.split(";");
      for(int i = 0; i < parts.length; i++)
      {
        int index = parts[i].indexOf("=");
        if(index != -1)
        {
          // Splits at the first "=" only; parts with no "=" are skipped, and a repeated key keeps
          // its last value.
          hm.put(parts[i].substring(0, index), parts[i].substring(index + 1));
        }
      }
      String szFrequency = (String)hm.get("FREQ");
      // A missing INTERVAL defaults to 1 and a missing BYMONTHDAY to 0, meaning no day of month.
      int iInterval = hm.containsKey("INTERVAL") ? Integer.parseInt((String)hm.get("INTERVAL")) : 1;
      int iMonthDay = hm.containsKey("BYMONTHDAY") ? Integer.parseInt((String)hm.get("BYMONTHDAY")) : 0;
      ExWebDavPimNthRecurParameter nthRecurParameter = null;
      PimRecurrencePatternDayType recurrencePatternDayType = null;
      // The nth day is used only when both keys are present, which mirrors the parent's rule for
      // writing them.
      if(hm.containsKey("BYSETPOS") && hm.containsKey("BYDAY"))
      {
        nthRecurParameter = ExWebDavPimNthRecurParameter.getRecurParameter(Integer.parseInt((String)hm.get("BYSETPOS")));
        // Commas become ", " before the day mapping, so "MO,WE" is looked up as "MO, WE".
        recurrencePatternDayType = ExWebDavPimRecurrencePatternDayTypeMapper.getType(((String)hm.get("BYDAY")).replaceAll(",", ", "));
      }
      if("DAILY".equals(szFrequency))
      {
        Date recurrenceEnd = null;
        // UNTIL is read only for DAILY; monthly and yearly patterns are rebuilt without an end
        // date.
        if(hm.containsKey("UNTIL"))
        {
          recurrenceEnd = new WebDavDate((String)hm.get("UNTIL"), true, pimAppointmentItem.getPimSession()).getDate();
        }
        createDailyEveryNDays(recurrenceEnd, iInterval);
      }
      else if("MONTHLY".equals(szFrequency))
      {
        createMonthlyEveryNMonths(iMonthDay, nthRecurParameter, recurrencePatternDayType, iInterval);
      }
      else if("YEARLY".equals(szFrequency))
      {
        ExWebDavPimYearlyRecurParameter yearlyRecurParameter = null;
        if(hm.containsKey("BYMONTH"))
        {
          yearlyRecurParameter = ExWebDavPimYearlyRecurParameter.getRecurParameter(Integer.parseInt((String)hm.get("BYMONTH")));
        }
        // The INTERVAL value is not used here, because createYearly always sets 1.
        createYearly(iMonthDay, nthRecurParameter, recurrencePatternDayType, yearlyRecurParameter);
      }
    }
    catch(Exception e)
    {
      // A null string, a non-numeric number or a failed mapping is rethrown wrapped.
      throw new ExWebDavPimException(e);
    }
  }
}
