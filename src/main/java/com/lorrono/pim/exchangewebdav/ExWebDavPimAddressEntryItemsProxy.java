/*
 * Presents an address-entry collection whose indexed reads come from a locally sorted snapshot,
 * while adds, deletes, filters, counts and lookups by id go straight to the wrapped
 * ExWebDavPimAddressEntryItemsInterface. The first indexed read calls initialize(). It walks the
 * wrapped collection with getFirstAddressEntryItem/getNextAddressEntryItem into an array and sorts
 * it by the wrapped object's order-by fields and sort type. sort() and setOrderBy() pass the new
 * setting on and clear the initialized flag, so the next indexed read rebuilds the snapshot.
 * First, last, next and previous positions come from index methods inherited from
 * ExWebDavPimItems.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Arrays;
import java.util.Comparator;

public class ExWebDavPimAddressEntryItemsProxy extends ExWebDavPimItems implements
PimAddressEntryItems {
    /**
     * Wrapped collection that holds the actual entries and the order-by and sort-type settings the
     * comparator reads.
     */
    private ExWebDavPimAddressEntryItemsInterface m_oPimAddressEntryItems;
    /**
     * True only while the array below reflects the wrapped collection's current order settings;
     * cleared by sort() and setOrderBy().
     */
    private boolean m_bIsInitializeCalled = false;
    /**
     * Snapshot filled and sorted by initialize(); indexed reads are served from here instead of
     * the wrapped collection.
     */
    private PimAddressEntryItem[] m_oPimAddressEntryItemArray;

    /**
     * Orders entries field by field in the sequence returned by getOrderBy(), reading the settings
     * once at construction, so each comparator reflects the settings in force when initialize()
     * built it.
     */
    private class AddressEntryItemComparator implements Comparator {
        PimFieldType pimFieldType[];
        int noOfSortFields;
        PimSortType pimSortType;

        public AddressEntryItemComparator() throws PimException {
            pimFieldType =
                m_oPimAddressEntryItems.getOrderBy();
            if (pimFieldType != null) {
                noOfSortFields = pimFieldType.length;
            } else {
                // With no order-by fields the loop in compare() never runs and every pair compares
                // equal; Arrays.sort on objects is stable, so the fetch order is kept.
                noOfSortFields = 0;
            }


            pimSortType =
                m_oPimAddressEntryItems.getSortType();
        }

        public int compare(
            Object o1,
            Object o2) {
            int returnValue = 0;
            try {
                PimAddressEntryItem pimAddrEntryItem1;
                PimAddressEntryItem pimAddrEntryItem2;

                // Any sort type other than ASCENDING swaps the operands, which reverses every
                // field comparison. A null sort type throws here and lands in the catch, so each
                // pair compares as 0.
                if (pimSortType.equals(PimSortType
                        .ASCENDING)) {
                    pimAddrEntryItem1 =
                        (PimAddressEntryItem) o1;
                    pimAddrEntryItem2 =
                        (PimAddressEntryItem) o2;
                } else {
                    pimAddrEntryItem1 =
                        (PimAddressEntryItem) o2;
                    pimAddrEntryItem2 =
                        (PimAddressEntryItem) o1;
                }

                // The first field that differs decides. Example: ordering by FIRST_NAME then
                // LAST_NAME, entries ("ann", "Smith") and ("Ann", "Jones") tie on first name
                // ignoring case, then "Smith" against "Jones" is positive, so in ascending order
                // the Jones entry comes first.
                for (int toCompareIndex = 0; toCompareIndex < noOfSortFields; toCompareIndex++
                ) {
                    PimFieldType pimField =
                        pimFieldType[toCompareIndex];
                    // Field types outside the five handled below leave both values empty, so they
                    // compare equal and the next field is tried.
                    String value1 = "";
                    String value2 = "";
                    if (pimField.equals(PimFieldType.FIRST_NAME
                            )) {
                        value1 =
                            pimAddrEntryItem1.getFirstName();
                        value2 =
                            pimAddrEntryItem2.getFirstName();
                    } else if (pimField.equals(PimFieldType.LAST_NAME
                            )) {
                        value1 =
                            pimAddrEntryItem1.getLastName();
                        value2 =
                            pimAddrEntryItem2.getLastName();
                    } else if (pimField.equals(PimFieldType.EMAIL_ADDRESS
                            )) {
                        value1 =
                            pimAddrEntryItem1.getEmailAddress();
                        value2 =
                            pimAddrEntryItem2.getEmailAddress();
                    } else if (pimField.equals(PimFieldType.NAME
                            )) {
                        value1 =
                            pimAddrEntryItem1.getName();
                        value2 =
                            pimAddrEntryItem2.getName();
                    } else if (pimField.equals(PimFieldType.TITLE
                            )) {
                        value1 =
                            pimAddrEntryItem1.getTitle();
                        value2 =
                            pimAddrEntryItem2.getTitle();
                    }
                    // Null values count as empty strings, so an entry with no value sorts before
                    // any non-empty one in ascending order.
                    returnValue =
                        (value1 == null ? "" : value1)
                        .compareToIgnoreCase(value2 == null ? "" : value2);
                    if (returnValue != 0) {
                        return returnValue;
                    }
                }
            } catch(Exception e) {
                // A failed cast or a throwing getter makes the pair compare equal instead of
                // aborting Arrays.sort.
                returnValue = 0;
            }

            return returnValue;
        }
    }


    public ExWebDavPimAddressEntryItemsProxy(ExWebDavPimAddressEntryItemsInterface pimAddressEntryItems) {
        m_oPimAddressEntryItems = pimAddressEntryItems;
    }

    public void update() throws PimException {
        // Works only when the wrapped collection is an ExWebDavPimDistListMemberItems; otherwise
        // the ClassCastException is wrapped in an ExWebDavPimException like any other failure.
        try {
            ((ExWebDavPimDistListMemberItems) m_oPimAddressEntryItems).update();
        }
        catch(Exception e) {
            throw new ExWebDavPimException(e);
        }
        return;
    }

    public String getDistListHREF() throws PimException {
        // Same cast as update(), but any failure, including a wrong type, yields null instead of
        // an exception.
        try {
			return ((ExWebDavPimDistListMemberItems)m_oPimAddressEntryItems).getDistListHREF();
		} catch (Exception e) {
			return null;
		}
    }


    public PimAddressEntryItem addAddressEntryItem() throws PimException {
        return m_oPimAddressEntryItems.addAddressEntryItem();
    }

    public void initialize() throws PimException {
        // Cleared first so that if counting, fetching or sorting throws, the next indexed read
        // tries the whole rebuild again.
        m_bIsInitializeCalled =false;
        //Initialize with Address Entry Items
        int count = getCount();
        // The array is sized from getCount(), so the walk below relies on the wrapped iteration
        // returning no more entries than that count.
        m_oPimAddressEntryItemArray = new PimAddressEntryItem[count];
        PimAddressEntryItem pimAddressEntryItem = m_oPimAddressEntryItems.getFirstAddressEntryItem();
        int addressEntryItemIndex =0;
        while(pimAddressEntryItem != null) {
            m_oPimAddressEntryItemArray[addressEntryItemIndex] = pimAddressEntryItem;
            addressEntryItemIndex++;
            pimAddressEntryItem = m_oPimAddressEntryItems.getNextAddressEntryItem();
        }

        // A new comparator is built on each rebuild, picking up whatever order-by fields and sort
        // type the wrapped collection now reports.
        Arrays.sort(m_oPimAddressEntryItemArray,new AddressEntryItemComparator());
        m_bIsInitializeCalled = true;
        return;
    }

    public void addAddressEntryItem(PimAddressEntryItem pimAddressEntryItem) throws PimException {
        m_oPimAddressEntryItems.addAddressEntryItem(pimAddressEntryItem);
        return;
    }

    public void delete() throws PimException {
        m_oPimAddressEntryItems.delete();
        return;
    }

    public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException {
        return ( m_oPimAddressEntryItems.getAddressEntryItemFilter() );
    }



    public PimMessageItemFilter getMessageItemFilter() throws PimException {
        return getAddressEntryItemFilter();
    }


    public int getCount() throws PimException {
        return m_oPimAddressEntryItems.getCount();
    }

    public PimAddressEntryItem getAddressEntryItem(int itemNumber) throws PimException {
        // Lazily builds the snapshot on the first indexed read and after any sort() or
        // setOrderBy().
        if(!m_bIsInitializeCalled) {
            initialize();
        }
        PimAddressEntryItem pimAddressEntryItem = null;
        // Indexes at or above the wrapped collection's current count return null; the count is
        // asked for again here rather than taken from the array length.
        if ((m_oPimAddressEntryItemArray != null) && (itemNumber < getCount())){
            pimAddressEntryItem  = m_oPimAddressEntryItemArray[itemNumber] ;
        }
        return (pimAddressEntryItem);
    }


    public void sort(PimSortType pimSortType) throws PimException {
        // The direction is kept by the wrapped collection, where the comparator reads it; clearing
        // the flag makes the next indexed read re-sort.
        m_oPimAddressEntryItems.sort(pimSortType);
        m_bIsInitializeCalled = false;
        return;
    }

    public PimAddressEntryItem getAddressEntryItem(String id) throws PimException {
        return ( m_oPimAddressEntryItems.getAddressEntryItem(id) );
    }

    public void setOrderBy(PimFieldType fields[]) throws PimException {
        m_oPimAddressEntryItems.setOrderBy(fields);
        m_bIsInitializeCalled = false;
        return;
    }

    /**
     * Positions come from getFirstIndex() and its siblings in ExWebDavPimItems, then go through
     * the lazily sorted indexed read.
     */
    public PimAddressEntryItem getFirstAddressEntryItem() throws PimException {
        return ( getAddressEntryItem(getFirstIndex()) );
    }

    public PimAddressEntryItem getLastAddressEntryItem() throws PimException {
        return ( getAddressEntryItem(getLastIndex()) );
    }

    public PimAddressEntryItem getNextAddressEntryItem() throws PimException {
        return ( getAddressEntryItem(getNextIndex()) );
    }

    public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException {
        return ( getAddressEntryItem(getPreviousIndex()) );
    }



    /**
     * The generic PimItem and PimMessageItem methods below each forward to the matching
     * address-entry method, so they share the same snapshot and wrapped collection.
     */
    public PimItem addItem() throws PimException {
        return addMessageItem();
    }


    public PimItem getItem(int itemNumber) throws PimException {
        return getMessageItem(itemNumber);
    }


    public PimItem getItem(String id) throws PimException {
        return getMessageItem(id);
    }


    public PimItem getFirstItem() throws PimException {
        return getFirstMessageItem();
    }


    public PimItem getLastItem() throws PimException {
        return getLastMessageItem();
    }


    public PimItem getNextItem() throws PimException {
        return getNextMessageItem();
    }


    public PimItem getPreviousItem() throws PimException {
        return getPreviousMessageItem();
    }


    public PimMessageItem addMessageItem() throws PimException {
        return addAddressEntryItem();
    }


    public PimMessageItem getMessageItem(int itemNumber) throws PimException {
        return getAddressEntryItem(itemNumber);
    }


    public PimMessageItem getMessageItem(String id) throws PimException {
        return getAddressEntryItem(id);
    }


    public PimMessageItem getFirstMessageItem() throws PimException {
        return getFirstAddressEntryItem();
    }


    public PimMessageItem getLastMessageItem() throws PimException {
        return getLastAddressEntryItem();
    }


    public PimMessageItem getNextMessageItem() throws PimException {
        return getNextAddressEntryItem();
    }


    public PimMessageItem getPreviousMessageItem() throws PimException {
        return getPreviousAddressEntryItem();
    }


}
