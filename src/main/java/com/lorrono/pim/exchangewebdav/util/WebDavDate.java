/*
 * Wraps a Date that is exchanged as one of two GMT text formats: compact yyyyMMdd'T'HHmmss'Z' for
 * recurrence data and extended yyyy-MM-dd'T'HH:mm:ss.SSS'Z' otherwise. An instance parsed from
 * text caches that string, and getFormattedDate and getFormattedDateForRecurrence lazily fill the
 * same cache. Whichever format is stored first is therefore what both getters return, until
 * resetToNextDay or resetToThisDay clears the cache. The reset methods rely on the session to
 * supply its time zone.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.exchangewebdav.ExWebDavPimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WebDavDate
{
    private Date m_oDate;
    /**
     * Cache of the text form; it is null after a reset or when the instance is built from a Date,
     * so the next getter formats the date again.
     */
    private String m_szFormattedDate;
    private ExWebDavPimSession m_oPimSession;

    public WebDavDate(Date oDate, ExWebDavPimSession oPimSession)
    {
        m_oDate = oDate;
        m_oPimSession = oPimSession;
    }

    /**
     * Construct the WebDav Date from the String
     */
    public WebDavDate(String szFormattedDate, boolean isItRecurringFormat, ExWebDavPimSession oPimSession) throws ExWebDavPimException
    {
        try
        {
            m_oPimSession = oPimSession;
            m_szFormattedDate = szFormattedDate;
            // The 'Z' is matched as a literal rather than read as an offset, so the text counts as
            // GMT only because of setTimeZone below. A string in the extended format fails to
            // parse and is rethrown as ExWebDavPimException.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
	        TimeZone timeZone = TimeZone.getTimeZone("GMT");
	        formatter.setTimeZone(timeZone);
            m_oDate = formatter.parse(m_szFormattedDate);
        }
    	catch(Exception e)
    	{
    		throw new ExWebDavPimException(e);
    	}
    }

    /**
     * Construct the WebDav Date from the String
     */
    public WebDavDate(String szFormattedDate, ExWebDavPimSession oPimSession) throws ExWebDavPimException
    {
        try
        {
            m_oPimSession = oPimSession;
            m_szFormattedDate = szFormattedDate;
            // Like the compact constructor but with dashes, colons and milliseconds;
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	        TimeZone timeZone = TimeZone.getTimeZone("GMT");
	        formatter.setTimeZone(timeZone);
            m_oDate = formatter.parse(m_szFormattedDate);
        }
    	catch(Exception e)
    	{
			throw new ExWebDavPimException(e);
    	}
    }

    public Date getDate()
    {
        return m_oDate;
    }

    /**
     * Calendar.getInstance() uses the JVM default zone rather than GMT or the session zone, so
     * near midnight the month and day can differ from those in the GMT text. One is added because
     * Calendar.MONTH is zero-based.
     */
    public int getIntegerMonth()
    {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(m_oDate);
    	int month = cal.get(Calendar.MONTH);
    	return month+1;
    }

    public int getIntegerDay()
    {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(m_oDate);
    	return cal.get(Calendar.DAY_OF_MONTH);
    }

    public void resetToNextDay()
    {
		PimTimeZoneType pimTimeZoneType = m_oPimSession.getTimeZone();
    	// The session's PimTimeZoneType is mapped to a zone ID; TimeZone.getTimeZone falls back to
    	// GMT for an ID it does not recognise.
    	Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(ExWebDavPimTimeZoneGMTTypeMapper.getType(pimTimeZoneType)));
    	cal.setTime(m_oDate);
    	// The lenient Calendar normalises day+1, e.g. day 31 of a 31-day month becomes day 1 of
    	// the next month, and the time is set to midnight in the session zone.
    	cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)+1,0,0,0);
    	// The six-argument set leaves milliseconds untouched, so they are cleared separately.
    	cal.set(Calendar.MILLISECOND,0);
		m_oDate = cal.getTime();
		// Clears the cache so that both getters format the new instant.
		m_szFormattedDate = null;
    }

    public void resetToThisDay()
    {
		PimTimeZoneType pimTimeZoneType = m_oPimSession.getTimeZone();
    	// Uses the same zone mapping as resetToNextDay, so 15:30:12.250 in the session zone
    	// becomes 00:00:00.000 of the same calendar day in that zone.
    	Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(ExWebDavPimTimeZoneGMTTypeMapper.getType(pimTimeZoneType)));
    	cal.setTime(m_oDate);
    	cal.set(Calendar.HOUR_OF_DAY,0);
    	cal.set(Calendar.MINUTE,0);
    	cal.set(Calendar.SECOND,0);
    	cal.set(Calendar.MILLISECOND,0);
		m_oDate = cal.getTime();
		m_szFormattedDate = null;
    }

    /**
     * Returns the cached string when there is one, even if it was stored in the extended format.
     */
    public String getFormattedDateForRecurrence()
    {
        if (m_szFormattedDate == null && m_oDate != null)
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
	        TimeZone timeZone = TimeZone.getTimeZone("GMT");
	        formatter.setTimeZone(timeZone);
            m_szFormattedDate = formatter.format(m_oDate);

        }
        return m_szFormattedDate;
    }

    public String getFormattedDate()
    {
        if (m_szFormattedDate == null && m_oDate != null)
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	        TimeZone timeZone = TimeZone.getTimeZone("GMT");
	        formatter.setTimeZone(timeZone);
            m_szFormattedDate = formatter.format(m_oDate);

        }
        return m_szFormattedDate;
    }

    /**
     * True only when both dates are non-null and name the same millisecond; a null on either side
     * gives false.
     */
    public boolean equals(WebDavDate oToCompare)
    {
        if (m_oDate != null && oToCompare != null)

        {
            Date oDate = oToCompare.getDate();
            if (oDate != null)
            {
                int iCompared = oDate.compareTo(m_oDate);
                if (iCompared == 0)
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Strictly later: an equal instant, or a null on either side, gives false.
     */
    public boolean after(WebDavDate webDavDateToCompare)
    {
        if (m_oDate != null && webDavDateToCompare  != null)
        {
            Date oDate = webDavDateToCompare.getDate();
            if (oDate != null)
            {
            	return m_oDate.after(oDate);
            }
        }
        return false;
    }
}
