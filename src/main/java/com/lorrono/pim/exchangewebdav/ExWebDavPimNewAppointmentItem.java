/*
 * Builds a new calendar appointment in memory and writes it to the server in one step. The setters
 * and the lazy getters only fill fields. update() checks the times, turns the fields into a list
 * of PropertyHolder objects, asks the session's HTTP connector for a unique file name in the
 * calendar folder, and sends the properties with a PROPPATCH. getID() answers only after a
 * successful update(): it searches the folder for the item whose display name equals the saved
 * unique file name and returns its UID. So the setters must be called first, then update(), then
 * getID().
 */
package com.lorrono.pim.exchangewebdav;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.PimCalendarType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimBusyStatusTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimImportanceTypeMapper;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimTimeZoneTypeMapper;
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

public class ExWebDavPimNewAppointmentItem extends ExWebDavPimMessageItem implements ExWebDavPimAppointmentItem
{
	// fields
	private ExWebDavPimCalendar m_oPimCalendar;
	private String m_szSubject;
	private String m_szText;
	private PimImportanceType m_oPimImportanceType;
	private PimBusyStatusType m_oPimBusyStatusType;
	private String m_szLocation;
	/**
	 * Null until setStartTime gets a non-null date. update() rejects a null start or end through
	 * checkValidity before anything is sent.
	 */
	private WebDavDate m_oStartTime;
	private WebDavDate m_oEndTime;
	/**
	 * When true, update() moves the stored start and end to day boundaries and writes ALLDAYEVENT
	 * "1". When false it writes "0".
	 */
	private boolean m_bIsAllDayEvent;
	/**
	 * Null until setType is called. update() replaces null with APPOINTMENT, which then selects
	 * the meeting status it writes.
	 */
	private PimCalendarType m_oPimCalendarType;
	/**
	 * When null, update() writes INSTANCETYPE "0". When set, the recurrence fields are written
	 * only if the pattern reports itself as recurring.
	 */
	private ExWebDavPimNewRecurrencePatternItem m_oPimRecurrencePatternItem;
	private ExWebDavPimReminderItem m_oPimReminderItem;
	private ExWebDavPimNewRecipientItems m_oPimRecipientItems;
	
	/**
	 * Cleared at the start of every update() and set once the PROPPATCH is sent. getID() returns
	 * null while it is false.
	 */
	private boolean m_bIsUpdateDone;

	/**
	 * The last path segment of the server file name chosen in update(). getID() uses it as the
	 * display name to search for.
	 */
	private String m_szUniqueFileName = "";
	
	/**
	 * Constructor.
	 */
	public ExWebDavPimNewAppointmentItem(ExWebDavPimSession oPimSession, ExWebDavPimCalendar oPimCalendar)
	{
		super(oPimSession);
		// The calendar supplies the mailbox and folder name that update() and getID() join into
		// server paths.
		this.m_oPimCalendar = oPimCalendar;
	}
	
