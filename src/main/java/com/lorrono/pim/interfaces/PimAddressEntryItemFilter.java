/*
 * Declares the setters that a search of address entries takes, one per field and with no getters;
 * through PimMessageItemFilter it also has setOperand and getFieldItems from PimFilter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a filter of address entries.
 */
public interface PimAddressEntryItemFilter extends PimMessageItemFilter
{
    /**
     * setName has no counterpart in PimAddressEntryItem. In the global address list filter, each
     * of the six setters it honours stores its value under one form field, so a second call
     * replaces the first.
     */
    public void setName(String name) throws PimException;
    public void setFirstName(String firstName) throws PimException;
    public void setLastName(String lastName) throws PimException;
    /**
     * In that filter this setter does nothing, and neither do the e-mail, phone, fax and home
     * address setters or the business street, state, zip and country setters.
     */
    public void setAlternateFullName(String alternateFullName) throws PimException;
    public void setEmailAddress(String emailAddress) throws PimException;
    public void setBusinessTelephoneNumber(String businessTelephoneNumber) throws PimException;
    public void setHomeTelephoneNumber(String homeTelephoneNumber) throws PimException;
    public void setMobileTelephoneNumber(String mobileTelephoneNumber) throws PimException;
    public void setBusinessFaxNumber(String businessFaxNumber) throws PimException;
    public void setTitle(String title) throws PimException;
    public void setCompanyName(String companyName) throws PimException;
    public void setHomeStreet(String homeStreet) throws PimException;
    public void setHomeCity(String homeCity) throws PimException;
    public void setHomeState(String homeState) throws PimException;
    public void setHomeZip(String homeZip) throws PimException;
    public void setHomeCountry(String homeCountry) throws PimException;
    public void setBusinessStreet(String businessStreet) throws PimException;
    public void setBusinessCity(String businessCity) throws PimException;
    public void setBusinessState(String businessState) throws PimException;
    public void setBusinessZip(String businessZip) throws PimException;
    public void setBusinessCountry(String businessCountry) throws PimException;
}
