/*
 * Wraps one member element from a distribution list's XML listing and reads the name, e-mail
 * address and member id from that element's child elements on every call. Every other
 * address-entry property is fixed: its getter returns an empty string or null, and its setter does
 * nothing, as do update and send. The only server call is delete, which posts a delete-member
 * command with the member id to the address of the list it came from.
 */
package com.lorrono.pim.exchangewebdav;

import HTTPClient.NVPair;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.HTTPField;
import com.lorrono.pim.exchangewebdav.util.HTTPFieldValue;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * A member of a distribution list as the server lists it: its name (dn),
 * e-mail address and member id; only the name and address are known.
 */
public class ExWebDavPimOldDistListMemberItem extends ExWebDavPimDistListMemberItem
{
    /**
     * Address of the owning list; delete posts its form there.
     */
    private String m_szDistListHREF;
    /**
     * Source element; it is not copied, so the values read follow any later change to the element.
     */
    private Element m_oMember;

    public ExWebDavPimOldDistListMemberItem(ExWebDavPimSession oPimSession, String szDistListHREF, Element oMember)
    {
        super(oPimSession);
        m_szDistListHREF = szDistListHREF;
        m_oMember = oMember;
    }

    private String getField(String szName)
    {
        // Takes the text of the first child with that tag and trims surrounding whitespace.
        return XMLUtilities.getPCData(XMLUtilities.getFirstMatch(m_oMember, szName)).trim();
    }

    public String getName() throws PimException
    {
        // The dn child holds the display name.
        return getField("dn");
    }

    public String getEmailAddress() throws PimException
    {
        return getField("email");
    }

    /**
     * Ignored: the address always comes from the element.
     */
    public void setEmailAddress(String value) throws PimException
    {
    }

    public String getID() throws PimException
    {
        // The memberid value is also what delete sends to name this member.
        return getField("memberid");
    }

    /**
     * The member element carries none of the personal or address details, so this getter and those
     * after it return "" and their setters drop the value.
     */
    public String getFirstName() throws PimException
    {
        return "";
    }

    public void setFirstName(String value) throws PimException
    {
    }

    public String getLastName() throws PimException
    {
        return "";
    }

    public void setLastName(String value) throws PimException
    {
    }

    public String getAlternateFullName() throws PimException
    {
        return "";
    }

    public void setAlternateFullName(String value) throws PimException
    {
    }

    public String getBusinessTelephoneNumber() throws PimException
    {
        return "";
    }

    public void setBusinessTelephoneNumber(String value) throws PimException
    {
    }

    public String getHomeTelephoneNumber() throws PimException
    {
        return "";
    }

    public void setHomeTelephoneNumber(String value) throws PimException
    {
    }

    public String getMobileTelephoneNumber() throws PimException
    {
        return "";
    }

    public void setMobileTelephoneNumber(String value) throws PimException
    {
    }

    public String getBusinessFaxNumber() throws PimException
    {
        return "";
    }

    public void setBusinessFaxNumber(String value) throws PimException
    {
    }

    public String getTitle() throws PimException
    {
        return "";
    }

    public void setTitle(String value) throws PimException
    {
    }

    public String getCompanyName() throws PimException
    {
        return "";
    }

    public void setCompanyName(String value) throws PimException
    {
    }

    public String getHomeStreet() throws PimException
    {
        return "";
    }

    public void setHomeStreet(String value) throws PimException
    {
    }

    public String getHomeCity() throws PimException
    {
        return "";
    }

    public void setHomeCity(String value) throws PimException
    {
    }

    public String getHomeState() throws PimException
    {
        return "";
    }

    public void setHomeState(String value) throws PimException
    {
    }

    public String getHomeZip() throws PimException
    {
        return "";
    }

    public void setHomeZip(String value) throws PimException
    {
    }

    public String getHomeCountry() throws PimException
    {
        return "";
    }

    public void setHomeCountry(String value) throws PimException
    {
    }

    public String getBusinessStreet() throws PimException
    {
        return "";
    }

    public void setBusinessStreet(String value) throws PimException
    {
    }

    public String getBusinessCity() throws PimException
    {
        return "";
    }

    public void setBusinessCity(String value) throws PimException
    {
    }

    public String getBusinessState() throws PimException
    {
        return "";
    }

    public void setBusinessState(String value) throws PimException
    {
    }

    public String getBusinessZip() throws PimException
    {
        return "";
    }

    public void setBusinessZip(String value) throws PimException
    {
    }

    public String getBusinessCountry() throws PimException
    {
        return "";
    }

    public void setBusinessCountry(String value) throws PimException
    {
    }

    /**
     * Busy status is not available for a list member.
     */
    public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws PimException
    {
        return null;
    }

    /**
     * A member is not itself a list, so it has no members and cannot add any.
     */
    public PimAddressEntryItems getMembers() throws PimException
    {
        return null;
    }

    public PimAddressEntryItems addMembers() throws PimException
    {
        return null;
    }

    /**
     * No field collection is built for a member.
     */
    public PimFieldItems getFieldItems() throws PimException
    {
        return null;
    }

    /**
     * There is nothing to write back, because the setters keep nothing.
     */
    public void update() throws PimException
    {
    }

    /**
     * Removes the member from its list (Cmd=deletemember)
     */
    public void delete() throws PimException
    {
        // Exactly two form fields, the command and the member id.
        NVPair[] oFormElements = new NVPair[2];
        oFormElements[0] = new NVPair(HTTPField.COMMAND.getFieldName(), HTTPFieldValue.DELETE_MEMBER.getFieldValue());
        // The id is read from the element at send time.
        oFormElements[1] = new NVPair(HTTPField.MEMBER_ID.getFieldName(), getID());
        // The XML reply is not checked; only an exception from the connector reports a failure.
        getPimSession().getHttpConnector().sendRequestAsPostReturnAsXml(m_szDistListHREF, oFormElements);
    }

    public void delete(boolean permanent) throws PimException
    {
        // The permanent flag makes no difference; both forms send the same request.
        delete();
    }

    /**
     * Members cannot be sent or forwarded as messages.
     */
    public void send() throws PimException
    {
    }

    public PimMessageItem forward() throws PimException
    {
        return null;
    }

    /**
     * No recipients are kept for a member.
     */
    public PimRecipientItems getRecipientItems() throws PimException
    {
        return null;
    }
}
