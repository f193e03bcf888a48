package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimRecipientItem;

/**
 * Class for supporting Ex RecipientItem's.
 *
 */
public class ExWebDavPimNewRecipientItem extends ExWebDavPimItem implements PimRecipientItem
	{

	/**
	 * Starts as "", so getName and getEmailAddress return "" rather than null before a set.
	 */
	private String m_szEmailAddress = "";
	/**
	 * Null until setRecipientType is called.
	 */
	private PimRecipientType m_oPimRecipientType;

	public ExWebDavPimNewRecipientItem()
		{
		// No session is passed to the base item.
		super(null);
		}
	/**
	 * Update the address entry; does nothing.
	 */
	public void update() throws ExWebDavPimException
		{
		}

	/**
	 * This method gets the Email Address associated with this PimRecipientItem.
	 *
	 * @return the Email Address associated with this PimRecipientItem.
	 */
	public String getEmailAddress() throws ExWebDavPimException
		{
		try
			{
			return (m_szEmailAddress);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	public PimRecipientType getRecipientType() throws ExWebDavPimException
		{
		try
			{
			return (m_oPimRecipientType);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * This method sets the Email Address associated with this PimRecipientItem.
	 *
	 * @param emailAddress The email address of the recipient of this PimRecipientItem.
	 *
	 */
	public void setEmailAddress(String emailAddress) throws ExWebDavPimException
		{
		m_szEmailAddress = emailAddress;
		}
	public void setRecipientType(PimRecipientType pimRecipientType) throws ExWebDavPimException
		{
		m_oPimRecipientType = pimRecipientType;
		}

	public void resolve() throws ExWebDavPimException
		{
		// checkEmailAddress is empty, so resolve never changes the address and never throws.
		checkEmailAddress();
		}

	public void checkEmailAddress() throws ExWebDavPimException
		{
		}
	/**
	 * This method sets the PimAddressEntryItem associated with this PimRecipientItem; does nothing.
	 *
	 */
	public void setAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws ExWebDavPimException
		{
		}

	/**
	 * This method gets the PimAddressEntryItem associated with this PimRecipientItem.
	 *
	 * @return null.
	 */
	public PimAddressEntryItem getAddressEntryItem() throws ExWebDavPimException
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
	 * This method deletes myself from our message; does nothing.
	 */
	public void delete() throws ExWebDavPimException
		{
		}
	/**
	 * This method deletes myself from our message.
	 */
	public void delete(boolean permanent) throws PimException
		{
		// The permanent flag is ignored; both variants do the same nothing.
		delete();
		}
	/* PimRecipientItemItem Methods */
	/**
	 * Return my UserProperties
	 */
	public PimFieldItems getFieldItems() throws ExWebDavPimException
		{
		// for now return null
		return (null);
		}
	/**
	 * Gets the ID of this <code>PimItem</code>.
	 *
	 * @return null.
	 */
	public String getID() throws ExWebDavPimException
		{
		return (null);
		}

	public String getName() throws ExWebDavPimException
		{
		// RecipientItems only have the email address
		return (getEmailAddress());
		}

	/* End: PimRecipientItem Methods */
	} // class ExWebDavPimNewRecipientItem
