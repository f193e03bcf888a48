/*
 * Pairs a namespace object with a bare property name to describe one WebDAV XML element or
 * property, and predefines shared instances for mail headers, calendar, contact, DAV and other
 * namespaces. Each instance gets its two values once in the constructor; no setter exists, so
 * afterwards they are only read through the getters. Two joined strings are produced on demand:
 * one from the namespace's own string form plus the name, which toString also returns, and one
 * from the namespace's getActualNameSpace value plus the name. Callers use the static instances
 * directly instead of building their own, so one object per property is shared across the program.
 */
package com.lorrono.pim.exchangewebdav.util;

/**
 *	Holds the String representation of all the values that will appear in a Web
 *	Dav XML doc.
 */

public class WebDavField
{
	// namespace + field
    // namespace (NS), Field name (FN),

	// namespace
	private NameSpace m_oNameSpace;

	// property name without the namespace
	private String m_szPropertyName;

	// supply namespace and field name
	public WebDavField(NameSpace oNS, String szFN)
	{
		// No checks are made here: a null namespace or name is stored as is. A null name later
		// shows up as the text "null" in both joined strings, and an empty name adds nothing.
		m_oNameSpace = oNS;
		m_szPropertyName = szFN;
	}

	//get the namespace
	public NameSpace getNameSpace()
	{
		// Returns the namespace object itself rather than a string, so a caller can choose between
		// its plain string form and its actual namespace value.
		return m_oNameSpace;
	}

	//get the field name
	public String getPropertyName()
	{
		return m_szPropertyName;
	}

	// NS + FN
	public String getNameSpaceWithProperty()
	{
		// The namespace is appended as an object, so StringBuffer uses its toString text, or the
		// text "null" when no namespace was given. The name follows with no separator added here;
		// any separator has to come from the namespace's own text.
		return new StringBuffer().append(getNameSpace())
			.append(m_szPropertyName).toString();
	}

	// actual NS + FN
	public String getActualNameSpaceWithProperty()
	{
		// Unlike the short form above, this calls getActualNameSpace on the namespace, so a null
		// namespace throws NullPointerException here instead of printing "null". The name is read
		// through its getter and again joined directly, with nothing in between.
		return new StringBuffer().append(getNameSpace().getActualNameSpace())
			.append(getPropertyName()).toString();
	}

	//to string method
	public String toString()
	{
		// Printing or concatenating a field therefore gives the short form built from the
		// namespace's toString. Code that needs the actual namespace value must call
		// getActualNameSpaceWithProperty explicitly.
		return getNameSpaceWithProperty();
	}

	/**
	 * Each shared field below is one instance reused by every caller. The joined strings are
	 * rebuilt on every call rather than stored.
	 */
	public static WebDavField SUBJECT = new WebDavField(NameSpace.HTTPMAIL, "subject");
	public static WebDavField PRIORITY = new WebDavField(NameSpace.MHEADER, "priority");
	public static WebDavField TEXTDESCRIPTION = new WebDavField(NameSpace.HTTPMAIL, "textdescription");
	public static WebDavField LOCATION = new WebDavField(NameSpace.CALENDAR, "location");
	public static WebDavField DTEND = new WebDavField(NameSpace.CALENDAR, "dtend");
	public static WebDavField DTSTART = new WebDavField(NameSpace.CALENDAR, "dtstart");
	public static WebDavField INSTANCETYPE = new WebDavField(NameSpace.CALENDAR, "instancetype");
	public static WebDavField METHOD = new WebDavField(NameSpace.CALENDAR, "method");
	public static WebDavField ALLDAYEVENT = new WebDavField(NameSpace.CALENDAR, "alldayevent");
	public static WebDavField CREATED = new WebDavField(NameSpace.CALENDAR, "created");
	public static WebDavField TIMEZONEID = new WebDavField(NameSpace.CALENDAR, "timezoneid");

