/*
 * Declares what an address entry or distribution list offers: paired getters and setters for
 * names, e-mail, phone and fax numbers, title, company and the home and business address, a
 * busy-status query over a time span, and its members. Extending PimMessageItem, an entry is also
 * a message item with recipients, forward and send, and through PimItem it has an ID, update and
 * delete.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import java.util.Date;

/**
 * Platform independent interface of an address entry or a distribution list.
 */
public interface PimAddressEntryItem extends PimMessageItem
{
    /**
     * For the WebDAV distribution list, update() sends the fields set before it posts added
     * members, so set the fields first and call update() once.
     */
    public String getFirstName() throws PimException;
    public void setFirstName(String firstName) throws PimException;
    public String getLastName() throws PimException;
    public void setLastName(String lastName) throws PimException;
    public String getAlternateFullName() throws PimException;
    public void setAlternateFullName(String alternateFullName) throws PimException;
    public String getEmailAddress() throws PimException;
    public void setEmailAddress(String emailAddress) throws PimException;
    public String getBusinessTelephoneNumber() throws PimException;
    public void setBusinessTelephoneNumber(String businessTelephoneNumber) throws PimException;
    public String getHomeTelephoneNumber() throws PimException;
    public void setHomeTelephoneNumber(String homeTelephoneNumber) throws PimException;
    public String getMobileTelephoneNumber() throws PimException;
    public void setMobileTelephoneNumber(String mobileTelephoneNumber) throws PimException;
    public String getBusinessFaxNumber() throws PimException;
    public void setBusinessFaxNumber(String businessFaxNumber) throws PimException;
    public String getTitle() throws PimException;
    public void setTitle(String title) throws PimException;
    public String getCompanyName() throws PimException;
    public void setCompanyName(String companyName) throws PimException;
    public String getHomeStreet() throws PimException;
    public void setHomeStreet(String homeStreet) throws PimException;
    public String getHomeCity() throws PimException;
    public void setHomeCity(String homeCity) throws PimException;
    public String getHomeState() throws PimException;
    public void setHomeState(String homeState) throws PimException;
    public String getHomeZip() throws PimException;
    public void setHomeZip(String homeZip) throws PimException;
    public String getHomeCountry() throws PimException;
    public void setHomeCountry(String homeCountry) throws PimException;
    public String getBusinessStreet() throws PimException;
    public void setBusinessStreet(String businessStreet) throws PimException;
    public String getBusinessCity() throws PimException;
    public void setBusinessCity(String businessCity) throws PimException;
    public String getBusinessState() throws PimException;
    public void setBusinessState(String businessState) throws PimException;
    public String getBusinessZip() throws PimException;
    public void setBusinessZip(String businessZip) throws PimException;
    public String getBusinessCountry() throws PimException;
    public void setBusinessCountry(String businessCountry) throws PimException;
    public PimBusyStatusType getBusyStatusType(Date startTime, Date endTime, int interval) throws PimException;
    /**
     * The WebDAV distribution list builds a fresh member collection on each call and copies over
     * the entries added but not yet posted, so entries added through an earlier returned
     * collection after a later call are not posted.
     */
    public PimAddressEntryItems getMembers() throws PimException;
    /**
     * For that list addMembers is the same call as getMembers: add entries to the returned
     * collection, then call update() on the list to post them.
     */
    public PimAddressEntryItems addMembers() throws PimException;
}
