/*
 * Turns PIM error codes and exceptions from the HTTP, network and XML layers into one PimException
 * that carries a numeric code and a message. Both constructors only record a code or a message and
 * then call resolve, which fills in the final message. When a PIM code is set, the text comes from
 * PimExceptionMapper; otherwise the stored ExWebDav message is used. The value -900 marks a code
 * as unset, and getCode and getMessage report the resolved PIM code and message.
 */
package com.lorrono.pim.exchangewebdav;

import HTTPClient.ProtocolNotSuppException;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exceptions.PimExceptionMapper;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import org.xml.sax.SAXParseException;

public class ExWebDavPimException
extends PimException
{
    /****************************************************************************
     ** private variables                                                      **
     ****************************************************************************/
    // variables for ExWebDavPimExceptions
    private long                  m_iExWebDavExceptionCode     = -900;
    /**
     * In the code fields, -900 means no code was given; resolve tests for exactly that value, so a
     * code of -900 passed in by a caller gets the unset handling.
     */
    private String m_szExWebDavExceptionMessage    = "";

    // variables for PimExceptions
    private long                  m_iPimExceptionCode          = -900;
    private String m_szPimExceptionMessage         = "";

    /****************************************************************************
     ** public ExWebDavPimException(long)                                         **
     ****************************************************************************/
    public
    ExWebDavPimException(long iPimExceptionCode)
    {
        // The code is stored first because resolve reads it to look up the message.
        setPimExceptionCode(iPimExceptionCode);

        // Example: new ExWebDavPimException(9L) stores code 9, and resolve sets the message to
        // PimExceptionMapper's text for 9.
        resolve();
    }
    
    /****************************************************************************
     ** public ExWebDavPimException(Exception)                                    **
     ****************************************************************************/
    public
    ExWebDavPimException(Exception oException)
    {
        //
        // are we in DEBUG mode
        //
        if(ExWebDavPimUserInfo.DEBUG)
        {
            // dump the stack
            oException.printStackTrace();
        }
        
        //
        // map to pim exception
        //
        if(oException instanceof PimException)
        {
            // A wrapped PimException hands over its message and code; resolve then replaces the
            // copied message with the mapper's text whenever the copied code is not -900.
            PimException ePimException = (PimException)oException;
            
            setPimExceptionMessage(ePimException.getMessage());
            setPimExceptionCode(ePimException.getCode());
        }
        else if(oException instanceof UnknownHostException)
        {
            // Unknown host, refused connection, malformed URL and unsupported protocol all share
            // code 6, so they can't be told apart by code; the cause set below keeps the original.
            setPimExceptionCode(6L);
        }
        else if(oException instanceof ConnectException)
        {
            setPimExceptionCode(6L);
        }
        else if(oException instanceof MalformedURLException)
        {
            setPimExceptionCode(6L);
        }
        else if(oException instanceof ProtocolNotSuppException)
        {
            setPimExceptionCode(6L);
        }
        else if(oException instanceof SAXParseException)
        {
            // XML parse errors and IllegalStateException share code 74.
            setPimExceptionCode(74L);
        }
        else if(oException instanceof IllegalStateException)
        {
            setPimExceptionCode(74L);
        }
        else
        {
            // Any other exception leaves the PIM code at -900 and keeps its toString text; for
            // example, new RuntimeException("x") gives getCode() -900 and getMessage()
            // "java.lang.RuntimeException: x".
            setExWebDavExceptionMessage(oException.toString());
        }
        // The original exception is kept as the cause in every branch; Throwable.initCause throws
        // IllegalStateException if a cause was already set on this object.
        initCause(oException);
        // resolve runs last so that it sees whichever code or message the branches above stored.
        resolve();
    }

    /****************************************************************************
     ** private void setExWebDavExceptionCode(long)                               **
     ****************************************************************************/
    private
    void setExWebDavExceptionCode(long iExWebDavExceptionCode)
    {
        m_iExWebDavExceptionCode = iExWebDavExceptionCode;
    }

    /****************************************************************************
     ** private void setExWebDavExceptionMessage(String)                          **
     ****************************************************************************/
    private
    void setExWebDavExceptionMessage(String szExWebDavExceptionMessage)
    {
        m_szExWebDavExceptionMessage = szExWebDavExceptionMessage;
    }

    /****************************************************************************
     ** private long getExWebDavExceptionCode()                                   **
     ****************************************************************************/
    private
    long getExWebDavExceptionCode()
    {
        return m_iExWebDavExceptionCode;
    }

    /****************************************************************************
     ** private String getExWebDavExceptionMessage()                              **
     ****************************************************************************/
    private
    String getExWebDavExceptionMessage()
    {
        return m_szExWebDavExceptionMessage;
    }

    /****************************************************************************
     ** private void setPimExceptionCode(long)                                    **
     ****************************************************************************/
    private
    void setPimExceptionCode(long iPimExceptionCode)
    {
        m_iPimExceptionCode = iPimExceptionCode;
    }

    /****************************************************************************
     ** private void setPimExceptionMessage(String)                               **
     ****************************************************************************/
    private
    void setPimExceptionMessage(String szPimExceptionMessage)
    {
        m_szPimExceptionMessage = szPimExceptionMessage;
    }

    /****************************************************************************
     ** private long getPimExceptionCode()                                        **
     ****************************************************************************/
    private
    long getPimExceptionCode()
    {
        return m_iPimExceptionCode;
    }

    /****************************************************************************
     ** private String getPimExceptionMessage()                                    **
     ****************************************************************************/
    private
    String getPimExceptionMessage()
    {
        return m_szPimExceptionMessage;
    }

    /****************************************************************************
     ** public String getMessage()                                                **
     ****************************************************************************/
    public
    String getMessage()
    {
        // Overrides getMessage so that callers see the resolved PIM message rather than a message
        // held by the superclass.
        return getPimExceptionMessage();
    }

    /****************************************************************************
     ** public long getCode()                                                     **
     ****************************************************************************/
    public
    long getCode()
    {
        // Returns -900 when no code was given and no wrapped PimException supplied one.
        return getPimExceptionCode();
    }

    /****************************************************************************
     ** private void resolve()                                                    **
     ****************************************************************************/
    private
    void resolve()
    {
        // A set PIM code always wins: its mapped text replaces any message stored earlier,
        // including one copied from a wrapped PimException.
        if(getPimExceptionCode() != -900)
        {
            // maps the PIM exception code to its message
            setPimExceptionMessage(PimExceptionMapper
                                       .getPimExceptionMessage(getPimExceptionCode()));
        }
        else if(getExWebDavExceptionCode() == -900)
        {   // use ExWebDavPimException exception message   
            // With no PIM code, the message falls back to the ExWebDav message, which is the
            // wrapped exception's toString or the empty default; a wrapped PimException whose own
            // code is -900 also lands here, so its copied message becomes empty.
            setPimExceptionMessage(getExWebDavExceptionMessage());
        }
    }
}
