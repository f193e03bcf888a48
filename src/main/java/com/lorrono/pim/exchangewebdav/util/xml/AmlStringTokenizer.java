package com.lorrono.pim.exchangewebdav.util.xml;

import java.io.IOException;
import java.util.Enumeration;

/**
*  String Tokenizer Implementation
*/
public class AmlStringTokenizer implements Enumeration
{
    private int lastIndex_ = 0;

    private String delimiterStr_;

    private int delimiterSize_ = 0;

    private String contents_;


    /**
    *  Constructor.
    *
    *@param  contents      The String to be tokenized
    *@param  delimiterStr  The tokens are separated by this string
    *@exception  IOException   If either the delimiter or the contents are not
    *      set.
    */
    public AmlStringTokenizer( String contents, String delimiterStr ) throws IOException
    {
        if ( delimiterStr == null || contents == null )
        {
            throw new IOException( "Either contents or delimiter missing" );
        }
        delimiterStr_ = delimiterStr;
        delimiterSize_ = delimiterStr_.length();
        contents_ = contents;
    }



    public boolean hasMoreElements()
    {
        //
        // As long as contents remain there is at least one more token
        //
        if ( contents_ != null )
        {
            return true;
        }

        return false;
    }

/**
*  Returns the next token.
*
*@return    The next token as a String
*/
public Object nextElement()
{
    //
    // The token is the string up to the next occurrence of the delimiter
    //
    int index = contents_.indexOf(delimiterStr_);
    String token;


    //
    // If we have found a position then grab the contents
    //
    if (index >= 0)
    {
        token = contents_.substring(0,index);

        //
        // Reset the contents_ so it contents only the rest for the next token
        contents_ = contents_.substring(index + delimiterSize_ );
    }
    else
    {
        //
        // index not found. Last token reached
        //
        token = contents_;

        //
        // set contents_ to null
        contents_ = null;
    }
    return token;
}

}
