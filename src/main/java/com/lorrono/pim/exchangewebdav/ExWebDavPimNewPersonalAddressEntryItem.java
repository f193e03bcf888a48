/*
 * Holds a personal address book entry that has not been saved yet, keeping its contact fields in
 * memory until update writes them to the WebDAV server. Callers set fields through the setters,
 * which only store strings, and then call update; nothing reaches the server before that. If
 * addMembers has been called, the entry counts as a distribution list and saving is handed to the
 * member collection. Otherwise update turns the fields into a property list, converts it to XML
 * and sends one PROPPATCH to a URI under the owning address book's folder. The address book
 * supplies the mailbox and folder names, and the session supplies the HTTP connector and root
 * folder.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.PropertyHolder;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.exchangewebdav.util.WebDavHelper;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;
import java.util.Vector;

/**
 * Class for supporting ExchData Personal Address Books.
 *
 */
public class ExWebDavPimNewPersonalAddressEntryItem extends ExWebDavPimMessageItem implements PimAddressEntryItem
	{
	/**
	 * Every contact field starts as an empty string, so its getter returns "" rather than null
	 * until a setter stores null. Because update skips only properties whose getter returns null,
	 * an untouched field is still sent, with an empty value.
	 */
	private String m_szFirstName = "";
	private String m_szLastName = "";
	private String m_szEmailAddress = "";
	private String m_szBusinessCity = "";
	private String m_szBusinessCountry = "";
	private String m_szBusinessFaxNumber = "";
	private String m_szBusinessState = "";
	private String m_szBusinessStreet = "";
	private String m_szBusinessTelephoneNumber = "";
	private String m_szBusinessZip = "";
	private String m_szCompanyName = "";
	private String m_szHomeCity = "";
	private String m_szHomeCountry = "";
	private String m_szHomeState = "";
	private String m_szHomeStreet = "";
	private String m_szHomeTelephoneNumber = "";
	private String m_szHomeZip = "";
	private String m_szMobileTelephoneNumber = "";
	private String m_szTitle = "";

	/**
	 * The owning address book supplies the mailbox and folder names for the upload path and is
	 * passed to the member collection. It must be non-null before update, getUserMailBox or
	 * addMembers runs, since each of them dereferences it.
	 */
	private ExWebDavPimPersonalAddressBook m_oPimAddressBook;
	/**
	 * Stays null until addMembers runs. Whether it is set decides, through isThisDistListItem, if
	 * update saves a distribution list or a contact.
	 */
	private ExWebDavPimDistListMemberItems m_oPimNewDistListMemberItems;
	
	/**
	 * ExWebDavPimNewPersonalAddressEntryItem Constructor
	 */
	public ExWebDavPimNewPersonalAddressEntryItem(ExWebDavPimSession pimSession, ExWebDavPimPersonalAddressBook pimAddressBook)
		{
		super(pimSession);
		m_oPimAddressBook = pimAddressBook;
		}

	public String getUserMailBox()
		{
		// Delegates to the address book; update places this mailbox between the session root
		// folder and the book's folder in the target path.
		return m_oPimAddressBook.getUserMailbox();
		}
	public ExWebDavPimPersonalAddressBook getPimAddressBook()
		{
		return (m_oPimAddressBook);
		}

	/**
	 * Gets the name of this <code>PimAddressEntryItem</code>.
	 *
	 * @return The name of this <code>PimAddressEntryItem</code>.
	 */
	public String getName() throws ExWebDavPimException
		{
		// Joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee". With
		// neither name set the result is a single space. update also relies on this value to
		// decide whether a distribution list can be saved.
		try
			{
			// the name is made up from the first and last names
			return (new StringBuffer().append(getFirstName()).append(" ").append(getLastName()).toString());
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/* End: PimAddressEntryItem Methods */

	/* PimDistListItem Methods */
	/**
	 * Returns the members of this distribution list, or null if none were added.
	 */
	public PimAddressEntryItems getMembers() throws ExWebDavPimException
		{
		try
			{
			// Returns whatever addMembers created, which is null before the first addMembers call.
			return (m_oPimNewDistListMemberItems);
			}
		catch (Exception e)
			{
			return (null);
			}
		}
	/**
	 * Creates the member collection on first use and returns it.
	 */
	public PimAddressEntryItems addMembers() throws PimException
		{
		try
			{
			// Creating the collection lazily means repeated calls return the same collection. The
			// collection receives this entry so it can refer back to the list that owns it.
			if (m_oPimNewDistListMemberItems == null)
				{
				m_oPimNewDistListMemberItems = new ExWebDavPimNewDistListMemberItems(getPimSession(), getPimAddressBook(), this);
				}
			return (m_oPimNewDistListMemberItems);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/* End: PimDistListItem Methods */

	/* PimAddressEntryItem Methods */
	/**
	 * Gets the ID of this <code>PimAddressEntryItem</code>.
	 *
	 * @return null, since a new item has no ID yet.
	 */
	public String getID() throws ExWebDavPimException
		{
		try
			{
			return (null);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the BusyStatusType of this item.
	 *
	 * @return null.
	 */
	public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws ExWebDavPimException
		{
		try
			{
			return (null);
			}
		catch (Exception e)
			{
			return (PimBusyStatusType.UNKNOWN);
			}
		}
	/**
	 * Return my UserProperties
	 */
	public PimFieldItems getFieldItems() throws ExWebDavPimException
		{
		// for now return null
		return (null);
		}
	/**
	 * Delete myself
	 */
	public void delete() throws ExWebDavPimException
		{
		}
	/**
	 * Delete myself
	 */
	public void delete(boolean permanent) throws PimException
		{
		}
	/* End: PimAddressEntryItem Methods */

	public String getFullName() throws ExWebDavPimException
		{
		// Falls back to a fixed placeholder when StringUtility.isItValid rejects the joined name.
		// The result is sent as the CN property and also passed with the folder path when update
		// asks the connector for a unique file name.
		String fullName = getName();
		if (!StringUtility.isItValid(fullName))
			fullName = "Unknown UserName";
		return fullName;
		}

	private String getFolderName()
		{
		// Only update uses this, as the last segment of the folder path the entry is written to.
		return m_oPimAddressBook.getFolderName();
		}

	public boolean isThisDistListItem()
		{
		// An entry becomes a distribution list as soon as addMembers has been called, even if no
		// member is ever added to the collection.
		if (m_oPimNewDistListMemberItems != null)
			return true;
		return false;
		}
	/**
	 * Update the PersonalAddressEntry
	 */
	public void update() throws ExWebDavPimException
		{
		try
			{
			// Distribution lists and contacts are saved along separate paths; only the contact
			// path builds and sends properties from this object's own fields.
			if (isThisDistListItem())
				{
				// A list whose name StringUtility.isItValid rejects is not saved, and the method
				// returns without raising an error, so the caller gets no sign that nothing was
				// written.
				if (!StringUtility.isItValid(ExWebDavPimNewPersonalAddressEntryItem.this.getName())) // distlist does not have a name yet
					{
					return;
					}

				// Saving of the list, including its members, is left entirely to the member
				// collection.
				m_oPimNewDistListMemberItems.update();
				}
			else
				{
				// Collects name and value pairs in the order they are added; WebDavHelper later
				// turns the whole vector into a single property-update body.
				Vector propertiesToSend = new Vector();

				// Each optional field is added only when its getter returns non-null. Since the
				// fields default to "", this leaves out only values that were explicitly set to
				// null.
				if (this.getFullName() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.CN, this.getFullName()));
				if (this.getFirstName() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.FIRSTNAME, this.getFirstName()));
				if (this.getLastName() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.SN, this.getLastName()));
				if (this.getEmailAddress() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.EMAIL1, this.getEmailAddress()));
				// The business address fields use the plain names L, ST, STREET, POSTALCODE and
				// CO, while the home address fields use separate HOME-prefixed names.
				if (this.getBusinessCity() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.L, this.getBusinessCity()));
				if (this.getMobileTelephoneNumber() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.MOBILE, this.getMobileTelephoneNumber()));
				if (this.getTitle() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.TITLE, this.getTitle()));

				if (this.getBusinessCountry() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.CO, this.getBusinessCountry()));
				if (this.getBusinessFaxNumber() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.FACSIMILETELEPHONENUMBER, this.getBusinessFaxNumber()));
				if (this.getBusinessState() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.ST, this.getBusinessState()));
				if (this.getBusinessStreet() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.STREET, this.getBusinessStreet()));
				if (this.getBusinessTelephoneNumber() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.TELEPHONENUMBER, this.getBusinessTelephoneNumber()));
				if (this.getBusinessZip() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.POSTALCODE, this.getBusinessZip()));
				if (this.getCompanyName() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.O, this.getCompanyName()));
				if (this.getHomeCity() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMECITY, this.getHomeCity()));
				if (this.getHomeCountry() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMECOUNTRY, this.getHomeCountry()));
				if (this.getHomeState() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMESTATE, this.getHomeState()));
				if (this.getHomeStreet() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMESTREET, this.getHomeStreet()));
				if (this.getHomeTelephoneNumber() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMEPHONE, this.getHomeTelephoneNumber()));
				if (this.getHomeZip() != null)
					propertiesToSend.add(new PropertyHolder(WebDavField.HOMEPOSTALCODE, this.getHomeZip()));

				// These properties are added unconditionally, after the optional fields, so they
				// are present in every contact request.
				propertiesToSend.add(new PropertyHolder(WebDavField.FILEASID, "1"));
				// The file-as text is the last name, a comma, a space and then the first name, so
				// "Ann" and "Lee" give "Lee, Ann". The subject on the next line uses the reverse
				// order, "Ann Lee", which matches getName.
				propertiesToSend.add(new PropertyHolder(WebDavField.FILEAS, new StringBuffer().append(this.getLastName()).append(", ").append(this.getFirstName()).toString()));
				propertiesToSend.add(new PropertyHolder(WebDavField.SUBJECT, new StringBuffer().append(this.getFirstName()).append(" ").append(this.getLastName()).toString()));

				// The message class and content class mark the new resource as a contact (person)
				// rather than as a mail item.
				propertiesToSend.add(new PropertyHolder(WebDavField.OUTLOOKMESSAGECLASS, "IPM.CONTACT"));
				propertiesToSend.add(new PropertyHolder(WebDavField.CONTENTCLASS, "urn:content-classes:person"));

				// Builds the request body from every collected property.
				String szData = WebDavHelper.createPropertyUpdateXml(propertiesToSend);

				// The folder path joins the session root folder, the mailbox and the address book
				// folder with slashes; for example "root", "ann" and "Contacts" give
				// "root/ann/Contacts". getUniqueFileName receives that path together with the full
				// name, and its result becomes the target URI.
				String uri = getPimSession().getHttpConnector().getUniqueFileName(new StringBuffer().append(getPimSession().getRootFolderName()).append("/").append(getUserMailBox()).append("/").append(getFolderName()).toString(), this.getFullName());
				// One PROPPATCH against the new URI writes all collected properties in a single
				// request.
				getPimSession().getHttpConnector().sendRequest("PROPPATCH", uri, szData);
				}
			}
		catch (Exception e)
			{
			// A failure in either branch, whether from the member collection, the XML helper or
			// the HTTP connector, is replaced by this fixed-code exception, so the original cause
			// is not passed on to the caller.
			throw new ExWebDavPimException(41L);
			}
		}
	public String getEmailAddress() throws ExWebDavPimException
		{
		try
			{
			// Getters return the stored value exactly as set, with no trimming or validation; it
			// stays "" until a setter is called.
			return (m_szEmailAddress);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	public String getLastName() throws ExWebDavPimException
		{
		try
			{
			return (m_szLastName);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	public String getFirstName() throws ExWebDavPimException
		{
		try
			{
			return (m_szFirstName);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	public String getAlternateFullName() throws PimException
		{
		// Alternate full names are never stored, because setAlternateFullName discards its
		// argument, so this always returns "".
		return "";
		}

	public String getBusinessTelephoneNumber() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessTelephoneNumber;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeTelephoneNumber() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeTelephoneNumber;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getMobileTelephoneNumber() throws ExWebDavPimException
		{
		try
			{
			return m_szMobileTelephoneNumber;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessFaxNumber() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessFaxNumber;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getTitle() throws ExWebDavPimException
		{
		try
			{
			return m_szTitle;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getCompanyName() throws ExWebDavPimException
		{
		try
			{
			return m_szCompanyName;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeStreet() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeStreet;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeCity() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeCity;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeState() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeState;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeZip() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeZip;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getHomeCountry() throws ExWebDavPimException
		{
		try
			{
			return m_szHomeCountry;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessStreet() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessStreet;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessCity() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessCity;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessState() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessState;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessZip() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessZip;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}

	public String getBusinessCountry() throws ExWebDavPimException
		{
		try
			{
			return m_szBusinessCountry;
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Sending is not supported for address entries; does nothing.
	 */
	public void send() throws ExWebDavPimException
		{
		}
	/**
	 * Forwarding is not supported for address entries.
	 *
	 * @return null.
	 */
	public PimMessageItem forward() throws ExWebDavPimException
		{
		return (null);
		}
	/**
	 * Address entries have no recipients.
	 *
	 * @return null.
	 */
	public PimRecipientItems getRecipientItems() throws ExWebDavPimException
		{
		return (null);
		}
	/* PimAddressEntryItem Methods */
	public void setEmailAddress(String emailAddress) throws ExWebDavPimException
		{
		// Setters store the value as given, without validation; passing null makes update leave
		// that property out of the request.
		m_szEmailAddress = emailAddress;

		}
	public void setLastName(String lastName) throws ExWebDavPimException
		{
		m_szLastName = lastName;
		}
	public void setFirstName(String firstName) throws ExWebDavPimException
		{
		m_szFirstName = firstName;
		}
	public void setAlternateFullName(String alternateFullName) throws PimException
		{
		}
	public void setBusinessTelephoneNumber(String bTelNumber) throws ExWebDavPimException
		{
		m_szBusinessTelephoneNumber = bTelNumber;
		}
	public void setHomeTelephoneNumber(String hTelNumber) throws ExWebDavPimException
		{
		m_szHomeTelephoneNumber = hTelNumber;
		}
	public void setMobileTelephoneNumber(String mTelNumber) throws ExWebDavPimException
		{
		m_szMobileTelephoneNumber = mTelNumber;
		}
	public void setBusinessFaxNumber(String bFaxNumber) throws ExWebDavPimException
		{
		m_szBusinessFaxNumber = bFaxNumber;
		}
	public void setTitle(String title) throws ExWebDavPimException
		{
		m_szTitle = title;
		}
	public void setCompanyName(String companyName) throws ExWebDavPimException
		{
		m_szCompanyName = companyName;
		}
	public void setHomeStreet(String hStreet) throws ExWebDavPimException
		{
		m_szHomeStreet = hStreet;
		}
	public void setHomeCity(String hCity) throws ExWebDavPimException
		{
		m_szHomeCity = hCity;
		}
	public void setHomeState(String hState) throws ExWebDavPimException
		{
		m_szHomeState = hState;
		}
	public void setHomeZip(String hZip) throws ExWebDavPimException
		{
		m_szHomeZip = hZip;
		}
	public void setHomeCountry(String hCountry) throws ExWebDavPimException
		{
		m_szHomeCountry = hCountry;
		}
	public void setBusinessStreet(String bStreet) throws ExWebDavPimException
		{
		m_szBusinessStreet = bStreet;
		}
	public void setBusinessCity(String bCity) throws ExWebDavPimException
		{
		m_szBusinessCity = bCity;
		}
	public void setBusinessState(String bState) throws ExWebDavPimException
		{
		m_szBusinessState = bState;
		}
	public void setBusinessZip(String bZip) throws ExWebDavPimException
		{
		m_szBusinessZip = bZip;
		}
	public void setBusinessCountry(String bCountry) throws ExWebDavPimException
		{
		// As with every setter here, the new value reaches the server only when update is called
		// afterwards.
		m_szBusinessCountry = bCountry;
		}
	} // public class ExWebDavPimNewPersonalAddressEntryItem
