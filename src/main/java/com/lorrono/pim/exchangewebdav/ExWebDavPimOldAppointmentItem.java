/*
 * Wraps one existing calendar appointment whose server properties arrive as a WebDAV XML element.
 * The getters read values straight from that element on every call, while the setters only stage
 * new values in fields. update() then turns the staged values into a PROPPATCH property list and
 * sends it to the item's path, which is built from the session root, the mailbox, the folder and
 * the element's display name. Reminder and recurrence items are created on first request and
 * cached, so update() sends them only if they were requested earlier. The element itself is never
 * changed here, so getters keep returning the server's values even after setters or update() run.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.PimCalendarType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimBusyStatusTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimImportanceTypeMapper;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.WebDavDate;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimReminderItem;

import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Element;

public class ExWebDavPimOldAppointmentItem  
  extends ExWebDavPimMessageItem 
  implements  ExWebDavPimAppointmentItem
{
  /**
   * Server-side properties of this appointment, read by every getter and by update() when it falls
   * back to stored values.
   */
  private Element m_oElement;
  private ExWebDavPimCalendar m_oPimCalendar;
  /**
   * Staged by setType and read only by update(); getType reads the element instead.
   */
  private PimCalendarType m_oPimCalendarType;
  /**
   * Staged busy status; while null, update() adds a default only if the element has no busy status
   * either.
   */
  private PimBusyStatusType m_oPimBusyStatusType;

  //Appointment specific data members
  private WebDavDate m_oStartTime;
  private WebDavDate m_oEndTime;
  /**
   * Seeded from the element in the constructor and replaced by setAllDayEvent; each call to
   * isAllDayEvent re-reads the element and overwrites any staged value.
   */
  private boolean m_bIsAllDayEvent;
  private String m_szText;
  private PimImportanceType m_oPimImportanceType;
  private String m_szLocation;
  private String m_szSubject;

  private ExWebDavPimRecurrencePatternItem m_oPimRecurrencePatternItem;
  private ExWebDavPimReminderItem m_oPimReminderItem;
  /**
   * Set false when update() starts and true only after the PROPPATCH request returns without an
   * exception.
   */
  private boolean m_bIsUpdateDone;

  public ExWebDavPimOldAppointmentItem( ExWebDavPimSession pimSession,
                                        ExWebDavPimCalendar pimCalendar, 
                                        Element element )
      throws ExWebDavPimException
  {
    super(pimSession);
    this.m_oElement = element;
    this.m_oPimCalendar = pimCalendar;
  
	// Seeds the all-day flag so that update() picks the right date branch even when setAllDayEvent
	// is never called.
	isAllDayEvent();  //Initialises m_bIsAllDayEvent from the element.
  }
  
  public ExWebDavPimCalendar getPimCalendar()
  {
    return this.m_oPimCalendar;
  }
  
  public String getUserMailbox()
  {
    return getPimCalendar().getUserMailbox();
  }
  
  public String getFolderName()
  {
    return getPimCalendar().getFolderName();
  }

  public PimReminderItem getReminderItem() throws ExWebDavPimException
  {
	try
	{
		// Delegates to addReminderItem, so both methods return the same cached instance.
		return addReminderItem();
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  public PimReminderItem addReminderItem() throws ExWebDavPimException
  {
	try
	{
		if ( m_oPimReminderItem == null )
		{
			// With a reminder offset the item is built from that value; without one an empty new
			// reminder is made. The result is cached for later calls and for update().
			String reminderOffset = XMLUtilities.getValue(m_oElement,WebDavField.REMINDEROFFSET);
			if ( reminderOffset == null )
			{
				m_oPimReminderItem = new ExWebDavPimNewReminderItem();
			}
			else
				m_oPimReminderItem = new ExWebDavPimOldReminderItem(reminderOffset); 
		}		
		return m_oPimReminderItem;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public PimFieldItems getFieldItems() throws ExWebDavPimException
  {
	try
	{
		return null;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public PimRecurrencePatternItem getRecurrencePatternItem() throws ExWebDavPimException
  {
	try
	{
		// Built once; later calls return the cached pattern, including any changes made to it.
		if ( m_oPimRecurrencePatternItem == null )
		{
			Element recurStringElement = XMLUtilities.getValueAsElement(m_oElement,WebDavField.RRULE);
			Element exDateElement = XMLUtilities.getValueAsElement(m_oElement,WebDavField.EXDATE);
			// No RRULE element leaves the pattern null, so this method returns null. An RRULE
			// without a V value gives a new empty pattern; a value gives a parsed pattern plus any
			// exception dates.
			if (recurStringElement != null)
			{	  
				String recurrenceString =  XMLUtilities.getValue(recurStringElement,WebDavField.V);
				if (recurrenceString == null)
				{
				  m_oPimRecurrencePatternItem = new ExWebDavPimNewRecurrencePatternItem(this);
				}
				else
				{
					m_oPimRecurrencePatternItem = new ExWebDavPimOldRecurrencePatternItem(recurrenceString,this);
					if(exDateElement != null )
					{
						// Each V child of EXDATE is converted through WebDavDate to a Date;
						// exception dates are set only when at least one was found.
						int numOfElements = XMLUtilities.getNumOfElements(exDateElement,WebDavField.V);
						Vector exDateV = new Vector();
						for (int i=0;i< numOfElements; i++)
						{
							String exDate = XMLUtilities.getValue(exDateElement,WebDavField.V,i);
							WebDavDate webDavDate = new WebDavDate(exDate, getPimSession());
							exDateV.add(webDavDate.getDate());
						}
						if ( exDateV.size ( ) > 0 )
							m_oPimRecurrencePatternItem.setExceptionDates(exDateV);
					} 
				}
			}
		}  
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
	return m_oPimRecurrencePatternItem;
  }
  
  public String getSubject() throws ExWebDavPimException
  {
	try
	{
		String str = XMLUtilities.getValue(m_oElement,WebDavField.SUBJECT);
		if ( str == null) 
			return "";
		return str;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public String getID() throws ExWebDavPimException
  {
	try
	{
		return XMLUtilities.getValue(m_oElement,WebDavField.UID);
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public PimImportanceType getImportance() throws ExWebDavPimException
  {
	try
	{
		String importance = XMLUtilities.getValue(m_oElement,WebDavField.PRIORITY);
		// A missing priority is reported as NORMAL; other values go through the importance mapper.
		if( importance == null)return PimImportanceType.NORMAL;
		return (ExWebDavPimImportanceTypeMapper.getType(importance));
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public PimAddressEntryItem getSender() throws ExWebDavPimException
  {
	try
	{
		return null;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public int getDuration() throws ExWebDavPimException
  {
	try
	{
		String duration = XMLUtilities.getValue(m_oElement,WebDavField.DURATION);
		if ( duration == null)
			return 0;
		// A non-numeric value makes parseLong throw, and the catch wraps that in an
		// ExWebDavPimException.
		long lduration = Long.parseLong(duration);  
		// Integer division truncates, e.g. a stored 5430 gives 90.
		return (int)(lduration/60) ;
	}  
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public String getLocation() throws ExWebDavPimException
  {
	try
	{
		String str =  XMLUtilities.getValue(m_oElement,WebDavField.LOCATION);
		if ( str == null)
			return "";
		return str;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public String getText() throws ExWebDavPimException
  {
	try
	{
		String str = XMLUtilities.getValue(m_oElement,WebDavField.TEXTDESCRIPTION);
		if ( str == null ) 
			return "";
		return str;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public Date getStartTime() throws ExWebDavPimException
  {
	try
	{
		return getWebDavStartTime().getDate();
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }

  public WebDavDate getWebDavEndTime() throws ExWebDavPimException
  {
    // Builds a fresh WebDavDate from the element's DTEND on each call; the staged m_oEndTime is
    // not consulted.
    String dtEnd = XMLUtilities.getValue(m_oElement, WebDavField.DTEND);
    return new WebDavDate(dtEnd, getPimSession());
  }

  public WebDavDate getWebDavStartTime() throws ExWebDavPimException
  {
    String dtStart = XMLUtilities.getValue(m_oElement, WebDavField.DTSTART);
    return new WebDavDate(dtStart, getPimSession());
  }

  public Date getEndTime() throws ExWebDavPimException
  {
	try
	{
		return getWebDavEndTime().getDate();
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public boolean isAllDayEvent() throws ExWebDavPimException
  {
	  
	try
	{
		String allDayEvent =  XMLUtilities.getValue(m_oElement,WebDavField.ALLDAYEVENT);
		// Only the exact string "1" counts as all-day; null or any other value gives false.
		if ( "1".equals(allDayEvent) )
			m_bIsAllDayEvent = true;
		else
			m_bIsAllDayEvent = false;
		return m_bIsAllDayEvent;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setSubject(String subject) throws ExWebDavPimException
  {
	try
	{
		m_szSubject = subject;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setLocation(String location) throws ExWebDavPimException
  {
	try
	{
		m_szLocation = location;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setImportance(PimImportanceType importance) throws ExWebDavPimException
  {
	try
	{
	    m_oPimImportanceType = importance;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }

  public void setBusyStatusType(PimBusyStatusType pimBusyStatusType) throws ExWebDavPimException
  {
	try
	{
	    m_oPimBusyStatusType = pimBusyStatusType;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setText(String text) throws ExWebDavPimException
  {
	try
	{
		m_szText = text;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setStartTime(Date date) throws ExWebDavPimException
  {
	try
	{
		// A null date is ignored, so any previously staged start stays in place.
		if(date != null)m_oStartTime = new WebDavDate(date, getPimSession());
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void setEndTime(Date date) throws ExWebDavPimException
  {
	try
	{
		if(date != null)m_oEndTime = new WebDavDate(date, getPimSession());
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void delete() throws ExWebDavPimException
  {
	try
	{
	    // Deletes by the same path that update() patches.
	    getPimSession().getHttpConnector().delete(getFileName());
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public void delete(boolean hardDelete) throws PimException
  {
	// The hardDelete flag does not change the behaviour; both overloads issue the same delete
	// request.
	delete();
  }
    
  public PimAddressEntryItem getOrganizer() throws ExWebDavPimException
  {
    //TODO: Fix it
    return null;
  }

  public void setMeetingStatus(int meetingStatus) throws ExWebDavPimException
  {
  }

  public void setAllDayEvent(boolean isAllDayEvent) throws ExWebDavPimException
  {
	try
	{
		m_bIsAllDayEvent = isAllDayEvent;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  /**
   * Prefers staged times and falls back to the element's values. End before start throws code 13,
   * e.g. start 10:00 and end 09:30; an equal start and end passes.
   */
  private void checkValidity()throws ExWebDavPimException
  {
    Date startTime = new Date();
    Date endTime = new Date();
    
    if ( m_oStartTime == null ) 
      startTime = getStartTime();
    else
      startTime = m_oStartTime.getDate();
      
	if ( m_oEndTime == null )
      endTime = getEndTime();
    else
      endTime = m_oEndTime.getDate();
    
    int result = endTime.compareTo(startTime);
    if (result < 0 )
      throw new ExWebDavPimException(13L);
   
  }

  public void update() throws ExWebDavPimException
  {
	try
	{
		// Cleared first so that a failure at any later step leaves the flag false.
		m_bIsUpdateDone = false;
		checkValidity();


		Vector toSend = new Vector();
    
		// Only properties that were staged are added, so server values for the rest are left
		// untouched.
		if (m_szSubject != null)
			toSend.add(new PropertyHolder(WebDavField.SUBJECT,m_szSubject));
    
		if (m_szText != null)
			toSend.add(new PropertyHolder(WebDavField.TEXTDESCRIPTION,m_szText));
    
		if (m_oPimImportanceType  != null)
			toSend.add(new PropertyHolder(WebDavField.PRIORITY,ExWebDavPimImportanceTypeMapper.getType(m_oPimImportanceType)));
		if (m_szLocation  != null)
			toSend.add(new PropertyHolder(WebDavField.LOCATION,m_szLocation));
    
		// Recurrence is sent only if getRecurrencePatternItem was called earlier and the pattern
		// is recurring: INSTANCETYPE "1", an RRULE wrapping a V with the pattern string, and an
		// EXDATE with one V per exception date.
		if ( m_oPimRecurrencePatternItem != null)
		{
			if (m_oPimRecurrencePatternItem.isItRecurringItem())
			{
				toSend.add(new PropertyHolder(WebDavField.INSTANCETYPE, "1"));
				String recurrenceString =  m_oPimRecurrencePatternItem.getRecurrencePatternString();
				PropertyHolder propHolder =  new PropertyHolder(WebDavField.V,recurrenceString);
				toSend.add(new PropertyHolder(WebDavField.RRULE,propHolder));
				Vector exceptionDates = m_oPimRecurrencePatternItem.getExceptionDates();
				if ( exceptionDates != null )
				{
					Vector properties = new Vector();
					for (int i=0; i < exceptionDates.size(); i++)
					{
						WebDavDate webDavDate = new WebDavDate((Date)exceptionDates.elementAt(i),getPimSession());
						properties.add(new PropertyHolder(WebDavField.V,webDavDate.getFormattedDate()));
					}
				 toSend.add(new PropertyHolder(WebDavField.EXDATE, properties));
				}
			}  
		}
		// Timed branch: staged times are sent as they are, the reminder offset is sent only here,
		// and BUSY is the default status when none is staged or stored.
		if ( !m_bIsAllDayEvent )
		{ 
			if(m_oEndTime != null)
				toSend.add(new PropertyHolder(WebDavField.DTEND, m_oEndTime.getFormattedDate()));
			if(m_oStartTime != null)
				toSend.add(new PropertyHolder(WebDavField.DTSTART, m_oStartTime.getFormattedDate()));
			if (m_oPimReminderItem != null && m_oPimReminderItem.isReminderSet())
			{
				toSend.add(new PropertyHolder(WebDavField.REMINDEROFFSET, m_oPimReminderItem.getNoOfSecondsBeforeStart() + ""));
			}						
			toSend.add(new PropertyHolder(WebDavField.ALLDAYEVENT, "0"));
			if (m_oPimBusyStatusType == null && XMLUtilities.getValue(m_oElement,WebDavField.BUSYSTATUS) == null)
			{
				toSend.add(new PropertyHolder(WebDavField.BUSYSTATUS, "BUSY"));
			}						
		}
		else
		{
			// All-day branch: the staged end and start are changed in place by resetToNextDay and
			// resetToThisDay before formatting, so the fields keep the adjusted dates afterwards.
			// No reminder offset is sent, and FREE is the default status.
			if(m_oEndTime != null)
			{
				m_oEndTime.resetToNextDay();
				toSend.add(new PropertyHolder(WebDavField.DTEND, m_oEndTime.getFormattedDate()));
			}
			if(m_oStartTime != null)
			{
				m_oStartTime.resetToThisDay();
				toSend.add(new PropertyHolder(WebDavField.DTSTART, m_oStartTime.getFormattedDate()));
			}
			toSend.add(new PropertyHolder(WebDavField.ALLDAYEVENT, "1"));
			if (m_oPimBusyStatusType == null && XMLUtilities.getValue(m_oElement,WebDavField.BUSYSTATUS) == null)
			{
				toSend.add(new PropertyHolder(WebDavField.BUSYSTATUS, "FREE"));
			}						
		}
        
		// Added after the branch; because the defaults above apply only when this field is null,
		// BUSYSTATUS is never added twice.
		if (m_oPimBusyStatusType != null)
			toSend.add(new PropertyHolder(WebDavField.BUSYSTATUS,ExWebDavPimBusyStatusTypeMapper.getType(m_oPimBusyStatusType)));

		// A calendar type other than APPOINTMENT or MEETING adds no meeting status.
		if ( m_oPimCalendarType != null )
		{
			if (m_oPimCalendarType.equals(PimCalendarType.APPOINTMENT))
			{
				toSend.add(new PropertyHolder(WebDavField.MEETINGSTATUS, "TENTATIVE"));
			}				
			else if  (m_oPimCalendarType.equals(PimCalendarType.MEETING))
			{
				toSend.add(new PropertyHolder(WebDavField.MEETINGSTATUS, "CONFIRMED"));
			}				
		}
		String xmlString = WebDavHelper.createPropertyUpdateXml(toSend);
		String fileName = getFileName();
		// Sends all collected properties in one PROPPATCH to the item's path; m_bIsUpdateDone is
		// set only if this returns normally.
		getPimSession().getHttpConnector().sendRequest("PROPPATCH", fileName, xmlString);
		m_bIsUpdateDone = true;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  private String getFileName() throws ExWebDavPimException 
  {
		try
		{
			// Joins the session root, mailbox, folder and the element's DISPLAYNAME with "/";
			// delete() and update() both address the item through this path.
			return getPimSession().getRootFolderName() + "/" + 
				getUserMailbox() + "/" + 
				getFolderName() + "/" + 
				XMLUtilities.getValue(m_oElement,WebDavField.DISPLAYNAME);
			
		}
		catch(Exception e)
		{
			throw new ExWebDavPimException(e);
		}
	}

	public PimRecipientItems getRecipientItems() throws ExWebDavPimException
	{
		try
		{
			return null;
		}
		catch(Exception e)
		{
			throw new ExWebDavPimException(e);
		}
  }
  
  public void send() throws ExWebDavPimException
  {
	// dummy function
  }

  public void setType(PimCalendarType pimCalendarType)
      throws ExWebDavPimException
  {
    m_oPimCalendarType = pimCalendarType;
  }

  public PimCalendarType getType() throws ExWebDavPimException
  {
	try
	{
		// The reverse of update()'s mapping: TENTATIVE gives APPOINTMENT, CONFIRMED gives MEETING,
		// and a missing or other value gives null.
		String meetingStatus = XMLUtilities.getValue(m_oElement,WebDavField.MEETINGSTATUS);
		if ( "TENTATIVE".equals(meetingStatus) )
			 return PimCalendarType.APPOINTMENT;
		else if ( "CONFIRMED".equals(meetingStatus) )
			return PimCalendarType.MEETING;
		else
			return null;
	}
	catch(Exception e)
	{
	    throw new ExWebDavPimException(e);
	}
  }
  
  public PimMessageItem forward() throws ExWebDavPimException
  {
    //TODO: Fix it
    return null;
  }
	
  public String getName () throws ExWebDavPimException
  {
    // Empty values stay in the text, e.g. subject "Review" with no location gives "Appointment:
    // Review in ".
    return "Appointment: " + getSubject() + " in " + getLocation();
  }
}
