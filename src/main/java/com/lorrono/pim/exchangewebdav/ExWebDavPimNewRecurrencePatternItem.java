/*
 * Holds an appointment's recurrence rule as separate fields (frequency, interval, end date, day of
 * month, nth position, weekday set, month) and builds one iCalendar RRULE string from them on
 * demand. Each create method overwrites every field through the private create step, so a call
 * replaces the whole pattern, and the setters then change single parts. The overloads that take a
 * Date turn a start date into day and month numbers, using a WebDavDate built on the owning
 * appointment's session. Nothing is sent from here: callers read getRecurrencePatternString, and
 * delete only marks the item as not recurring.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimRecurrencePatternDayType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimNthRecurParameter;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimRecurrencePatternDayTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimYearlyRecurParameter;
import com.lorrono.pim.exchangewebdav.util.WebDavDate;
import com.lorrono.pim.interfaces.PimFieldItems;

import java.util.Date;
import java.util.Vector;

/**
 * The recurrence pattern of an appointment, kept in memory until the
 * appointment's update sends it as the iCalendar RRULE that Exchange keeps
 * in urn:schemas:calendar:rrule.
 */
public class ExWebDavPimNewRecurrencePatternItem implements ExWebDavPimRecurrencePatternItem
{
  /**
   * Owner whose session every date conversion uses, so it must be non-null before a Date overload
   * is called or an UNTIL part is built.
   */
  private ExWebDavPimAppointmentItem m_oPimAppointmentItem;
  /**
   * FREQ value; null means there is no pattern, which both isItRecurringItem and
   * getRecurrencePatternString test.
   */
  private String m_szFrequency;
  /**
   * Starts at 1 so INTERVAL is never empty; createYearly always sets 1.
   */
  private int m_iInterval = 1;
  private Date m_oRecurrenceEnd;
  /**
   * Day of month for BYMONTHDAY; 0 or less means none is written.
   */
  private int m_iMonthDay;
  private ExWebDavPimNthRecurParameter m_oNthRecurParameter;
  private PimRecurrencePatternDayType m_oPimRecurrencePatternDayType;
  private ExWebDavPimYearlyRecurParameter m_oYearlyRecurParameter;
  /**
   * Kept and returned exactly as given; it is not part of the RRULE string.
   */
  private Vector m_vExceptionDates;

  public ExWebDavPimNewRecurrencePatternItem(ExWebDavPimAppointmentItem pimAppointmentItem)
  {
    m_oPimAppointmentItem = pimAppointmentItem;
  }

  /**
   * Every n days until the end date (none: no end)
   */
  public void createDailyEveryNDays(Date recurrenceEnd, int ndays) throws ExWebDavPimException
  {
    create("DAILY", ndays, 0, null, null, null);
    // Must come after create, which resets the end date to null; if the two lines were swapped, a
    // daily pattern would never get an UNTIL part.
    m_oRecurrenceEnd = recurrenceEnd;
  }

  public void createMonthlyEveryNMonths(int monthDay,
                                        ExWebDavPimNthRecurParameter nthRecurParameter,
                                        PimRecurrencePatternDayType recurrencePatternDayType,
                                        int nmonths) throws PimException
  {
    create("MONTHLY", nmonths, monthDay, nthRecurParameter, recurrencePatternDayType, null);
  }

  public void createMonthlyEveryNMonths(Date recurrenceStart,
                                        ExWebDavPimNthRecurParameter nthRecurParameter,
                                        PimRecurrencePatternDayType recurrencePatternDayType,
                                        int nmonths) throws PimException
  {
    // The day number comes from the start date, so a start on the 15th with no nth parameter
    // renders BYMONTHDAY=15.
    createMonthlyEveryNMonths(getWebDavDate(recurrenceStart).getIntegerDay(), nthRecurParameter, recurrencePatternDayType, nmonths);
  }

  public void createYearly(int monthDay,
                           ExWebDavPimNthRecurParameter nthRecurParameter,
                           PimRecurrencePatternDayType recurrencePatternDayType,
                           ExWebDavPimYearlyRecurParameter yearlyRecurParameter) throws ExWebDavPimException
  {
    create("YEARLY", 1, monthDay, nthRecurParameter, recurrencePatternDayType, yearlyRecurParameter);
  }

  public void createYearly(Date recurrenceStart,
                           ExWebDavPimNthRecurParameter nthRecurParameter,
                           PimRecurrencePatternDayType recurrencePatternDayType,
                           ExWebDavPimYearlyRecurParameter yearlyRecurParameter) throws ExWebDavPimException
  {
    WebDavDate webDavDate = getWebDavDate(recurrenceStart);
    if(yearlyRecurParameter == null)
    {
      // With no month given, the parameter for the start date's month number is used, so the
      // yearly rule repeats in the month it starts.
      yearlyRecurParameter = ExWebDavPimYearlyRecurParameter.getRecurParameter(webDavDate.getIntegerMonth());
    }
    createYearly(webDavDate.getIntegerDay(), nthRecurParameter, recurrencePatternDayType, yearlyRecurParameter);
  }

