package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

/**
 * Class for supporting new RecipientItems
 *
 */
public class ExWebDavPimNewRecipientItems extends ExWebDavPimItems implements PimRecipientItems
	{

	/* PimRecipientItems Methods */
	/**
	 * Add a new PimRecipientItem
	 */
	public PimRecipientItem addRecipientItem() throws ExWebDavPimException
		{
		// This collection never keeps the recipients it creates. Each call returns a new, detached
		// recipient, so the count stays 0 and every lookup returns null.
		try
			{
			// create and return the new recipient
			return (new ExWebDavPimNewRecipientItem());
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Add a new PimRecipientItem
	 */
	public PimItem addItem() throws ExWebDavPimException
		{
		// The generic entry point; it behaves exactly like addRecipientItem.
		return (addRecipientItem());
		}

	/**
	 * delete myself
	 */
	public void delete() throws ExWebDavPimException
		{
		//this container has no delete or update method
		}
	/**
	 * Gets the total number of RecipientItems
	 *
	 * @return The total number of RecipientItems.
	 */
	public int getCount() throws ExWebDavPimException
		{
		try
			{
			// Always 0, however many recipients have been added.
			return (0);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * This method returns the recipient recipientItem at index itemNumber.
	 *
	 * @param itemNumber The index of the recipient recipientItem to return.
	 *
	 * @return The recipient recipientItem at index itemNumber.
	 *
	 * @exception ExWebDavPimException Any PIM specific error will be represented as an ExWebDavPimException.
	 */
	public PimRecipientItem getRecipientItem(int itemNumber) throws ExWebDavPimException
		{
		try
			{
			// Null for every index, including negative or out-of-range ones; no exception is
			// raised.
			return (null);
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * This method returns the recipient with the given ID.
	 *
	 * @param id The ID of the recipient to return.
	 *
	 * @return The recipient with the given ID.
	 *
	 * @exception ExWebDavPimException Any PIM specific error will be represented as an ExWebDavPimException.
	 */
	public PimRecipientItem getRecipientItem(String id) throws ExWebDavPimException
		{
		// Null for any id, including null.
		return (null);
		}
	/**
	 * This method returns the item at index itemNumber.
	 *
	 * @param itemNumber The index of the item to return.
	 *
	 * @return The PimItem at index itemNumber.
	 *
	 * @exception PimException Any PIM specific error will be represented as a PimException.
	 */
	public PimItem getItem(int itemNumber) throws ExWebDavPimException
		{
		// Both getItem overloads delegate to the recipient lookups, so they also always return
		// null.
		return (getRecipientItem(itemNumber));
		}
	/**
	 * This method returns the item with the given ID, if it exists in this collection.
	 *
	 * @param id The ID of the item to return.
	 *
	 * @return The PimItem with the specified ID or null if no such item exists.
	 *
	 * @exception PimException Any PIM specific error will be represented as a PimException.
	 */
	public PimItem getItem(String id) throws ExWebDavPimException
		{
		return (getRecipientItem(id));
		}
	/**
	 * Gets the first ("earliest") item in this collection.
	 *
	 * @return The first item in this collection, or null if this Items collection has no items.
	 */
	public PimItem getFirstItem() throws ExWebDavPimException
		{
		try
			{
			// The first, next, last and previous methods always return null here. An exception
			// thrown by the base index helper is wrapped in ExWebDavPimException.
			return (getItem(getFirstIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the next item in this collection.  This method MUST return the NEXT item
	 * in the SAME ORDER as the internal storage mechanism of this collection.
	 *
	 * @return The next item in this collection, or null if no "next" item exists.
	 */
	public PimItem getNextItem() throws ExWebDavPimException
		{
		try
			{
			return (getItem(getNextIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the last ("latest") PimItem in this collection.
	 *
	 * @return The last PimItem in this collection, or null if this Items collection has no items.
	 */
	public PimItem getLastItem() throws ExWebDavPimException
		{
		try
			{
			return (getItem(getLastIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the previous item in this collection.  This method MUST return the PREVIOUS item
	 * in the REVERSE ORDER as the internal storage mechanism of this collection.
	 *
	 * @return The previous item in this collection, or null if no "previous" item exists.
	 */
	public PimItem getPreviousItem() throws ExWebDavPimException
		{
		try
			{
			return (getItem(getPreviousIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the first ("earliest") PimRecipientItem in this collection.
	 *
	 * @return The first PimRecipientItem in this collection, or null if this Items collection has no items.
	 */
	public PimRecipientItem getFirstRecipientItem() throws ExWebDavPimException
		{
		try
			{
			// The typed navigation methods return null for the same reason as the untyped ones.
			return (getRecipientItem(getFirstIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the next RecipientItem in this collection.  This method MUST return the NEXT RecipientItem
	 * in the SAME ORDER as the internal storage mechanism of this collection.
	 *
	 * @return The next RecipientItem in this collection, or null if no "next" item exists.
	 */
	public PimRecipientItem getNextRecipientItem() throws ExWebDavPimException
		{
		try
			{
			return (getRecipientItem(getNextIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the last ("latest") RecipientItem in this collection.
	 *
	 * @return The last RecipientItem in this collection, or null if this Items collection has no items.
	 */
	public PimRecipientItem getLastRecipientItem() throws ExWebDavPimException
		{
		try
			{
			return (getRecipientItem(getLastIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/**
	 * Gets the previous RecipientItem in this collection.  This method MUST return the PREVIOUS RecipientItem
	 * in the REVERSE ORDER as the internal storage mechanism of this collection.
	 *
	 * @return The previous RecipientItem in this collection, or null if no "previous" item exists.
	 */
	public PimRecipientItem getPreviousRecipientItem() throws ExWebDavPimException
		{
		try
			{
			return (getRecipientItem(getPreviousIndex()));
			}
		catch (Exception e)
			{
			throw new ExWebDavPimException(e);
			}
		}
	/* End: PimRecipientItems Methods */
	} // ExWebDavPimNewRecipientItems
