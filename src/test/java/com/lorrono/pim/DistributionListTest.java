/*
 * Exercises distribution lists in the personal address book. createList makes the three
 * ContactsTest contacts, adds each as a member of a new entry named Team Leads, stores it, and
 * finds it again by filtering the book on the name "Team". The tests check the entry's type and
 * name, member listing and sorting, adding and deleting members, a refused member without an
 * e-mail address, and member filters joined with OR or AND.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.ExWebDavPimOldDistributionListItem;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DistributionListTest extends StandInTestCase
{
    /** The list "Team Leads" of the three contacts of the mailbox, read back from the contacts */
    private static PimAddressEntryItem createList(String mailbox) throws Exception
    {
        PimAddressBook book = ContactsTest.bookWithContacts(mailbox);
        PimAddressEntryItems entries = book.getAddressEntryItems();
        PimAddressEntryItem list = entries.addAddressEntryItem();
        list.setFirstName("Team");
        list.setLastName("Leads");
        PimAddressEntryItems members = list.addMembers();
        // The walk runs before the list itself is stored, so its members are exactly the three
        // contacts.
        for(PimAddressEntryItem entry = entries.getFirstAddressEntryItem(); entry != null; entry = entries.getNextAddressEntryItem())
        {
            members.addAddressEntryItem(entry);
        }
        list.update();

        // A fresh listing filtered on "Team" finds only the list, since no contact's name contains
        // that word.
        PimAddressEntryItems listing = book.getAddressEntryItems();
        listing.getAddressEntryItemFilter().setName("Team");
        return listing.getFirstAddressEntryItem();
    }

    private static List emails(PimAddressEntryItems members) throws Exception
    {
        List emails = new ArrayList();
        for(PimAddressEntryItem member = members.getFirstAddressEntryItem(); member != null; member = members.getNextAddressEntryItem())
        {
            emails.add(member.getEmailAddress());
        }
        return emails;
    }

    @Test
    public void newListWithMembersAppearsInTheContacts() throws Exception
    {
        PimAddressEntryItem list = createList("hello");
        assertTrue(list instanceof ExWebDavPimOldDistributionListItem);
        assertEquals("Team Leads", list.getName());
    }

    @Test
    public void membersAreListedAddedAndRemoved() throws Exception
    {
        PimAddressEntryItem list = createList("Administrator");
        PimAddressEntryItems members = list.getMembers();
        // The members come in e-mail order, alan, alice, bob, not in creation order, which began
        // with Alice.
        assertEquals(3, members.getCount());
        PimAddressEntryItem first = members.getFirstAddressEntryItem();
        assertEquals("Alan Baxter", first.getName());
        assertEquals(Arrays.asList("alan@example.net", "alice@example.net", "bob@example.net"), emails(members));

        // With no argument a new member entry is made rather than an existing contact added.
        PimAddressEntryItem guest = list.addMembers().addAddressEntryItem();
        guest.setFirstName("Guest");
        guest.setEmailAddress("guest@example.net");
        // read again before the update: the added entry is still posted
        assertEquals(3, list.getMembers().getCount());
        // A single update stores both the list's e-mail and the guest member.
        list.setEmailAddress("leads@example.net");
        list.update();
        // ContactsTest.book logs on again, so the e-mail is read back through a separate session.
        PimAddressEntryItems listing = ContactsTest.book("Administrator").getAddressEntryItems();
        listing.getAddressEntryItemFilter().setName("Team");
        assertEquals("leads@example.net", listing.getFirstAddressEntryItem().getEmailAddress());
        members = list.getMembers();
        assertEquals(Arrays.asList("alan@example.net", "alice@example.net", "bob@example.net", "guest@example.net"), emails(members));
        // sorted after it was walked: sorted again
        members.sort(PimSortType.DESCENDING);
        assertEquals(Arrays.asList("guest@example.net", "bob@example.net", "alice@example.net", "alan@example.net"), emails(members));

        // In descending order the first member is the guest, so deleting it leaves the three
        // original members.
        members.getFirstAddressEntryItem().delete();
        assertEquals(3, list.getMembers().getCount());

        // The new member has a first name but no e-mail address, which makes the next update fail
        // with code 71.
        list.getMembers().addAddressEntryItem().setFirstName("No Address");
        try
        {
            list.update();
            fail("a member needs an e-mail address");
        }
        catch(PimException e)
        {
            assertEquals(71, e.getCode());
        }
    }

    @Test
    public void memberFilterJoinsNameAndAddressWithOrAndAnd() throws Exception
    {
        PimAddressEntryItem list = createList("test_user");
        PimAddressEntryItems members = list.getMembers();
        members.getAddressEntryItemFilter().setName("al");
        assertEquals(Arrays.asList("alan@example.net", "alice@example.net"), emails(members));

        members = list.getMembers();
        PimAddressEntryItemFilter filter = members.getAddressEntryItemFilter();
        filter.setName("al");
        // By default the two conditions are joined with OR, so Bob is added to Alan and Alice
        // although his name lacks "al".
        filter.setEmailAddress("bob");
        assertEquals(Arrays.asList("alan@example.net", "alice@example.net", "bob@example.net"), emails(members));

        members = list.getMembers();
        filter = members.getAddressEntryItemFilter();
        filter.setOperand(PimFilterOperandType.AND);
        filter.setName("al");
        // With AND only Alice matches both "al" in the name and "alice" in the address.
        filter.setEmailAddress("alice");
        assertEquals(Arrays.asList("alice@example.net"), emails(members));
    }
}