	public static WebDavField OUTLOOKMESSAGECLASS = new WebDavField(NameSpace.EXCH, "outlookmessageclass");


	public static WebDavField PROPFIND = new WebDavField(NameSpace.DAV, "propfind");
	public static WebDavField PROP = new WebDavField(NameSpace.DAV,"prop");
	public static WebDavField VISIBLECOUNT = new WebDavField(NameSpace.DAV,"visiblecount");

	public static WebDavField SQL = new WebDavField(NameSpace.DAV,"sql");

	public static WebDavField CONTENTCLASS  = new WebDavField(NameSpace.DAV,"contentclass");

	public static WebDavField UID = new WebDavField(NameSpace.DAV,"uid");


	public static WebDavField SEARCHREQUEST = new WebDavField(NameSpace.DAV,"searchrequest");


	public static WebDavField CN = new WebDavField(NameSpace.CONTACTS,"cn");




	///////////////////// General Contact Details ///////////

	public static WebDavField CO				= new WebDavField(NameSpace.CONTACTS,"co");

	public static WebDavField EMAIL1			= new WebDavField(NameSpace.CONTACTS,"email1");

	public static WebDavField FACSIMILETELEPHONENUMBER	= new WebDavField(NameSpace.CONTACTS,"facsimiletelephonenumber");


///////////////////// Home Address ///////////

	public static WebDavField HOMECITY			= new WebDavField(NameSpace.CONTACTS,"homeCity");
	/**
	 * Property strings are emitted exactly as written, so the mixed case in names such as
	 * homePostalCode is kept in the output. Changing the case changes the element name that is
	 * produced.
	 */
	public static WebDavField HOMEPOSTALCODE	= new WebDavField(NameSpace.CONTACTS,"homePostalCode");
	public static WebDavField HOMESTATE			= new WebDavField(NameSpace.CONTACTS,"homeState");
	public static WebDavField HOMESTREET		= new WebDavField(NameSpace.CONTACTS,"homeStreet");

///////////////////// Other Address ///////////

	public static WebDavField OTHERCITY			= new WebDavField(NameSpace.CONTACTS,"othercity");
	public static WebDavField OTHERPOSTALCODE	= new WebDavField(NameSpace.CONTACTS,"otherpostalcode");
	public static WebDavField OTHERSTATE		= new WebDavField(NameSpace.CONTACTS,"otherstate");
	public static WebDavField OTHERSTREET		= new WebDavField(NameSpace.CONTACTS,"otherstreet");
	public static WebDavField OTHERCOUNTRY		= new WebDavField(NameSpace.CONTACTS,"othercountry");

	public static WebDavField EMAIL2			= new WebDavField(NameSpace.CONTACTS,"email2");
	public static WebDavField EMAIL3			= new WebDavField(NameSpace.CONTACTS,"email3");

	/**
	 * The constant name and its property string differ: FIRSTNAME emits givenName. When tracing a
	 * server property back to its field, search by the string.
	 */
	public static WebDavField FIRSTNAME			= new WebDavField(NameSpace.CONTACTS,"givenName");
	public static WebDavField SN				= new WebDavField(NameSpace.CONTACTS,"sn");

///////////////////// Calendar Stuff ///////////

	public static WebDavField MEETINGSTATUS		= new WebDavField(NameSpace.CALENDAR,"meetingstatus");

	/**
	 * This field sits among the calendar entries but uses the XML namespace rather than the
	 * calendar one.
	 */
	public static WebDavField V					= new WebDavField(NameSpace.XML,"v");

	public static WebDavField RRULE				= new WebDavField(NameSpace.CALENDAR,"rrule");

	public static WebDavField BUSYSTATUS		= new WebDavField(NameSpace.CALENDAR,"busystatus");

    public static WebDavField RESPONSEREQUESTED = new WebDavField(NameSpace.CALENDAR,"responserequested");

