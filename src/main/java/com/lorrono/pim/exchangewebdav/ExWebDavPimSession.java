package com.lorrono.pim.exchangewebdav;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exchangewebdav.util.ExWebDavHttpConnector;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFolderType;
import com.lorrono.pim.exchangewebdav.util.xml.DocumentFactory;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimSession;
import com.lorrono.pim.interfaces.PimUserInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class holds the user info and part of user preference
 * 
 */
public class ExWebDavPimSession implements PimSession 
{
  private ExWebDavPimUserInfo m_oPimUserInfo;
  private ExWebDavHttpConnector m_oHttpConnector;
  private PimTimeZoneType m_oPimTimeZoneType = PimTimeZoneType.GMT;
  private boolean isItLdapConnection =false;
  
  
  /**
   * @param pimUserInfo PimUserInfo
   */
  public ExWebDavPimSession(ExWebDavPimUserInfo pimUserInfo) 
  {
    m_oPimUserInfo = pimUserInfo.getClone();
  }

  /**
   * @exception ExWebDavPimException
   */
  public void logon() throws ExWebDavPimException
  {
    // create the HttpConnector
    m_oHttpConnector = new ExWebDavHttpConnector();
    
    // logon
    m_oHttpConnector.logon(this);
    
    // do what ever we wanted to do.
    // specifically, get hold of the root folder.
    this.getRootFolder();
    
    // Do not let this LDAP logic interfere.
    // If there were any problems, just go on as though 
    // logon was fine without LDAP connection.
    // check if we have to connect to the Ldap
    String jndiServer = m_oPimUserInfo.getJndiLdapServer();
    
    if(jndiServer != null)
    {
      isItLdapConnection = true;
      
      try
      {
        // try to get ldap address book; if this works the
        // ldap address book is used by getGlobalAddressBook
        this.getLdapAddressBook();
      }
      catch(Exception e)
      {
        isItLdapConnection = false;
      }
    }
  }

  /**
   * Sets the user time zone
   */
  public void setTimeZone(PimTimeZoneType pimTimeZone)
  {
    m_oPimTimeZoneType = pimTimeZone;
  }
  
  /**
   * Gets the user time zone
   */
  public PimTimeZoneType getTimeZone()
  {
      return m_oPimTimeZoneType;
  }
  
  /**
   * Gets the Http or SSL connector
   * @return ExWebDavHttpConnector
   */
  public ExWebDavHttpConnector getHttpConnector()
  {
    return m_oHttpConnector;
  }
  
