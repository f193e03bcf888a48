/*
 * Base for WebDAV-backed PIM folders that ties a folder to a session and to the mailbox of the
 * user who owns it. The user defaults to the session user's mailbox and can later be replaced only
 * by a non-null value. Subclasses supply getItems; most other PimFolder methods here return null
 * or do nothing.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItems;

public abstract class ExWebDavPimFolder
       implements PimFolder
{
    private String              m_szUser;
    private ExWebDavPimSession  m_oPimSession;

    public ExWebDavPimFolder(String szUser, ExWebDavPimSession oPimSession)
    {
        // default to the session user's mailbox
        m_szUser = szUser;
        // A null user means the session user's own mailbox; in that case oPimSession must not be
        // null, or the next line throws NullPointerException.
        if(m_szUser==null)
        {
          m_szUser = oPimSession.getUserInfo().getMailbox();
        }
        
        m_oPimSession = oPimSession;
    }

    public ExWebDavPimSession getPimSession()
    {
      return m_oPimSession;
    }

    public void setExWebDavFolder(String szUser)
    {
        // A null argument is ignored, so the mailbox set earlier is kept.
        if(szUser!=null)
        {m_szUser = szUser;}
    }

    public void delete()
           throws ExWebDavPimException
    {
    }

    public void delete( boolean blHardDelete )
           throws PimException
    {
       // The hard-delete flag changes nothing: both overloads end in the same delete(), whose body
       // is empty.
       delete();
    }

    public String getUserMailbox()
    {
        return m_szUser;
    }

    public String getID()
                  throws ExWebDavPimException
    {
      // null for now
      String szID = null;

      try
      {

      }

      catch(Exception oException)
      {
        throw new ExWebDavPimException(oException);
      }

      // ID, name, subfolders and field items are not derived in this class; each of these getters
      // returns null.
      return szID;
    }

    /**========================================================
     * Folder name
     */
    public String getName()
                  throws ExWebDavPimException
    {
      // null for now
      String szName = null;
      
      try
      {
      
      }
        
      catch(Exception oException)
      {
        throw new ExWebDavPimException(oException);
      }
      
      return szName;
    }

    /**========================================================
     * Folders under the current folder
     */
    public PimFolders getFolders()
                  throws ExWebDavPimException
    {
      // null for now
      PimFolders oPimFolders = null;
      
      try
      {
      
      }
        
      catch(Exception oException)
      {
        throw new ExWebDavPimException(oException);
      }
      
      return oPimFolders;
    }

    /**========================================================
     * The folder type
     */
    public PimFolderItemsType getFolderItemsType()
                  throws ExWebDavPimException
    {
      // null for now
      PimFolderItemsType oPimFolderItemsType = null;
      
      // The folder items type is not derived here either; always null.
      return oPimFolderItemsType;
    }

    public abstract PimItems getItems()
                  throws PimException;

    public void update()
                throws ExWebDavPimException
    {

    }

    public PimFieldItems getFieldItems()
                  throws ExWebDavPimException
    {
      // null for now
      PimFieldItems oPimFieldItems = null;
      
      try
      {
      
      }
        
      catch(Exception oException)
      {
        throw new ExWebDavPimException(oException);
      }
      
      return oPimFieldItems;
    }

}
