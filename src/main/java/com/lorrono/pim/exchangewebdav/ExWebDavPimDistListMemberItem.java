package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.Date;

public abstract class ExWebDavPimDistListMemberItem
    extends ExWebDavPimMessageItem
    implements PimAddressEntryItem
{
    public ExWebDavPimDistListMemberItem(ExWebDavPimSession oPimSession)
    {
        super(oPimSession);
    }

    public abstract String getEmailAddress()
                       throws PimException;

    public abstract void setEmailAddress(String stringObject)
                throws PimException;

    public abstract PimBusyStatusType getBusyStatusType(Date RequestedStartDate, Date RequestedEndDate, int iInterval)
        throws PimException;

    public abstract String getFirstName()
                       throws PimException;

    public abstract void setFirstName(String stringObject)
                throws PimException;

    public abstract String getLastName()
                       throws PimException;

    public abstract void setLastName(String stringObject)
                throws PimException;

    public abstract String getAlternateFullName()
                       throws PimException;

    public abstract void setAlternateFullName(String stringObject)
                throws PimException;

    public abstract String getBusinessTelephoneNumber()
                       throws PimException;

    public abstract void setBusinessTelephoneNumber(String stringObject)
                throws PimException;

    public abstract String getHomeTelephoneNumber()
                       throws PimException;

    public abstract void setHomeTelephoneNumber(String stringObject)
                throws PimException;

    public abstract String getMobileTelephoneNumber()
                       throws PimException;

    public abstract void setMobileTelephoneNumber(String stringObject)
                throws PimException;

    public abstract String getBusinessFaxNumber()
                       throws PimException;

    public abstract void setBusinessFaxNumber(String stringObject)
                throws PimException;

    public abstract String getTitle()
                       throws PimException;

    public abstract void setTitle(String stringObject)
                throws PimException;

    public abstract String getCompanyName()
                       throws PimException;

    public abstract void setCompanyName(String stringObject)
                throws PimException;

    public abstract String getHomeStreet()
                       throws PimException;

    public abstract void setHomeStreet(String stringObject)
                throws PimException;

    public abstract String getHomeCity()
                       throws PimException;

    public abstract void setHomeCity(String stringObject)
                throws PimException;

    public abstract String getHomeState()
                       throws PimException;

    public abstract void setHomeState(String stringObject)
                throws PimException;

    public abstract String getHomeZip()
                       throws PimException;

    public abstract void setHomeZip(String stringObject)
                throws PimException;

    public abstract String getHomeCountry()
                       throws PimException;

    public abstract void setHomeCountry(String stringObject)
                throws PimException;

    public abstract String getBusinessStreet()
                       throws PimException;

    public abstract void setBusinessStreet(String stringObject)
                throws PimException;

    public abstract String getBusinessCity()
                       throws PimException;

    public abstract void setBusinessCity(String stringObject)
                throws PimException;

    public abstract String getBusinessState()
                       throws PimException;

    public abstract void setBusinessState(String stringObject)
                throws PimException;

    public abstract String getBusinessZip()
                       throws PimException;

    public abstract void setBusinessZip(String stringObject)
                throws PimException;

    public abstract String getBusinessCountry()
                       throws PimException;

    public abstract void setBusinessCountry(String stringObject)
                throws PimException;

    public abstract PimAddressEntryItems getMembers()
                       throws PimException;

    public abstract PimAddressEntryItems addMembers()
                       throws PimException;

}
