/*
 * Declares a back end's lifecycle and entry points: create its user info, log on and off, set a
 * time zone, then reach folders by type, by type and user, by name, or from the private or public
 * root, and get the current user's address entry.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.exceptions.PimException;

/**
 * Platform independent interface of a back end: the user info, the logon and its folders.
 */
public interface PimContainer
{
    public PimUserInfo addUserInfo() throws PimException;
    public void logon() throws PimException;
    public void logoff() throws PimException;
    public void setTimeZone(PimTimeZoneType pimTimeZoneType) throws PimException;
    public PimFolder getFolder(PimFolderType pimFolderType) throws PimException;
    /**
     * This overload takes a user name string beside the folder type.
     */
    public PimFolder getFolder(PimFolderType pimFolderType, String user) throws PimException;
    public PimFolder getFolder(String folderName) throws PimException;
    public PimAddressEntryItem getCurrentUser() throws PimException;
    public PimFolder getRootFolder() throws PimException;
    public PimFolder getPublicRootFolder() throws PimException;
}
