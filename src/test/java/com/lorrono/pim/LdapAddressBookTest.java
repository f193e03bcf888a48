/*
 * Tests the global address book of an EXCHANGE_WEBDAV container whose LDAP settings point at an
 * UnboundID in-memory directory. The directory is one static server shared by every test in the
 * class; the tests read its port at call time instead of fixing one. JUnit runs StandInTestCase's
 * startStandIn before startDirectory, so both the Exchange server and the directory are up for
 * each test. Each test builds fresh items through entries(), which sets the Exchange and LDAP user
 * info and logs on. It then reads names through names(), which walks the items' first/next
 * iterator.
 */
package com.lorrono.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The global address list from an LDAP directory (UnboundID's in-memory server
 * loaded from stubs/directory.ldif), and the fall back to Exchange's.
 */
public class LdapAddressBookTest extends StandInTestCase
{
    private static InMemoryDirectoryServer directory;

    @BeforeClass
    public static void startDirectory() throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("DC=TESTDOMAIN,DC=NET");
        // A null schema turns off schema checking, so the LDIF entries and the group added later
        // in a test need not match any object class definition.
        config.setSchema(null);
        // Port 0 lets the system choose a free port; getListenPort reports the one chosen.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        directory = new InMemoryDirectoryServer(config);
        // The true argument clears any existing entries before the import, so a restart always
        // starts from the LDIF contents alone.
        directory.importFromLDIF(true, "stubs/directory.ldif");
        directory.startListening();
    }

    @AfterClass
    public static void stopDirectory()
    {
        // The true argument also closes connections that are still open.
        directory.shutDown(true);
    }

    /**
     * The Exchange user info is added first, then the LDAP parameters are set on the same object,
     * and logon comes only after all of them are set. Every call builds a new container, so no
     * filter or sort carries over from an earlier call.
     */
    private static PimAddressEntryItems entries(String ldapPort, String ldapPassword) throws Exception
    {
        PimContainer container = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
        PimUserInfo userInfo = userInfo(container, "testdomain/hello", "password", "hello", url());
        userInfo.set(PimUserInfoParameter.JNDI_LDAP_SERVER, "localhost");
        userInfo.set(PimUserInfoParameter.JNDI_LDAP_PORT, ldapPort);
        userInfo.set(PimUserInfoParameter.JNDI_LDAP_USERNAME, "CN=hello,CN=Users,DC=TESTDOMAIN,DC=NET");
        userInfo.set(PimUserInfoParameter.JNDI_LDAP_PASSWORD, ldapPassword);
        userInfo.set(PimUserInfoParameter.JNDI_LDAP_AB_BASE, "CN=Users,DC=TESTDOMAIN,DC=NET");
        container.logon();
        return ((PimAddressBook)container.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK)).getAddressEntryItems();
    }

    private static PimAddressEntryItems entries() throws Exception
    {
        // The port is an int, but the user info parameters are strings.
        return entries("" + directory.getListenPort(), "password");
    }

    private static List names(PimAddressEntryItems entries) throws Exception
    {
        List names = new ArrayList();
        // getFirstAddressEntryItem starts the walk, and getNextAddressEntryItem returns null after
        // the last entry, which ends the loop.
        for(PimAddressEntryItem entry = entries.getFirstAddressEntryItem(); entry != null; entry = entries.getNextAddressEntryItem())
        {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void testProgramListsTheDirectoryEntriesStartingWithA() throws Exception
    {
        String output = ProgramsTest.run("Test", "" + directory.getListenPort());
        assertTrue(output, output.contains("ID=CN=Amy Archer,CN=Users,DC=TESTDOMAIN,DC=NET FirstName =Amy LastName =Archer Name is =Amy Archer EMAIL =amy.archer@testdomain.net Company=Lorrono"));
        assertTrue(output.contains("Name is =Arthur Ash"));
        // Aaron Abbott is the entry the fallback test gets when the directory is not used, so his
        // absence here shows the program read the directory.
        assertFalse(output.contains("Aaron Abbott"));
    }

    @Test
    public void groupFoundByNameListsItsMembers() throws Exception
    {
        PimAddressEntryItems entries = entries();
        // The name filter "Arch" yields exactly one entry, the group, as the null from the next
        // call confirms.
        entries.getAddressEntryItemFilter().setName("Arch");
        PimAddressEntryItem group = entries.getFirstAddressEntryItem();
        assertEquals("Architects", group.getName());
        assertEquals(Arrays.asList("Amy Archer", "Arthur Ash"), names(group.getMembers()));
        assertEquals(null, entries.getNextAddressEntryItem());

        // a member that is no longer there fails the search each time, not once
        directory.add("dn: CN=Ghosts,CN=Users,DC=TESTDOMAIN,DC=NET", "objectClass: group", "cn: Ghosts",
                      "member: CN=Amy Archer,CN=Users,DC=TESTDOMAIN,DC=NET", "member: CN=Gone,CN=Users,DC=TESTDOMAIN,DC=NET");
        // The Ghosts group has one member that exists and one DN with no entry behind it.
        entries = entries();
        entries.getAddressEntryItemFilter().setName("Ghosts");
        PimAddressEntryItems members = entries.getFirstAddressEntryItem().getMembers();
        for(int i = 0; i < 2; i++)
        {
            try
            {
                // Counting the members has to resolve each member DN, so this call reaches the
                // missing one.
                members.getCount();
                fail("a member is gone");
            }
            catch(PimException e)
            {
                // The code is 6 on both passes, the same code LogonTest expects when the Exchange
                // server is stopped.
                assertEquals(6, e.getCode());
            }
        }
    }

    @Test
    public void filterJoinsWithAndOrAndSortOrders() throws Exception
    {
        PimAddressEntryItems entries = entries();
        entries.getAddressEntryItemFilter().setLastName("a");
        // Descending order by name puts "Arthur Ash" before "Amy Archer", because 'r' sorts after
        // 'm' at the second letter.
        entries.sort(PimSortType.DESCENDING);
        assertEquals(Arrays.asList("Arthur Ash", "Amy Archer"), names(entries));

        entries = entries();
        PimAddressEntryItemFilter filter = entries.getAddressEntryItemFilter();
        // The lower-case values still match "Amy" and "Bell", so the match ignores case.
        filter.setFirstName("amy");
        filter.setLastName("bell");
        filter.setOperand(PimFilterOperandType.OR);
        assertEquals(Arrays.asList("Amy Archer", "Brian Bell"), names(entries));

        // No operand is set on this filter, and the same two terms match nothing, so the default
        // join is AND.
        entries = entries();
        filter = entries.getAddressEntryItemFilter();
        filter.setFirstName("amy");
        filter.setLastName("bell");
        assertEquals(0, entries.getCount());
    }

    @Test
    public void unreachableDirectoryOrWrongPasswordFallsBackToExchange() throws Exception
    {
        // The port is saved before shutdown, so the container below is pointed at an address where
        // nothing listens.
        int port = directory.getListenPort();
        directory.shutDown(true);
        try
        {
            PimAddressEntryItems entries = entries("" + port, "password");
            entries.getAddressEntryItemFilter().setFirstName("A");
            assertEquals("Aaron Abbott", entries.getFirstAddressEntryItem().getName());
        }
        finally
        {
            // Restarting in finally keeps the directory up for the rest of this test and for the
            // other tests. The restart may pick a new port, so the next call reads getListenPort
            // again.
            startDirectory();
        }
        // Here the directory is reachable but the password is rejected, and the result is the same
        // Exchange entry.
        PimAddressEntryItems entries = entries("" + directory.getListenPort(), "wrong");
        entries.getAddressEntryItemFilter().setFirstName("A");
        assertEquals("Aaron Abbott", entries.getFirstAddressEntryItem().getName());
    }
}
