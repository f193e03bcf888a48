package com.lorrono.pim.exchangewebdav.util;

import HTTPClient.HTTPResponse;

import com.lorrono.pim.exchangewebdav.ExWebDavPimException;

/**
 * Holds only static helpers. The private constructor and the abstract modifier both prevent
 * instances.
 */
public abstract class StringUtility
{
	private StringUtility()
	{
	}

	/**
	 * Whitespace-only strings count as valid. Only null and "" are rejected.
	 */
	public static boolean isItValid(String szNameToCheck)
	{
		if ((szNameToCheck != null) && (!szNameToCheck.equals("")))
		{
			return true;
		}
		return false;
	}

	public static boolean isItValidEmail(String szEmail)
	{
		// An empty string still returns false, because it contains no '@'.
		if ((szEmail != null)
			&& (szEmail != "")
			&& (szEmail.indexOf("@") != -1))
		{
			return true;
		}
		return false;
	}

	/*
	 * This function replaces every occurrence of the 'replace' characters in
	 * the 'string' characters with the 'replaceWith' characters and returns
	 * the resultant 'StringBuffer'
	 * @param string - characters in which the replacement is to take place
	 * @param replace - characters which are to be replaced
	 * @param replaceWith - characters to replace with
	 * @return result after replacement
	 */
	public static StringBuffer replace(
		char[] in_string,
		char[] in_replace,
		char[] in_replaceWith)
	{
		char[] string = in_string;
		char[] replace = in_replace;
		char[] replaceWith = in_replaceWith;

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < string.length; ++i)
		{
			// replace must hold at least one char. An empty array throws
			// ArrayIndexOutOfBoundsException here once string is non-empty.
			if (string[i] == replace[0])
			{
				boolean found = true;
				for (int j = 0; j < replace.length; ++j)
				{
					// The bounds check stops a partial match at the end of the input, for example
					// "ab" against a string ending in "a".
					if (i + j >= string.length || string[i + j] != replace[j])
					{
						found = false;
						break;
					}
				}
				if (found)
				{
					sb.append(replaceWith);
					// Jumps past the match. The loop's ++i adds one back, so scanning resumes just
					// after it. Matches never overlap and inserted text is not rescanned:
					// replacing "aa" in "aaa" with "b" gives "ba".
					i += replace.length;
					i--;
					continue;
				}
			}
			sb.append(string[i]);
		}
		return sb;
	}

	/*
	 * This function overloads the 'replace' function above to take 'String'
	 * objects. It returns a 'String' after calling replace by converting the
	 * input 'String' objects to 'char' arrays.
	 */
	public static String replace(
		String string,
		String replace,
		String replaceWith)
	{
		return replace(
			string.toCharArray(),
			replace.toCharArray(),
			replaceWith.toCharArray())
			.toString();
	}

	/*
	 * This function overloads the 'replace' function above to take 'char'
	 * values. It returns a 'String' after calling replace by converting the
	 * input to 'char' arrays.
	 */
	public static String replace(String string, char replace, char replaceWith)
	{
		char[] r = { replace };
		char[] rw = { replaceWith };
		return replace(string.toCharArray(), r, rw).toString();
	}

	/*
	 * This function overloads the 'replace' function above to take 'char'
	 * values. It returns a 'StringBuffer' after calling replace by converting the
	 * input to 'char' arrays.
	 */
	public static StringBuffer replace(
		StringBuffer string,
		char replace,
		char replaceWith)
	{
		char[] r = { replace };
		char[] rw = { replaceWith };
		return replace(getCharArray(string), r, rw);
	}

	/*
	 * This function overloads the 'replace' function above to take 'StringBuffer'
	 * objects. It returns a 'String' after calling replace by converting the
	 * input 'StringBuffer' objects to 'char' arrays.
	 */
	public static String replace(
		StringBuffer string,
		StringBuffer replace,
		StringBuffer replaceWith)
	{
		return replace(
			getCharArray(string),
			getCharArray(replace),
			getCharArray(replaceWith))
			.toString();
	}

	/**
	 * This function overloads the 'replace' function above to remove an
	 * 'subString' from a 'String' object.Here 'subString' will be removed from
	 * the 'string'
	 */
	public static String remove(String string, String subString)
	{
		// Removes every non-overlapping occurrence. An empty subString throws, as in the char[]
		// replace.
		return replace(string, subString, "");
	}

	/**
	 * This function returns a 'char' array from the passed StringBuffer.
	 */
	public static char[] getCharArray(StringBuffer sb)
	{
		// A null buffer is treated as empty.
		if (sb == null)
			return new char[0];
		char[] s = new char[sb.length()];
		for (int i = 0; i < sb.length(); ++i)
			s[i] = sb.charAt(i);
		return s;
	}
	/**
	 * Takes the text between the first '<' and the first '>'. If that text contains '=', only the
	 * part after the last '=' is kept, and every "+2E" becomes ".". For example, "Name
	 * <x=a+2Eb@c>" gives "a.b@c". Null input, or input without both brackets, gives "". A '>'
	 * before the '<' throws StringIndexOutOfBoundsException.
	 */
	public static String stripOutJustEmail(String junkEmailAddress)
	{
		String firstParse = null;
		String finalEmail = null;
		int startIndex;
		int endIndex;
		if((junkEmailAddress != null)&&(junkEmailAddress != ""))
		{
			startIndex = junkEmailAddress.indexOf("<");
			endIndex = junkEmailAddress.indexOf(">");
			if((startIndex != -1) && (endIndex != -1))
			{
				firstParse = junkEmailAddress.substring(startIndex+1, endIndex);
				finalEmail = firstParse;
				startIndex = firstParse.lastIndexOf("=");
				if(startIndex != -1)
				{
					endIndex = firstParse.length();
					finalEmail = firstParse.substring(startIndex+1, endIndex);
				}
				if((finalEmail.indexOf("+2E"))!=-1)
				{
					finalEmail = replace(finalEmail,"+2E",".");
				}
				
				return finalEmail;	
			}
		}
		
		return "";	
	}


	/**
	 * Returns the next filter string after the given one by advancing its last
	 * character; trailing 'Z', 'z' or ' ' characters are dropped first.
	 */
	public static String advanceFilterString(String initialFilterString)
	{
		if(initialFilterString == null)
		{
			return null;
		}
		// Examples: "abc" gives "abd"; "abz" drops the 'z' and gives "ac"; "Z" gives null. An
		// empty string throws, because charAt(-1) is out of range.
		int lengthOfString = initialFilterString.length();

		int asciich = initialFilterString.charAt(lengthOfString-1);
		if(((char)asciich != 'Z')&&((char)asciich != 'z')&&((char)asciich != ' '))
		{
			String finalString = "";
			char[] lastCh;
			// the last character is not Z, z or a space
		
			asciich = asciich + 1;
			lastCh = new char[]{(char)asciich};
			finalString = initialFilterString.substring(0,lengthOfString-1)+(new String(lastCh));
			return finalString;	
		}
		// If the string is only a Z, z or a space
		else if(lengthOfString == 1)
		{
			return null;
		}
		

		// the last character is Z, z or a space
		else
		{
			String subString = initialFilterString.substring(0,lengthOfString-1);
			return advanceFilterString(subString);
		}
	}

	public static String replaceSpecialCharacters(String mixedString, char toReplaceWith)
	{
		char[] characters = mixedString.toCharArray();
		for(int i=0;i<characters.length;i++)
		{
			char ch = characters[i];
			// Anything outside the ASCII letters is replaced, including digits, spaces and
			// accented letters.
			if(((ch<'A')||(ch>'Z'))&&((ch<'a')||(ch>'z')))
			{
				characters[i] = toReplaceWith; 
			}
		}
		return String.copyValueOf(characters);
	}

	public static String replaceSpecialCharactersExceptSpace(String mixedString, char toReplaceWith)
	{
		char[] characters = mixedString.toCharArray();
		for(int i=0;i<characters.length;i++)
		{
			char ch = characters[i];
			if(((ch<'A')||(ch>'Z'))&&((ch<'a')||(ch>'z'))&&ch != ' ')
			{
				characters[i] = toReplaceWith; 
			}
		}
		return String.copyValueOf(characters);
	}

	public static String replaceSpecialCharactersExceptNumbersAndSpace(String mixedString, char toReplaceWith)
	{
		char[] characters = mixedString.toCharArray();
		for(int i=0;i<characters.length;i++)
		{
			char ch = characters[i];
			if(((ch<'A')||(ch>'Z'))&&((ch<'a')||(ch>'z'))&&((ch<'0')||(ch>'9'))&&ch != ' ')
			{
				characters[i] = toReplaceWith; 
			}
		}
		return String.copyValueOf(characters);
	}

	/**
	 * With a Content-Type header that lacks "charset" (a case-sensitive check), the body is
	 * decoded as UTF-8. With a charset, or with no header at all, getText decides the decoding.
	 * Any failure is rethrown as ExWebDavPimException.
	 */
	public static String getTextAfterEncoding(HTTPResponse httpResponse) throws ExWebDavPimException
	{
		try
		{
			String str = httpResponse.getHeader("Content-Type");
			String newStr;
			if( str != null && str.indexOf("charset") == -1)
			{
				byte[] b = httpResponse.getData();
				newStr = new String(b, "UTF-8");
			}
			else
			{	
				newStr = httpResponse.getText();
			}
			return newStr;
		}
		catch(Exception e)
		{
			throw new ExWebDavPimException(e);
		}
	}
	
	/**
	 * Both strings are lowercased before searching. A null argument throws NullPointerException.
	 */
	public static int indexOfIgnoreCase(String str, String indexString)
	{
		String modString = str.toLowerCase();
		String modIndexString = indexString.toLowerCase();
		return modString.indexOf(modIndexString);
	}
}