	public PimReminderItem getReminderItem()
		throws ExWebDavPimException
	{
		try
		{
			// Goes through addReminderItem, so repeated calls hand back the same reminder object.
			return addReminderItem();
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	public ExWebDavPimCalendar getPimCalendar()
	{
		return m_oPimCalendar;		
	}
	
	public String getUserMailbox()
	{
		return getPimCalendar().getUserMailbox();
	}
	
	public PimReminderItem addReminderItem()
		throws ExWebDavPimException
	{
		try
		{
			// If we havent yet, make a new reminder item
			if (m_oPimReminderItem == null)
			{
				// Created once and reused. update() writes its offset only for timed events, and
				// only when the reminder reports that it is set.
				m_oPimReminderItem = new ExWebDavPimNewReminderItem();
			}
			
			return m_oPimReminderItem;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}		
	}	

	/**
	 * getFieldItems
	 * The default collection of fields for this item.
	 */
	public PimFieldItems getFieldItems()
		throws ExWebDavPimException
	{
		// Always returns null, so callers must handle having no field collection.
		try
		{
			// No fields for the moment
			return null;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	/**
	 * Find the class of this object
	 */
	public int getClassType()
		throws ExWebDavPimException
	{
		try
		{
			return 0;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	/**
	 * Set the recurrence pattern to *exactly* what ever is passed in!
	 */
	public void setRecurrencePatternItem(ExWebDavPimNewRecurrencePatternItem oPimNewRecurrencePatternItem)
	{
		// Passing null makes update() write INSTANCETYPE "0" again. The given object is stored as
		// it is, not wrapped.
		m_oPimRecurrencePatternItem = oPimNewRecurrencePatternItem;
	}		

	/**
	 * getRecurrencePatternItem
	 * If the item has not been created yet, it will be created. 
	 * Until the item's update() method is called this pattern will only exist 
	 * in memory
	 */
	public PimRecurrencePatternItem getRecurrencePatternItem()
		throws ExWebDavPimException
	{
		try
		{
			// If we havent yet, make a new recurrence pattern item
			// (i.e. 1 per recurring item)
			if (m_oPimRecurrencePatternItem == null)
			{
				// The pattern is created with this item as its owner. Creating it does not make
				// the appointment recurring; update() asks isItRecurringItem().
				m_oPimRecurrencePatternItem = new ExWebDavPimNewRecurrencePatternItem(this);
			}
			
			return m_oPimRecurrencePatternItem;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * getSubject
	 */
	public String getSubject()
		throws ExWebDavPimException
	{
		try
		{
			return m_szSubject;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	/**
	 * Returns null unless update() has completed and a unique file name is known. A server search
	 * is then needed, because the UID comes only from the server.
	 */
	public String getID()
		throws ExWebDavPimException
	{
		try
		{
			// can only do this if item has been created
			if (m_bIsUpdateDone)
			{
				// get the filename of the new item.
				if (m_szUniqueFileName != null)
				{
					// Get the id by searching for where displayname=
					Vector szvctPropertyHolders = new Vector();
					
					String szWhereSubString = "";
					// Root folder, mailbox and folder joined with slashes form both the search
					// scope and the URL the search is sent to.
					String szScope = this.getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName();
					
					ExWebDavPimAppointmentItemFilter oPimApptItemFilter = new ExWebDavPimAppointmentItemFilter();
					// The where clause limits the search to items whose display name equals the
					// file name that update() stored.
					oPimApptItemFilter.setDisplayName(m_szUniqueFileName);
					szWhereSubString = oPimApptItemFilter.getWhereString();
		
					Vector oWebDavFields = new Vector(); 
					// Only UID and DISPLAYNAME are requested: the UID is the result, and the
					// display name is used to confirm which response matches.
					oWebDavFields.add(WebDavField.UID);
					oWebDavFields.add(WebDavField.DISPLAYNAME);
			
					for (int i=0;i<oWebDavFields.size();i++)
					{
						szvctPropertyHolders.add(new PropertyHolder((WebDavField)(oWebDavFields.elementAt(i))));
					}
					String szSearchXml = WebDavHelper.createSearchRequestXml(szvctPropertyHolders,szScope, szWhereSubString, null, null);
					
					HTTPResponse oResponse = this.getPimSession().getHttpConnector().sendSearch(this.getRootFolderName() + "/" + getUserMailbox() + "/" + getFolderName(), szSearchXml); 
						
					// The response text is counted here and then parsed again for each element in
					// the loop below.
					int iNoOfElements = XMLUtilities.getNumOfElements(oResponse.getText(), WebDavField.RESPONSE);

					Element oElement = null;
					
					// The loop stops at the first response whose display name equals the stored
					// file name, leaving that element in oElement.
					for (int i=0;i<iNoOfElements;i++)
					{
						oElement = XMLUtilities.getValueAsElement(oResponse.getText(), WebDavField.RESPONSE,i);
						if (oElement != null)
						{
							String szDisplayName = XMLUtilities.getValue(oElement, WebDavField.DISPLAYNAME);
							if (szDisplayName.equals(m_szUniqueFileName))
							{
								break;
							}
						}
					}
					
					// With zero responses oElement stays null and null is returned, which update()
					// turns into error 33.
					if (oElement == null) return null;
					return XMLUtilities.getValue(oElement, WebDavField.UID);
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	
	/**
	 * getImportance
	 */
	public PimImportanceType getImportance()
		throws ExWebDavPimException
	{
		try
		{
			return m_oPimImportanceType;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * getSender
	 */
	public PimAddressEntryItem getSender()
		throws ExWebDavPimException
	{
		try
		{
			return null;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * send
	 */
	public void send()
		throws ExWebDavPimException
	{
		// don't do anything for the moment	
	}

	/**
	 * getDuration
	 */
	public int getDuration()
		throws ExWebDavPimException
	{
		try
		{
			return 0;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * getLocation
	 */
	public String getLocation()
		throws ExWebDavPimException
	{
		try
		{
			return m_szLocation;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * getText
	 */
	public String getText()
		throws ExWebDavPimException
	{
		try
		{
			return m_szText;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * getStartTime
	 */
	public Date getStartTime()
		throws ExWebDavPimException
	{
		try
		{
			if (m_oStartTime != null)
			{
				// Hands back the plain Date held inside the WebDavDate wrapper, or null if no
				// start was set.
				return m_oStartTime.getDate();
			}
			else
			{
				return null;
			}			
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	public WebDavDate getWebDavEndTime()
	{
		// Returns the stored wrapper itself, so callers see the day-boundary shift that update()
		// applies to all-day events.
		return m_oEndTime;
	}

	public WebDavDate getWebDavStartTime()
	{
		return m_oStartTime;
	}
	
	/**
	 * getEndTime
	 */
	public Date getEndTime()
		throws ExWebDavPimException
	{
		try
		{
			if (m_oEndTime != null)
			{
				return m_oEndTime.getDate();
			}
			else
			{
				return null;
			}			
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	/**
	 * isAllDayEvent
	 */
	public boolean isAllDayEvent()
		throws ExWebDavPimException
	{
		try
		{
			return m_bIsAllDayEvent;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * setSubject
	 */
	public void setSubject(String szSubject)
		throws ExWebDavPimException
	{
		try
		{
			m_szSubject = szSubject;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * setLocation
	 */
	public void setLocation(String szLocation)
		throws ExWebDavPimException
	{
		try
		{
			m_szLocation = szLocation;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * setImportance
	 */
	public void setImportance(PimImportanceType oPimImportance)
		throws ExWebDavPimException
	{
		try
		{
			m_oPimImportanceType = oPimImportance;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	/**
	 * setBusyStatusType
	 */
	public void setBusyStatusType(PimBusyStatusType pimBusyStatusType)
		throws ExWebDavPimException
	{
		// A null argument is ignored. Once set, the busy status cannot be cleared back to the
		// defaults that update() would choose.
		if (pimBusyStatusType != null)
		{
			m_oPimBusyStatusType = pimBusyStatusType;
		}
	}
	
	/**
	 * setText
	 */
	public void setText(String szText)
		throws ExWebDavPimException
	{
		try
		{
			m_szText = szText;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}
	
	/**
	 * setStartTime
	 */
	public void setStartTime(Date oDate)
		throws ExWebDavPimException
	{
		try
		{
			// A null date leaves any earlier start in place. The date is wrapped together with the
			// session, whose formatting update() later uses.
			if (oDate != null)
			{
				m_oStartTime = new WebDavDate(oDate, this.getPimSession());
			}	
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}		
	}
	
	/**
	 * setEndTime
	 */
	public void setEndTime(Date oDate)
		throws ExWebDavPimException
	{
		try
		{
			if (oDate != null)
			{
				// As with the start, a null date is ignored rather than clearing the end.
				m_oEndTime = new WebDavDate(oDate, this.getPimSession());
			}	
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}		
	}
	
	/**
	 * delete the item (does nothing for the moment)
	 */
	public void delete()
		throws ExWebDavPimException
	{
		// Deletion does nothing here. Both delete variants leave the server untouched.
		;
	}

	public void delete(boolean bPropagateToAttendees)
		throws PimException
	{
		// The attendee flag is ignored, and the call goes to the no-argument delete.
		delete();	
	}
	
	/**
	 * getOrganizer
	 */
	public PimAddressEntryItem getOrganizer()
		throws ExWebDavPimException
	{
		return null;
	}

	/**
	 * The meeting status is not stored. update() derives it from the calendar type instead.
	 */
	public void setMeetingStatus(int iMeetingStatus)
		throws ExWebDavPimException
	{
		// not supported for the moment
	}

	public void setAllDayEvent(boolean bIsAllDayEvent)
		throws ExWebDavPimException
	{
		try
		{
			m_bIsAllDayEvent = bIsAllDayEvent;
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	private void checkValidity()
		throws ExWebDavPimException
	{
		// Both times must be set and the end must not be before the start; equal times pass. For
		// example, start 10:00 with end 10:00 passes, while end 09:00 throws error 13.
		if (m_oStartTime != null && m_oEndTime != null && (m_oEndTime.after(m_oStartTime) || m_oEndTime.equals(m_oStartTime)))
		{
		}
		else
		{
			throw new ExWebDavPimException(13L);
		}
	}

	/**
	 * update()
	 */
	public void update()
		throws ExWebDavPimException
	{
		// The flag is cleared first, so a failed update leaves getID() returning null.
		m_bIsUpdateDone = false;
		String szFileName = null;
		try
		{
			// check that the meeting is setup correctly
			checkValidity();

			// Runs after checkValidity, so invalid times fail before any server call.
			if (m_oPimCalendarType == null)
			{
				m_oPimCalendarType = PimCalendarType.APPOINTMENT;
			}

			// Ok make the PropertyHolders and use the helper. 
			Vector oPropertyHolders = new Vector();
			if (m_szSubject != null)
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.SUBJECT,m_szSubject));
			}
			if (m_szText != null)
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.TEXTDESCRIPTION,m_szText));
			}
			if (m_oPimImportanceType != null)
			{
				// Importance is mapped to the server's priority value. With no importance set, "0"
				// is written.
				oPropertyHolders.add(new PropertyHolder(WebDavField.PRIORITY,ExWebDavPimImportanceTypeMapper.getType(m_oPimImportanceType)));
			}
			else
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.PRIORITY,"0"));
			}
			if (m_szLocation != null)
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.LOCATION,m_szLocation));
			}
			if (m_oPimRecurrencePatternItem == null)
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.INSTANCETYPE,"0"));
			}
			else
			{
				// A pattern that exists but does not recur adds no INSTANCETYPE at all.
				if (m_oPimRecurrencePatternItem.isItRecurringItem())
				{
					// It is a recurring item. Add the recurrence fields.
					oPropertyHolders.add(new PropertyHolder(WebDavField.INSTANCETYPE,"1"));

					String szRecurrencePatternString = m_oPimRecurrencePatternItem.getRecurrencePatternString();
					// RRULE carries a nested holder: the pattern string goes in a V element inside
					// it.
					PropertyHolder oPropertyHolder = new PropertyHolder(WebDavField.V,szRecurrencePatternString);
						
					oPropertyHolders.add(new PropertyHolder(WebDavField.RRULE,oPropertyHolder));
						
					// ok also add any exceptions dates
					Vector oExceptionDates = m_oPimRecurrencePatternItem.getExceptionDates();
						
					// Each exception date is formatted through a WebDavDate. All of them are
					// grouped as V values under a single EXDATE holder.
					if (oExceptionDates != null)
					{
						Vector oExceptionPropertyHolder = new Vector();
						for (int i=0;i<oExceptionDates.size();i++)
						{
							WebDavDate oWebDavDate = new WebDavDate((Date)(oExceptionDates.elementAt(i)), this.getPimSession());
							oExceptionPropertyHolder.add(new PropertyHolder(WebDavField.V,oWebDavDate.getFormattedDate()));
						}
						oPropertyHolders.add(new PropertyHolder(WebDavField.EXDATE,oExceptionPropertyHolder));	
					}
				}
			}

			// METHOD "REQUEST" is written for every appointment, whatever its type.
			oPropertyHolders.add(new PropertyHolder(WebDavField.METHOD,"REQUEST"));
				
			if (m_bIsAllDayEvent == false) // Not an all day event.
			{
				if (m_oEndTime != null)
				{
					oPropertyHolders.add(new PropertyHolder(WebDavField.DTEND,m_oEndTime.getFormattedDate()));
				}
				if (m_oStartTime != null)
				{
					oPropertyHolders.add(new PropertyHolder(WebDavField.DTSTART,m_oStartTime.getFormattedDate()));
				}
								
				// The reminder offset is sent as a decimal string of seconds; for example, 900
				// becomes "900".
				if (m_oPimReminderItem != null)
				{
					if (m_oPimReminderItem.isReminderSet())
					{
						oPropertyHolders.add(new PropertyHolder(WebDavField.REMINDEROFFSET,"" + (m_oPimReminderItem.getNoOfSecondsBeforeStart())));
					}
				}
				// BUSY is the default only when no busy status was set. A set status is added
				// once, further down.
				if (m_oPimBusyStatusType == null)
				{
					oPropertyHolders.add(new PropertyHolder(WebDavField.BUSYSTATUS,"BUSY"));
				}
				oPropertyHolders.add(new PropertyHolder(WebDavField.ALLDAYEVENT,"0"));	
			}
			else // All Day Event. Move start and end times to day boundaries
			{
				// The stored WebDavDate objects are changed in place before formatting, so
				// getStartTime and getEndTime return the adjusted values afterward.
				if (m_oEndTime != null)
				{
					m_oEndTime.resetToNextDay();
					oPropertyHolders.add(new PropertyHolder(WebDavField.DTEND,m_oEndTime.getFormattedDate()));				
				}

				if (m_oStartTime != null)
				{
					m_oStartTime.resetToThisDay();
					oPropertyHolders.add(new PropertyHolder(WebDavField.DTSTART,m_oStartTime.getFormattedDate()));				
				}
								
				oPropertyHolders.add(new PropertyHolder(WebDavField.ALLDAYEVENT,"1"));
				// All-day events default to FREE instead of BUSY.
				if (m_oPimBusyStatusType == null)
				{
					oPropertyHolders.add(new PropertyHolder(WebDavField.BUSYSTATUS,"FREE"));
				}
			}

			// An explicit busy status replaces both defaults, since each default is added only
			// when this field is null.
			if (m_oPimBusyStatusType != null)
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.BUSYSTATUS,ExWebDavPimBusyStatusTypeMapper.getType(m_oPimBusyStatusType)));
			}
			// APPOINTMENT writes TENTATIVE, and MEETING writes CONFIRMED and asks for responses.
			// Any other type writes no meeting status.
			if (m_oPimCalendarType.equals(PimCalendarType.APPOINTMENT))
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.MEETINGSTATUS,"TENTATIVE"));
			}
			else if (m_oPimCalendarType.equals(PimCalendarType.MEETING))
			{
				oPropertyHolders.add(new PropertyHolder(WebDavField.MEETINGSTATUS,"CONFIRMED"));
				oPropertyHolders.add(new PropertyHolder(WebDavField.RESPONSEREQUESTED,"1"));
			}

			// The creation stamp is the current time, formatted through the session like the other
			// dates.
			oPropertyHolders.add(new PropertyHolder(WebDavField.CREATED,(new WebDavDate(new Date(), this.getPimSession())).getFormattedDate()));
			
			// The time zone ID comes from mapping the session's time zone, so dates and zone
			// agree.
			String szTimeZoneType = ExWebDavPimTimeZoneTypeMapper.getType(this.getPimSession().getTimeZone());
			oPropertyHolders.add(new PropertyHolder(WebDavField.TIMEZONEID,szTimeZoneType));
			oPropertyHolders.add(new PropertyHolder(WebDavField.OUTLOOKMESSAGECLASS,"IPM.Appointment"));
			oPropertyHolders.add(new PropertyHolder(WebDavField.CONTENTCLASS,"urn:content-classes:appointment"));
			oPropertyHolders.add(new PropertyHolder(WebDavField.TRANSPARENT,"OPAQUE"));

			// The XML is built before a file name is requested, so a build failure leaves
			// szFileName null and nothing is created.
			String xmlString = WebDavHelper.createPropertyUpdateXml(oPropertyHolders);
			// The connector picks a file name in the calendar folder based on the subject.
			szFileName = this.getPimSession().getHttpConnector().getUniqueFileName(this.getPimSession().getRootFolderName() + "/" + this.getUserMailBox() + "/" + this.getFolderName(), m_szSubject);
			// Keeps the text after the last slash; for example, "root/box/Calendar/Lunch" gives
			// "Lunch". With no slash, lastIndexOf returns -1, +1 gives 0, and the whole name is
			// kept.
			m_szUniqueFileName = szFileName.substring(szFileName.lastIndexOf("/")+1,szFileName.length());
			this.getPimSession().getHttpConnector().sendRequest("PROPPATCH",  szFileName, xmlString); 
			// Set before getID(), which returns null while the flag is false. A missing UID then
			// becomes error 33.
			m_bIsUpdateDone = true;
			if (this.getID() == null)
			{
				throw new ExWebDavPimException(33L);				
			}
		}
		catch (ExWebDavPimException oExWebDavPimException)
		{
			// Errors already of this type, such as 13 and 33, pass through without the
			// file-existence recovery below.
			throw oExWebDavPimException;
		}
		catch (Exception oException)
		{
			// With no file name yet, nothing reached the server, so the failure is reported.
			if (szFileName == null || szFileName.equals(""))
			{
				m_bIsUpdateDone = false;
				throw new ExWebDavPimException(oException);
			}
			else
			{
				// If the file exists despite the error, the failure is swallowed and the item
				// counts as created. Otherwise the original cause is thrown.
				if (this.getPimSession().getHttpConnector().doesFileExist(szFileName))
				{
					m_bIsUpdateDone = true;
				}
				else
				{
					m_bIsUpdateDone = false;
					throw new ExWebDavPimException(oException);
				}
			}			
		}
	}

	public String getUserMailBox()
	{
		// Same result as getUserMailbox. update() builds its path with this spelling.
		return this.getPimCalendar().getUserMailbox();		
	}

	public String getFolderName()
	{
		return (this.getPimCalendar()).getFolderName();		
	}

	public PimRecipientItems getRecipientItems()
		throws ExWebDavPimException
	{
		try
		{
			// Make the RecipientItems if not already done so. 
			if (m_oPimRecipientItems == null)
			{
				// Recipients are created lazily. update() never writes them to the server.
				m_oPimRecipientItems = new ExWebDavPimNewRecipientItems();
			}
			return m_oPimRecipientItems;		
		}
		catch (Exception oException)
		{
			throw new ExWebDavPimException(oException);
		}
	}

	public void setType(PimCalendarType pimCalendarType)
		throws ExWebDavPimException
	{
		// Null is accepted. update() turns it into APPOINTMENT.
		m_oPimCalendarType = pimCalendarType;
	}

	public PimCalendarType getType()
		throws ExWebDavPimException
	{
		return m_oPimCalendarType;
	}

	public PimMessageItem forward()
		throws ExWebDavPimException
	{
		return null;
	}

	public String getName()
		throws ExWebDavPimException
		{
			// Joins the subject and location. For example, "Lunch" and "Cafe" give "Appointment:
			// Lunch in Cafe". Unset values appear as "null".
			return "Appointment: " + this.getSubject() + " in " + this.getLocation();
		}
}