  /**
   * Checks that the root folder of the End User can be found
   * under /exchange/mailbox.
   * @exception ExWebDavPimException
   */
  public void getRootFolder() throws ExWebDavPimException
  {
    try
    {
      //<?xml version="1.0" encoding="utf-8"?>
      //<D:propfind xmlns:D = "DAV:" xmlns:R="urn:schemas:httpmail:">
      //  <D:prop>
      //    <R:msgfolderroot/>
      //  </D:prop>
      //</D:propfind>
      Document document = DocumentFactory.createDOMDocument();

      Element rootElement = document.createElement("DAV:propfind");
      rootElement.setAttribute("xmlns:rootfolder","urn:schemas:httpmail:");
      rootElement.setAttribute("xmlns:DAV","DAV:");
      
      // creating D:prop
      Element propElement = document.createElement("DAV:prop");
      // creating R:msgfolderroot
      Element mailboxElement = document.createElement("rootfolder:msgfolderroot");
      propElement.appendChild(mailboxElement);
      rootElement.appendChild(propElement);
      
      String xmlstring = XMLUtilities.toXMLStringNS(rootElement);
      
      HTTPResponse response = m_oHttpConnector.sendRequest("PROPFIND",
                                                           new StringBuffer().append("/exchange/")
                                                                                   .append(m_oPimUserInfo.getMailbox())
                                                                                   .toString(),
                                                           xmlstring);

      String rootFolder = XMLUtilities.getValue(response.getText(), "urn:schemas:httpmail:", "msgfolderroot");
      
      if("".equals(rootFolder))
      {
        throw new ExWebDavPimException(46L);
      }
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }
  
  /**
   * Gets the root folder name for the user
   */
  public String getRootFolderName()
  {
    return (new StringBuffer().append(ExWebDavPimFolderType.ROOT_FOLDER).append("")).toString();
  }


  /**
   * This method is used to get the user information associated with a session.
   * This clone should not be changed
   *
   * @return PimUserInfo The User info for the current session.
   */
  public ExWebDavPimUserInfo getUserInfo()
  {
    return m_oPimUserInfo;
  }


  /**
   * This method is used to get a PimContact.
   * 
   * @param userName A String object that specifies the name of the owner whose contacts you are requesting.
   *
   * @return PimContact A reference to an instance of PimPersonalContact corresponding to the specified userName.
   *
   * @exception PimException In case of an error.
   *
   */
  public ExWebDavPimPersonalAddressBook getContact(String userName) throws ExWebDavPimException
  { 
    try 
    {
      return new ExWebDavPimPersonalAddressBook(userName,this);
    }
    catch (Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /**
   * This method is used to get a PimCalendar.
   * 
   * @param userName A String object that specifies the name of the owner whose calendaring infomation you are requesting.
   *
   * @return PimCalendar A reference to an instance of PimPersonalCalendar corresponding to the specified userName.
   *
   * @exception PimException In case of an error.
   *
   */
  public ExWebDavPimCalendar getCalendar(String userName) throws ExWebDavPimException
  {
    try
    {   
      return new ExWebDavPimCalendar(userName,this);
    }
    catch (Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }


  /**
   * This method is used to get a PimInbox.
   * 
   * @param userName A String object that specifies the name of the owner whose inbox you are requesting.
   *
   * @return PimInbox A reference to an instance of PimPersonalInbox corresponding to the specified userName.
   *
   * @exception PimException In case of an error.
   *
   */
  public ExWebDavPimInbox getInbox(String userName) throws ExWebDavPimException
  { 
    try 
    {
      return new ExWebDavPimInbox(userName,this);
    }
    catch (Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }
  
  /**
   * Returns the LDAP address book
   */
  public PimAddressBook getLdapAddressBook() throws ExWebDavPimException
  {
    try
    {
      // get the default container for LDAP
      PimContainer pimContainer = PimFactory.getContainer(PimContainerType.JNDI);
  
      // get the userinfo for initialising this container
      PimUserInfo pimUserInfo = pimContainer.addUserInfo();
  
      pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_SERVER, m_oPimUserInfo.getJndiLdapServer());
  
      pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_USERNAME, m_oPimUserInfo.getJndiLdapUserName());
      
      pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_PASSWORD, m_oPimUserInfo.getJndiLdapPassword());
      
      pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_PORT, m_oPimUserInfo.getJndiLdapPort());
      
      pimUserInfo.set(PimUserInfoParameter.JNDI_LDAP_AB_BASE, m_oPimUserInfo.getJndiLdapABBaseDn());
    
      // logon
      pimContainer.logon();
  
      // get the address book
      return (PimAddressBook)pimContainer.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK);
    }
    catch(Exception e)
    {
      throw new ExWebDavPimException(e);
    }
  }

  /**
   * This method is used to get a PimAddressBook.
   * If Ldap connection is not established it returns
   * a proprietary Global Address Book.
   * If Ldap connection is established it returns 
   * the Ldap PimAddressBook itself
   * 
   * @param userName A String object that specifies the global address book.
   *
   * @return PimAddressBook A reference to an instance of PimAddressBook corresponding to the globaladdressbook,
   * or null in case of an error.
   *
   */
  public PimAddressBook getGlobalAddressBook(String userName) throws ExWebDavPimException
  {
    try
    {
      if(isItLdapConnection)
      {
        return getLdapAddressBook();
      }
      else
      {
        return new ExWebDavPimGlobalAddressBook(userName, this);
      }
    }
    catch(Exception e)
    {
    }
    
    return null;
  }


}
