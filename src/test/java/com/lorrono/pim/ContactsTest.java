/*
 * Exercises the personal address book: adding contacts, listing them, filtering by name, e-mail
 * and company, ordering and sorting, reading every field back, and changing and deleting a
 * contact. The helpers book and bookWithContacts are package-visible and are reused by
 * DistributionListTest. Each helper call logs on again and stores each contact with update as soon
 * as it is filled, so later listings see it. Listings are walked with the collection's first/next
 * cursor.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ContactsTest extends StandInTestCase
{
    /**
     * Calls logon() on every call, so each call works through its own session.
     */
    static PimAddressBook book(String mailbox) throws Exception
    {
        return (PimAddressBook)logon().getFolder(PimFolderType.PERSONAL_ADDRESS_BOOK, mailbox);
    }

    /**
     * The phone numbers and street are derived from the names so each can be told apart on
     * read-back: for Alice the business number is "555-Alice" and the street is "1 Anders Street".
     */
    static void createContact(PimAddressBook book, String first, String last, String email, String company) throws Exception
    {
        PimAddressEntryItem entry = book.getAddressEntryItems().addAddressEntryItem();
        entry.setFirstName(first);
        entry.setLastName(last);
        entry.setEmailAddress(email);
        entry.setCompanyName(company);
        entry.setBusinessTelephoneNumber("555-" + first);
        entry.setMobileTelephoneNumber("556-" + first);
        entry.setBusinessStreet("1 " + last + " Street");
        entry.setBusinessCity("Springfield");
        entry.setHomeZip("12345");
        entry.update();
    }

    /** Three contacts of the given mailbox */
    static PimAddressBook bookWithContacts(String mailbox) throws Exception
    {
        // The creation order is Alice, Bob, Alan, which differs from alphabetical order.
        PimAddressBook book = book(mailbox);
        createContact(book, "Alice", "Anders", "alice@example.net", "Lorrono");
        createContact(book, "Bob", "Baker", "bob@example.net", "Talaris");
        createContact(book, "Alan", "Baxter", "alan@example.net", "Talaris");
        return book;
    }

    /** Names of the entries, walked with first/next */
    static List names(PimAddressEntryItems entries) throws Exception
    {
        List names = new ArrayList();
        for(PimAddressEntryItem entry = entries.getFirstAddressEntryItem(); entry != null; entry = entries.getNextAddressEntryItem())
        {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void createdContactsAreListed() throws Exception
    {
        PimAddressEntryItems entries = bookWithContacts("hello").getAddressEntryItems();
        assertEquals(3, entries.getCount());
        // Unfiltered, the entries come back in creation order, not sorted by name.
        assertEquals(Arrays.asList("Alice Anders", "Bob Baker", "Alan Baxter"), names(entries));
    }

    @Test
    public void filterOrderAndSortChooseAndOrderTheContacts() throws Exception
    {
        PimAddressBook book = bookWithContacts("Administrator");
        PimAddressEntryItems entries = book.getAddressEntryItems();
        // Lower-case "al" matches both Alice and Alan, so first-name matching ignores case.
        entries.getAddressEntryItemFilter().setFirstName("al");
        assertEquals(2, entries.getCount());
        // With a filter the matches come sorted by name, Alan before Alice.
        assertEquals(Arrays.asList("Alan Baxter", "Alice Anders"), names(entries));

        // Each case takes a fresh collection so the previous filter does not carry over.
        entries = book.getAddressEntryItems();
        PimAddressEntryItemFilter filter = entries.getAddressEntryItemFilter();
        filter.setFirstName("A");
        // Both conditions must hold: Alice Anders matches "A" but not "bax", so only Alan Baxter
        // is left.
        filter.setLastName("bax");
        assertEquals(Arrays.asList("Alan Baxter"), names(entries));

        entries = book.getAddressEntryItems();
        entries.getAddressEntryItemFilter().setEmailAddress("BOB@");
        assertEquals(Arrays.asList("Bob Baker"), names(entries));

        entries = book.getAddressEntryItems();
        entries.getAddressEntryItemFilter().setCompanyName("talaris");
        entries.setOrderBy(new PimFieldType[] { PimFieldType.FIRST_NAME });
        // Company "talaris" matches Bob and Alan; ordering by first name in descending order puts
        // Bob first.
        entries.sort(PimSortType.DESCENDING);
        assertEquals(Arrays.asList("Bob Baker", "Alan Baxter"), names(entries));

        entries = book.getAddressEntryItems();
        entries.getAddressEntryItemFilter().setName("Zed");
        assertEquals(0, entries.getCount());
        // With no matches the count is 0 and the cursor gives null at once.
        assertNull(entries.getFirstAddressEntryItem());
    }

    @Test
    public void contactIsReadChangedAndDeleted() throws Exception
    {
        PimAddressBook book = bookWithContacts("test_user");
        PimAddressEntryItems entries = book.getAddressEntryItems();
        // The first entry is Alice, since unfiltered listings keep creation order.
        String id = entries.getFirstAddressEntryItem().getID();

        PimAddressEntryItem entry = entries.getAddressEntryItem(id);
        assertEquals("Alice Anders", entry.getName());
        assertEquals("Alice", entry.getFirstName());
        assertEquals("Anders", entry.getLastName());
        assertEquals("alice@example.net", entry.getEmailAddress());
        assertEquals("Lorrono", entry.getCompanyName());
        assertEquals("555-Alice", entry.getBusinessTelephoneNumber());
        assertEquals("556-Alice", entry.getMobileTelephoneNumber());
        assertEquals("1 Anders Street", entry.getBusinessStreet());
        assertEquals("Springfield", entry.getBusinessCity());
        assertEquals("12345", entry.getHomeZip());
        // A title that was never set reads as an empty string, not null.
        assertEquals("", entry.getTitle());
        // The generic field items give the same e-mail as the typed getter.
        assertEquals("alice@example.net", entry.getFieldItems().getFieldItem(PimFieldType.EMAIL_ADDRESS).getValue());

        entry.setLastName("Smith");
        entry.setTitle("Chief");
        entry.update();
        PimAddressEntryItem changed = book.getAddressEntryItems().getAddressEntryItem(id);
        // Only the last name changed; the full name is recomposed and the e-mail is kept.
        assertEquals("Alice Smith", changed.getName());
        assertEquals("Chief", changed.getTitle());
        assertEquals("alice@example.net", changed.getEmailAddress());

        changed.delete();
        // After the delete, the other two stay in creation order.
        assertEquals(Arrays.asList("Bob Baker", "Alan Baxter"), names(book.getAddressEntryItems()));
    }
}