    /**
     * Structural DAV fields such as this one and HREF share the same type as the data fields. They
     * are joined to strings in the same way.
     */
    public static WebDavField RESPONSE 			= new WebDavField(NameSpace.DAV,"response");

	public static WebDavField FILEASID			= new WebDavField(NameSpace.CONTACTS,"fileasid");
    public static WebDavField FILEAS			= new WebDavField(NameSpace.CONTACTS,"fileas");


	public static WebDavField REMINDEROFFSET	= new WebDavField(NameSpace.CALENDAR,"reminderoffset");


	public static WebDavField HREF				= new WebDavField(NameSpace.DAV,"href");

	public static WebDavField TELEPHONENUMBER	= new WebDavField(NameSpace.CONTACTS,"telephoneNumber");

	public static WebDavField HOMEPHONE         = new WebDavField(NameSpace.CONTACTS,"homePhone");
	public static WebDavField MOBILE			= new WebDavField(NameSpace.CONTACTS,"mobile");

	public static WebDavField TITLE				= new WebDavField(NameSpace.CONTACTS,"title");
	public static WebDavField O					= new WebDavField(NameSpace.CONTACTS,"o");

	public static WebDavField STREET			= new WebDavField(NameSpace.CONTACTS,"street");
	public static WebDavField ST				= new WebDavField(NameSpace.CONTACTS,"st");
	public static WebDavField POSTALCODE		= new WebDavField(NameSpace.CONTACTS,"postalcode");

	public static WebDavField HOMECOUNTRY		= new WebDavField(NameSpace.CONTACTS,"homeCountry");

	public static WebDavField L					= new WebDavField(NameSpace.CONTACTS,"l");

	public static WebDavField EXDATE			= new WebDavField(NameSpace.CALENDAR,"exdate");

	public static WebDavField DISPLAYNAME		= new WebDavField(NameSpace.DAV,"displayname");

	public static WebDavField DURATION			= new WebDavField(NameSpace.CALENDAR,"duration");

	public static WebDavField TIMEZONE		= new WebDavField(NameSpace.CALENDAR,"timezone");


/**
 *	Web Master fields
 */
	public static WebDavField ITEM			= new WebDavField(NameSpace.WM,"item");
	/**
	 * These names are upper-case and kept as written in the output, unlike the lower-case names
	 * used elsewhere in the file.
	 */
	public static WebDavField DN			= new WebDavField(NameSpace.WM,"DN");
	public static WebDavField EM			= new WebDavField(NameSpace.WM,"EM");
	public static WebDavField FN			= new WebDavField(NameSpace.WM,"FN");
	public static WebDavField LN			= new WebDavField(NameSpace.WM,"LN");
	public static WebDavField CY			= new WebDavField(NameSpace.WM,"CY");
	public static WebDavField PH			= new WebDavField(NameSpace.WM,"PH");
	public static WebDavField TL			= new WebDavField(NameSpace.WM,"TL");
	public static WebDavField CP			= new WebDavField(NameSpace.WM,"CP");
	public static WebDavField OF			= new WebDavField(NameSpace.WM,"OF");

	public static WebDavField MIDDLENAME			= new WebDavField(NameSpace.CONTACTS,"middlename");

	public static WebDavField TRANSPARENT			= new WebDavField(NameSpace.CALENDAR,"transparent");

    /**
     * This name contains a hyphen, and it is passed through unchanged like every other name.
     */
    public static WebDavField MESSAGE_ID			= new WebDavField(NameSpace.MHEADER,"message-id");

	/**
	 * The constant name does not match the property string it emits. Look it up by the string when
	 * matching properties in responses.
	 */
	public static WebDavField ALIGOPIMSYNCID			= new WebDavField(NameSpace.DAV,"LorronoPimSyncID");

	/**
	 * Like every field above, this public static instance is created once during class
	 * initialisation and then shared.
	 */
	public static WebDavField ISFOLDER				= new WebDavField(NameSpace.DAV,"isfolder");
}