  private void create(String szFrequency, int iInterval, int iMonthDay,
                      ExWebDavPimNthRecurParameter nthRecurParameter,
                      PimRecurrencePatternDayType recurrencePatternDayType,
                      ExWebDavPimYearlyRecurParameter yearlyRecurParameter)
  {
    m_szFrequency = szFrequency;
    m_iInterval = iInterval;
    m_iMonthDay = iMonthDay;
    // Clears any earlier end date, so monthly and yearly patterns never carry UNTIL.
    m_oRecurrenceEnd = null;
    m_oNthRecurParameter = nthRecurParameter;
    m_oPimRecurrencePatternDayType = recurrencePatternDayType;
    m_oYearlyRecurParameter = yearlyRecurParameter;
  }

  private WebDavDate getWebDavDate(Date date)
  {
    return new WebDavDate(date, m_oPimAppointmentItem.getPimSession());
  }

  public void setPimNthRecurParameter(ExWebDavPimNthRecurParameter nthRecurParameter)
  {
    m_oNthRecurParameter = nthRecurParameter;
  }

  public void setPimRecurrencePatternDayType(PimRecurrencePatternDayType recurrencePatternDayType)
  {
    m_oPimRecurrencePatternDayType = recurrencePatternDayType;
  }

  public void setPimYearlyRecurParameter(ExWebDavPimYearlyRecurParameter yearlyRecurParameter)
  {
    m_oYearlyRecurParameter = yearlyRecurParameter;
  }

  public boolean isItRecurringItem() throws ExWebDavPimException
  {
    // True from the first create call until delete.
    return m_szFrequency != null;
  }

  /**
   * Returns the RRULE value, e.g. FREQ=MONTHLY;INTERVAL=2;BYDAY=MO;BYSETPOS=1
   */
  public String getRecurrencePatternString() throws ExWebDavPimException
  {
    try
    {
      if(m_szFrequency == null)
      {
        return null;
      }
      // Frequency and interval always lead the string; for example, monthly with interval 1 and
      // day 15 gives FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=15.
      StringBuffer strb = new StringBuffer().append("FREQ=").append(m_szFrequency).append(";INTERVAL=").append(m_iInterval);
      if(m_oRecurrenceEnd != null)
      {
        strb.append(";UNTIL=").append(getWebDavDate(m_oRecurrenceEnd).getFormattedDateForRecurrence());
      }
      if(m_oYearlyRecurParameter != null)
      {
        strb.append(";BYMONTH=").append(m_oYearlyRecurParameter.getType());
      }
      // BYDAY and BYSETPOS need both the nth parameter and the day type; when both are set, they
      // take the place of a day of month, so BYMONTHDAY appears only if either one is missing.
      if(m_oNthRecurParameter != null && m_oPimRecurrencePatternDayType != null)
      {
        String szDays = ExWebDavPimRecurrencePatternDayTypeMapper.getType(m_oPimRecurrencePatternDayType);
        // Spaces are removed from the mapped day string, so a value such as "MO, WE" goes out as
        // "MO,WE"; the reading subclass puts the spaces back before it maps the value.
        strb.append(";BYDAY=").append(szDays.replaceAll(" ", "")).append(";BYSETPOS=").append(m_oNthRecurParameter.getType());
      }
      else if(m_iMonthDay > 0)
      {
        strb.append(";BYMONTHDAY=").append(m_iMonthDay);
      }
      return strb.toString();
    }
    catch(Exception e)
    {
      // Any failure, such as one from date formatting or the day mapping, is rethrown wrapped.
      throw new ExWebDavPimException(e);
    }
  }

  public Vector getExceptionDates() throws ExWebDavPimException
  {
    return m_vExceptionDates;
  }

  public void setExceptionDates(Vector vExceptionDates) throws PimException
  {
    m_vExceptionDates = vExceptionDates;
  }

  /**
   * The appointment's update sends the pattern
   */
  public void update() throws ExWebDavPimException
  {
  }

  public void delete() throws ExWebDavPimException
  {
    // Only the frequency is cleared: the other fields keep their values, but the item reports
    // itself as not recurring and its string is null until another create call.
    m_szFrequency = null;
  }

  public void delete(boolean permanent) throws PimException
  {
    delete();
  }

  public String getID() throws ExWebDavPimException
  {
    // The pattern has no server id of its own; it travels with its appointment.
    return null;
  }

  public String getName() throws ExWebDavPimException
  {
    // Built from the rule string, so it needs the same conditions and can fail in the same ways.
    return "Recurrence Pattern: " + getRecurrencePatternString();
  }

  public PimFieldItems getFieldItems() throws ExWebDavPimException
  {
    return null;
  }
}
