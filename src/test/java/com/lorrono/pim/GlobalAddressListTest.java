/*
 * Exercises the global address book: filtering directory entries by first name, last name or full
 * name, sorting, walking the whole directory with no filter, and the output of the Test program.
 * walkLargeDirectory writes a directory data file, starts an ExchangeStandIn on it, logs on
 * through PimFactory and returns the names it walks, stopping the server in a finally block.
 * Listings are collected by walking the first/next cursor.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.ExchangeStandIn;

public class GlobalAddressListTest extends StandInTestCase
{
    private static PimAddressEntryItems entries(PimContainer container) throws Exception
    {
        return ((PimAddressBook)container.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK)).getAddressEntryItems();
    }

    private static List names(PimAddressEntryItems entries) throws Exception
    {
        List names = new ArrayList();
        for(PimAddressEntryItem entry = entries.getFirstAddressEntryItem(); entry != null; entry = entries.getNextAddressEntryItem())
        {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void filterByFirstNameGivesTheDirectoryEntries() throws Exception
    {
        PimAddressEntryItems entries = entries(logon());
        entries.getAddressEntryItemFilter().setFirstName("A");
        PimAddressEntryItem entry = entries.getFirstAddressEntryItem();
        // The first entry whose first name starts with "A" is Aaron Abbott, and every field of his
        // is checked.
        assertEquals("Aaron Abbott", entry.getName());
        assertEquals("Aaron", entry.getFirstName());
        assertEquals("Abbott", entry.getLastName());
        assertEquals("aaron.abbott@testdomain.net", entry.getEmailAddress());
        assertEquals("Lorrono", entry.getCompanyName());
        // A directory person has no members, so getMembers gives null.
        assertNull(entry.getMembers());
        assertEquals(Arrays.asList("Aaron Abbott", "Alice Anders", "Andrea Zimmer"), names(entries));
    }

    @Test
    public void filterByLastNameOrNameAndSort() throws Exception
    {
        PimAddressEntryItems entries = entries(logon());
        // Only Carter has a last name starting with "c".
        entries.getAddressEntryItemFilter().setLastName("c");
        assertEquals(Arrays.asList("Carol Carter"), names(entries));

        entries = entries(logon());
        entries.getAddressEntryItemFilter().setName("a");
        entries.sort(PimSortType.DESCENDING);
        // Name "a" finds only the three names beginning with A, though Bob Baker and Carol Carter
        // contain the letter; descending order reverses them.
        assertEquals(Arrays.asList("Andrea Zimmer", "Alice Anders", "Aaron Abbott"), names(entries));
    }

    /** Walks, with no filter, a directory of the given names (A to B) and Zed Zulu */
    private static List walkLargeDirectory(List people) throws Exception
    {
        File data = File.createTempFile("directory", ".txt");
        data.deleteOnExit();
        FileWriter writer = new FileWriter(data);
        // Zed Zulu is written before the generated people, yet the walk is expected to return it
        // last.
        writer.write("mailbox|hello|testdomain/hello|password\nperson|Zed Zulu|Zed|Zulu|zed@x.net|||||\n");
        for(int i = 0; i < people.size(); i++)
        {
            // Each generated person gets a distinct e-mail from its index.
            writer.write("person|" + people.get(i) + "|Abe|Person|abe" + i + "@x.net|||||\n");
        }
        writer.close();
        // The actual port is read back with getPort for the logon URL.
        ExchangeStandIn large = ExchangeStandIn.start(0, data);
        try
        {
            PimContainer container = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
            userInfo(container, "testdomain/hello", "password", "hello", "http://localhost:" + large.getPort());
            container.logon();
            return names(entries(container));
        }
        finally
        {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            large.stop();
        }
    }

    @Test
    public void withNoFilterTheWholeDirectoryIsWalkedLetterByLetterOnce() throws Exception
    {
        // With no filter, all six entries come back in name order, each once.
        assertEquals(Arrays.asList("Aaron Abbott", "Alice Anders", "Andrea Zimmer", "Bob Baker", "Carol Carter", "Hello User"),
                     names(entries(logon())));

        // a letter with more entries than galfind gives at once
        List people = new ArrayList();
        for(int i = 0; i < 130; i++)
        {
            // Zero-padding to three digits makes text order match numeric order: "Abe Person 009"
            // sorts before "Abe Person 010".
            people.add("Abe Person " + (i < 10 ? "00" : (i < 100 ? "0" : "")) + i);
        }
        people.add("Bea Bee");
        List expected = new ArrayList(people);
        // Zed Zulu, written first in the file, is expected last in the walk.
        expected.add("Zed Zulu");
        assertEquals(expected, walkLargeDirectory(people));

        // the last two of a full page share their name
        people = new ArrayList(people.subList(0, 98));
        people.add("Abe Same");
        people.add("Abe Same");
        people.add("Bea Bee");
        List names = walkLargeDirectory(people);
        // Only the tail is checked, showing that the walk goes on past the shared name to B and Z.
        assertEquals(Arrays.asList("Abe Same", "Bea Bee", "Zed Zulu"), names.subList(names.size() - 3, names.size()));
    }

    @Test
    public void testProgramListsTheFirstNamesStartingWithA() throws Exception
    {
        // ProgramsTest.run runs the Test program with argument "1" and returns what it printed.
        String output = ProgramsTest.run("Test", "1");
        assertTrue(output, output.contains("FirstName =Aaron LastName =Abbott Name is =Aaron Abbott EMAIL =aaron.abbott@testdomain.net Company=Lorrono"));
        assertTrue(output.contains("Name is =Alice Anders"));
        assertTrue(output.contains("Name is =Andrea Zimmer"));
        // Only first names starting with A are printed, so Bob never appears.
        assertFalse(output.contains("Bob"));
    }
}
