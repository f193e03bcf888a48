package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;

/**
 * Holds one reminder as an offset before the start of the calendar item. The offset arrives as a
 * string of seconds, and whole minutes are derived from it.
 */
public class ExWebDavPimOldReminderItem implements ExWebDavPimReminderItem {

	long lNoOfMinutesBeforeStart = -1;
	long lNoOfSeconds = -1;

	/**
	 * Stays false until update() runs, so a parsed offset alone never makes isReminderSet() true.
	 */
	boolean m_bIsUpdateDone = false;
	private String m_szReminderOffset;

	
	public ExWebDavPimOldReminderItem(String reminderOffset)
	{
		
		m_szReminderOffset = reminderOffset;

		try {
			
			// If the offset is null or not a number, parsing throws and only the seconds are reset
			// to 0. The minutes stay at -1, so a later update() treats the item as having no
			// reminder.
			lNoOfSeconds = Long.parseLong( m_szReminderOffset );
		
			// Integer division drops the remainder: "900" gives 15 minutes, but "90" gives 1
			// minute.
			lNoOfMinutesBeforeStart = lNoOfSeconds / 60;
			
		} catch( Exception e ) {
		
			lNoOfSeconds = 0;
		}

	}

	/**
	 * <p>Sets the reminder time in minutes.</p>
	 *
	 * <p>This is the time in minutes that the reminder
	 * for the calendar item should occur.</p>
	 *
	 * @param lNoOfMinutes the number of minutes before the calendar
	 * event that the reminder should occur, as a <b>long</b> value.
	 *
	 * @exception ExWebDavPimException thrown if
	 * a reminder time of minutes cannot be set for the calendar item.
	 **/
	public void setNoOfMinutesBeforeStart( long lNoOfMinutes )
		throws ExWebDavPimException {

		try {
		
			// Set the reminder option.
			this.lNoOfMinutesBeforeStart = lNoOfMinutes;
		
		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}

	
	/**
	 * <p>Gets the reminder time in minutes.</p>
	 *
	 * <p>This method gets the time in minutes before the start
	 * of the calendar item that the reminder should occur.</p>
	 *
	 * @return the number of minutes before the calendar
	 * event that the reminder should occur, as a <b>long</b> value.
	 *
	 * @exception ExWebDavPimException thrown if
	 * a reminder time of minutes cannot be get for the calendar item.
	 **/
	public long getNoOfMinutesBeforeStart()
		throws ExWebDavPimException {

		try {
		
			return lNoOfMinutesBeforeStart;
		
		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}

	
	/**
	 * <p>Gets if the reminder set.</p>
	 *
	 * <p>This method should get the boolean value if the
	 * reminder option is set. If a reminder has not
	 * been set this method will return false, otherwise true if it
	 * has been set.</p>
	 *
	 * @return <b>boolean</b> value, <b>true</b> if set, <b>false</b> otherwise.
	 **/
	public boolean isReminderSet() {
	
		return m_bIsUpdateDone;
	}


	/**
	 * Returns the parsed offset until update() recomputes it from the minutes.
	 * setNoOfMinutesBeforeStart() alone does not change this value.
	 */
	public long getNoOfSecondsBeforeStart() {
	
		return lNoOfSeconds;
	}

	
	/**
	 * <p>Update this item.</p>
	 *
	 * <p>This method updates this item.</p>
	 * 
	 * @exception ExWebDavPimException thrown if the item cannot be updated.
	 **/
	public void update()
		throws ExWebDavPimException {
		
		// A negative minute count, including the -1 default, clears the flag and leaves the
		// seconds as they are. Otherwise the seconds are rebuilt from the minutes, so an offset of
		// "90" becomes 60 after update().
		try {
		
			// Is there a reminder option that has been set
			if( lNoOfMinutesBeforeStart >= 0 ) {
			
				// Set the reminder from the minutes set
				lNoOfSeconds = lNoOfMinutesBeforeStart * 60;
				
				// Set the boolean to true
				m_bIsUpdateDone = true;
			
			} else {
			
				m_bIsUpdateDone = false;
			}
		
		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}


	public void delete()
		throws ExWebDavPimException {
		
		// Only the flag is cleared; the minutes and seconds are kept. A later update() with
		// non-negative minutes sets the reminder again.
		try {

			
			// TODO !!! Do we need to do anything at the server for the delete.
			m_bIsUpdateDone = false;
		
		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}

	
	/**
	 * The permanent argument is ignored; both forms clear the flag in the same way.
	 */
	public void delete( boolean permanent )
		throws PimException {

		this.delete();
	}

	
	public String getID()
		throws ExWebDavPimException {

		try {
		
			return null;
		
		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}

	
	public PimFieldItems getFieldItems()
		throws ExWebDavPimException {
	
		try {
	
			return null;
	
		} catch( Exception e ) {
	
			throw new ExWebDavPimException( e );
		}
	}

	
	public String getName()
		throws ExWebDavPimException {

		try {
		
			return "Edit Reminder Item";

		} catch( Exception e ) {
		
			throw new ExWebDavPimException( e );
		}
	}
}
