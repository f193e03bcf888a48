package com.lorrono.pim;

import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.ExchangeStandIn;

/**
 * Starts the Exchange stand-in in-process for a test class and logs on to it
 * through PimFactory, as the programs do.
 */
public abstract class StandInTestCase
{
    /**
     * One server is shared by every test in a subclass. A subclass that restarts it replaces this
     * field.
     */
    protected static ExchangeStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        // One server runs per test class, loaded from the data file, on port 0.
        standIn = ExchangeStandIn.start(0, new File("stubs/exchange-data.txt"));
    }

    @AfterClass
    public static void stopStandIn()
    {
        standIn.stop();
    }

    protected static String url()
    {
        // The URL is built on each call from the current port, so containers made after a restart
        // reach the new server.
        return "http://localhost:" + standIn.getPort();
    }

    /** Adds the user info of an Exchange account to the container */
    protected static PimUserInfo userInfo(PimContainer container, String user, String password, String mailbox, String webDavUrl) throws Exception
    {
        // This adds a new user info to the container and fills in the four Exchange settings.
        PimUserInfo userInfo = container.addUserInfo();
        userInfo.set(PimUserInfoParameter.EXCHANGE_USERNAME, user);
        userInfo.set(PimUserInfoParameter.EXCHANGE_PASSWORD, password);
        userInfo.set(PimUserInfoParameter.EXCHANGE_MAILBOX, mailbox);
        userInfo.set(PimUserInfoParameter.EXCHANGE_WEBDAV_URL, webDavUrl);
        return userInfo;
    }

    protected static PimContainer container(String user, String password, String mailbox) throws Exception
    {
        PimContainer container = PimFactory.getContainer(PimContainerType.EXCHANGE_WEBDAV);
        userInfo(container, user, password, mailbox, url());
        return container;
    }

    /** A container logged on as testdomain/hello */
    protected static PimContainer logon() throws Exception
    {
        PimContainer container = container("testdomain/hello", "password", "hello");
        container.logon();
        return container;
    }
}
