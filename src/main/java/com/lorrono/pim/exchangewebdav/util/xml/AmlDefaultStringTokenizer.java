package com.lorrono.pim.exchangewebdav.util.xml;

import java.io.IOException;

/**
 *  String Tokenizer Immplementation.
 */
public class AmlDefaultStringTokenizer {

  AmlStringTokenizer oAmlStringTokenizer = null;


  /**
   *  Create Tokenizer
   *
   *@param  contents      The string to tokenize
   *@param  delimiterStr  The tokens are delimited by this string
   */
  public AmlDefaultStringTokenizer(String contents, String delimiterStr)
  {
    try {
      oAmlStringTokenizer = new AmlStringTokenizer(contents,delimiterStr);
    }
    catch(IOException ex)
    {
      // a missing contents or delimiter leaves the tokenizer without tokens
    }
  }


  /**
   *  Returns true if tokens are available
   *
   *@return    boolean true = contents != null
   */
  public boolean hasMoreTokens()
  {
    boolean hasMoreTokens = false;
    if(oAmlStringTokenizer != null)
    {
      hasMoreTokens = oAmlStringTokenizer.hasMoreElements();
    }

    return hasMoreTokens;

  }


  /**
   *  Next Token as a string
   *
   *@return    The token string. NULL at the end or error condition.
   */
  public String nextToken()
  {
    String tokenString = null;

    try
    {
      if(oAmlStringTokenizer != null)
      {
        tokenString = (String)oAmlStringTokenizer.nextElement();
      }
    }
    catch(Exception ex)
    {
      tokenString = null;
    }

    return tokenString;

  }
}
