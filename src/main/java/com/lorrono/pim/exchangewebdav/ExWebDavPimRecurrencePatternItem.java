/*
 * Declares the operations a recurrence pattern item offers on top of PimRecurrencePatternItem:
 * reading the pattern as an XML string, testing whether recurrences exist, getting and setting
 * exception dates as a Vector, building monthly and yearly patterns, and setting the
 * nth-recurrence, day-type and yearly parameters one at a time. The interface keeps no state of
 * its own.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimRecurrencePatternDayType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimNthRecurParameter;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimYearlyRecurParameter;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;

import java.util.Date;
import java.util.Vector;

/**
 * Platform independent interface definition for the 
 * PIM Recurring Pattern Item.
 * 
 */
public interface ExWebDavPimRecurrencePatternItem extends PimRecurrencePatternItem 
{
  // Gets the xml recurrence pattern string
  public String getRecurrencePatternString() throws ExWebDavPimException;
  
  /**
   * Returns whether the message has recurrences
   */
  public boolean isItRecurringItem() throws ExWebDavPimException;

  /**
   * Gets the exceptiondate time stamps
   */
  public Vector getExceptionDates() throws ExWebDavPimException;
    
  /**
   * Sets the exceptiondate time stamps
   */
  public void setExceptionDates(Vector vExceptionDates) throws PimException;

  /**
   * Overload that takes the day of the month as an int and a month interval nmonths; it declares
   * PimException.
   */
  public void createMonthlyEveryNMonths( int monthDay,
                                         ExWebDavPimNthRecurParameter nthRecurParameter,
                                         PimRecurrencePatternDayType recurrencePatternDayType,
                                         int nmonths ) throws PimException;

  /**
   * Takes a Date recurrenceStart in place of the int month day, with the other parameters as in
   * the int overload above.
   */
  public void createMonthlyEveryNMonths( Date recurrenceStart,
                                         ExWebDavPimNthRecurParameter nthRecurParameter,
                                         PimRecurrencePatternDayType recurrencePatternDayType,
                                         int nmonths) throws PimException;

  /**
   * Yearly counterpart of the monthly builders, with an ExWebDavPimYearlyRecurParameter in place
   * of the month interval; it declares ExWebDavPimException rather than PimException.
   */
  public void createYearly( int monthDay,
                            ExWebDavPimNthRecurParameter nthRecurParameter,
                            PimRecurrencePatternDayType recurrencePatternDayType,
                            ExWebDavPimYearlyRecurParameter yearlyRecurParameter ) throws ExWebDavPimException;

  /**
   * Date-based overload of createYearly, matching the pairing of the monthly builders.
   */
  public void createYearly( Date recurrenceStart,
                            ExWebDavPimNthRecurParameter nthRecurParameter,
                            PimRecurrencePatternDayType recurrencePatternDayType,
                            ExWebDavPimYearlyRecurParameter yearlyRecurParameter ) throws ExWebDavPimException;
                            
  /**
   * Unlike the create methods that take the same parameter types, these three setters declare no
   * checked exception.
   */
  public void setPimNthRecurParameter(ExWebDavPimNthRecurParameter nthRecurParameter);
  
  public void setPimRecurrencePatternDayType(PimRecurrencePatternDayType recurrencePatternDayType);
    
  public void setPimYearlyRecurParameter(ExWebDavPimYearlyRecurParameter yearlyRecurParameter);

}
