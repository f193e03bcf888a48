package com.lorrono.pim.exchangewebdav.util.xml;

import java.io.File;
import java.io.FileInputStream;

/**
 * Cleans a string so it can be represented as proper XML
* It follows this algorithm:
* 1. Scan for opening tag.
* 2. If found, read in chars into the tag name until either white space or closing of tag.
* 3. If white space, keep reading attributes to attribute representation;
* handle special cases such as invisible tags (eg <meta>) and ignored tags (eg <script>).
* 4. if at closing of tag, check if the rest is nested (eg text, xml or unfinished tags).
* 4.A If tags do not nest register text between opening and closing tag as text of represented tag.
* 4.B If tags do nest and tag is unfinished, stop at last finished tag before close and do not include
* this unfinished tag or any of this one as children
* 4.C If tags do nest and tag is finished, register nested tags and text between tags as children nodes
* 5. Before register attributes, look for special cases such as URLS.
* 6. If closing of tag starts before finished tag, close tag, and do not recurse.
* 7. If this is the end, return accumulated XML representation.
*/

public class HtmlParser {
    
    
    /**
    * Parse a buffer and return a clean XML representation of it.
    * @param html Html stream to be cleaned into an XML string.
    * @return Cleaned XML.
    */
    public String parse( String html )
    {
        HtmlNode parentNode = new HtmlNode();
        boolean done = false;
        String str = html;
        
        while( done != true )
        {
            parentNode = new HtmlNode();
            
            // Returns the index of the last character used, or at least the input length when the
            // input ran out.
            int index = parse( parentNode, str, 0 );
            index++;
            int length = str.length() ;
            
            if( index < length )
            {
                
                
                // Only a closing tag that starts exactly here is removed. Anything else ends the
                // loop, and input after the first top-level element is not in the output.
                int seekIndex = seek( str, index );
                
                
                // drop a stray closing tag and parse again
                if( index != seekIndex )
                {
                    String firstPart = str.substring( 0, index );
                    String secondPart = str.substring( seekIndex );
                    // Each pass removes at least one character, so the loop ends. Each pass
                    // reparses the whole string from a fresh root.
                    str = firstPart + secondPart;
                }
                else
                {
                    done = true;
                }
            }
            else
            {    
                done = true;
            }
        }
        
        return parentNode.print();    
    }


   /**
    * Parse a buffer and creates a tree of Html Nodes below the given parent.
    * @param parentNode Node the parsed nodes are added to.
    * @param htmlSegment Html being parsed.
    * @param sIndex Current index pos.
    * @return index at which parsing stopped.
    */
    private int parse( HtmlNode parentNode, String htmlSegment, int sIndex )
    {
        StringBuffer name = new StringBuffer( "" );
        StringBuffer cname = new StringBuffer( "" );
        StringBuffer text = new StringBuffer( "" );
        StringBuffer attrName = new StringBuffer( "" );
        StringBuffer attrValue = new StringBuffer( "" );

        HtmlNode node = new HtmlNode();

        boolean end = false;
        boolean beginTag = false;
        boolean beginTagName = false;
        boolean beginTagDesc = false;
        boolean closeTag = false;
        boolean beginAttrName = false;
        boolean beginAttrValue = false;
        boolean comment = false;
        boolean preBeginAttr = false;
        boolean quoteAttr = false;
        boolean beginContents = false;
        char quoteChar = '\uFFFF';
        
        int index = sIndex;
        int rindex = index;
        int cindex = index - 1;
        int length = htmlSegment.length() ;
        int beginIndex = -1;
        
        while( index < length && end == false )
        {
            char c = htmlSegment.charAt( index );
            char nc = '\uFFFF';
            int nextIndex = index + 1;
            
            if( nextIndex < length )
            {
                nc = htmlSegment.charAt( nextIndex );
            }
            
            boolean handled = false; //if tag has been handled, used for avoiding multiple tag copying
            
            
            if( c == '<' )
            {
                /************************************************************************
                * upon seeing '<' following events take place
                * 1. see if next is '/' if so, this is a closing tag
                * 2. see if a starting tag is already started
                * 3. if yes, store the text so far and, unless closing, recurse and call parse again
                * 4. if no, set beginTag to true
                * 
                ************************************************************************/
                /*
                * if next is '/' then tag is closing tag
                */
                if( nc == '/' )
                {
                    closeTag = true;
                    // cindex is the index just before the closing tag's '<'. It is used to hand
                    // that tag back to the caller when the names do not match.
                    cindex = index - 1;
                }
                
                /*
                * if beginTag is not set, set it
                */
                if( beginTag == false )
                { 
                    // beginIndex marks the tag start for matchBraces and goes back to -1 after a
                    // closing tag.
                    beginIndex = index;
					beginTagName = true;
                    beginTagDesc = true;
                    beginTag = true;
                    
                }
                /*
                * otherwise, recurse
                */
                else
                {
                    // Text gathered so far becomes a text node before the child or closing tag,
                    // which keeps text and children in order.
                    HtmlNode textNode = new HtmlNode();
                    textNode.setText( text.toString() );
                    node.addNode( textNode );
                    text = new StringBuffer( "" );
                    if( closeTag != true )
                    {
                        // The child parse starts at this '<' and returns the index of the last
                        // character it used. The index++ at the end of the loop steps past it.
                        index = parse( node, htmlSegment, index );
                    }
                    
                } 
                handled = true;
            }
            
            
            /***********************************************************************************
            * a '!' directly after '<' marks a comment or declaration
            ***********************************************************************************/
            
            if( beginTagName == true && handled == false )
            {
                if( c == '!' )
                {
                    int startIndex = index - 1;
                    int commentIndex = htmlSegment.indexOf( "<!", startIndex );                        
                    if( commentIndex != -1 && commentIndex == startIndex )
                    {
                        // Comments and declarations such as <!DOCTYPE ...> never get a node: the
                        // name-ending step below needs comment to be false, and their characters
                        // are skipped up to the closing '>'.
                        comment = true;
                        handled = true;
                    }
                }
            }
            
            
			/****************************************************************************************
            * Terminate the tag name if following conditions hold
            *   1. if !comment
            *   2. if char has not been handled
            *   3. if char is a tag closer
            *   4. if beginAttrValue is False
            * then attribute names are read next.
			****************************************************************************************/
            
            if( beginTagName == true && comment == false && ( handled == false ) && isCloser( c ) == true && beginAttrValue == false )
            {
                beginTagName = false;
				beginAttrName = true;
                
                // This parse still fills the node. For script and style the node is never attached
                // to the parent, so their contents are dropped from the output. A meta node is
                // kept but marked invisible.
                node.setName( name.toString().toLowerCase() );
                
                /*
                * a meta tag is added as an invisible node.
                */
                if( invisibleTag( name.toString() ) == true )
                {
                    node.setVisible( false );
                    parentNode.addNode( node );
                }
                
                /*
                * a script or a style tag is not added to the parent.
                */
                else if( ignoreTag( name.toString() ) == true )
                {
                }
                else
                {
                    parentNode.addNode( node );
                }
                
                // A '/' stays unhandled so the self-closing check below still sees it, as in
                // "<br/>".
                if( c != '/' )
                {
                    handled = true;
                }
            }   
            
            /******************************************************************************************************
            * End the attribute name when an attribute name delimiter is seen.
            * If the delimiter is '=' set preBeginAttr so the value starts next; '=' is not stored.
            ******************************************************************************************************/
            
            if( beginTagDesc == true && comment == false && handled == false  && isAttrNameDelimiter( c ) == true  && beginAttrName == true && beginAttrValue == false )
            {
                // A '"' also ends the name but stays unhandled, so the value step below takes it
                // as the opening quote.
                beginAttrName = false;
                if( c == '=' )
                {
                    // The value starts with the next character, and a quote there is taken as the
                    // opening quote.
                    preBeginAttr = true;
                    handled = true;
                }
                
            }
            /*****************************************************************************************************
            * Start or finish an attribute value when:
            *   1. a quote is seen (or the matching quote ends a quoted value)
            *   2. the value follows '='
            *   3. an unquoted value reaches a closer
            * A finished value is added to the node as an attribute.
            ******************************************************************************************************/
            if( beginTagDesc == true && comment == false && ( handled == false ) )
            {
                boolean closeAttr = false;
                
                if( beginAttrValue == true && isCloser( c ) == true && quoteAttr != true )
                {
                    // In an unquoted value, '/' ends the value only when '>' follows and the value
                    // is not a URL. For "<a href=/x/>" the href keeps "/x/" and the '>' ends the
                    // value.
                    if( c == '/' )
                    {
                        if( isUrl( name.toString(), attrName.toString(), attrValue.toString() ) != true )
                        {
                            if( nc == '>' )
                            {
                                closeAttr = true;
                            }
                        }
                    }
                    else
                    {
                        closeAttr = true;
                    }
                }
                
                boolean attrDelimiter = false;
                if( isAttrValueDelimiter( c ) == true )
                {
                    if( quoteAttr != true )
                    {
                        attrDelimiter = true;
                    }
                    else if( c == quoteChar )
                    {
                        attrDelimiter = true;
                    }
                }
                
                if( attrDelimiter == true || ( preBeginAttr == true ) || ( closeAttr == true ) )
                {
                    if( beginAttrValue == false )
                    {
                        beginAttrValue = true;
                        if( attrDelimiter == true )
                        {
                            quoteAttr = true;
                            quoteChar = c;
                            handled = true;
                        }
                    }
                    else
                    {
                        beginAttrValue = false;
                        quoteAttr = false;
                        quoteChar = '\uFFFF';
                        addAttribute( node, attrName.toString().toLowerCase(), attrValue.toString() );
                        attrValue = new StringBuffer( "" );
                        attrName = new StringBuffer( "" );
                        // A closer that ends an unquoted value stays unhandled so the later steps
                        // still act on it: '>' ends the tag, a space starts the next attribute
                        // name and '/' marks a self-closing tag.
                        if( isCloser( c ) != true )
                        {
                            handled = true;
                        }
                    }
                    preBeginAttr = false;
                }
            }
            /*****************************************************************************************************
            * On '>':
            *   1. a comment is closed when '>' follows '!' or the braces since the tag start are balanced.
            *   2. the end of a tag description or comment starts the contents of the tag;
            *   a comment within a tag ends its own parse, so the tag's parse takes the contents after it.
            *   3. a closing tag ends this node; if its name does not match, parsing resumes
            *   before the closing tag.
            ******************************************************************************************************/
            
            if( c == '>' )
            {
                boolean closeComment = false;
                
                if( comment == true )
                {
                    int startIndex = index - 1;
                    int commentIndex = htmlSegment.indexOf( "!>", startIndex );
                    if( commentIndex != -1 && commentIndex == startIndex )
                    {
                        closeComment = true;
                    }
                    /*
                    * otherwise the comment is closed when the braces since its start match
                    */
                    
                    if( closeComment != true )
                    {
                        // For "<!DOCTYPE x [<!ENTITY y>]>" the first '>' leaves 2 '<' against 1
                        // '>', so only the final '>' closes the declaration.
                        if( matchBraces( htmlSegment, beginIndex, index ) == true )
                        {
                            closeComment = true;
                        }
                    }                            
                }
                
                
                if( beginTagDesc == true || closeComment == true )
                {
                    beginAttrName = false;
                    beginAttrValue = false;
                    beginTagName = false;
                    beginTagDesc = false;
                    beginContents = true;
                    handled = true;
                }
                
                if( closeComment == true )
                {
                    beginTag = false;
                    comment = false;
                    // a comment within a tag ends its own parse: the tag's parse goes on after it
                    if( sIndex > 0 )
                    {
                        rindex = index;
                        end = true;
                    }
                }
                
                
                if( closeTag == true )
                {
                    closeTag = false;
                    beginIndex = -1;
                    beginTag = false;
                    beginContents = false;
                    
                    if( name.toString().toLowerCase().equals( cname.toString().toLowerCase() ) == true )
                    { 
                        node.setEnd( true );
                        rindex = index;
                        end = true;
                    }
                    else
                    {
                        // A closing table, tbody or tr also ends the inner cell, row or body that
                        // is still open; see shouldEnd.
                        if( shouldEnd( name.toString(), cname.toString() ) )
                        {
                            node.setEnd( true );
                        }
                        // A closing tag for another element ends this node without using it up.
                        // Returning the index just before its '<' makes the caller's index++ land
                        // on that '<', so the enclosing parse compares the same closing tag with
                        // its own name. For "<tr><td>a</tr>" the td parse returns before "</tr>"
                        // and the tr parse matches it.
                        rindex = cindex;
                        end = true;
                    }
                    handled = true;
                }
            }
            
            if( closeTag == true && comment != true && handled != true )
            {
                if( c != '/' )
                {
                    // The closing name is built from the characters after '<' up to '>', with
                    // every '/' left out.
                    cname.append( c );
                }
                handled = true;
            }
            
            
            if( beginTagDesc == true && comment != true && handled != true )
            {
                if( c == '/' && beginAttrValue == false )
                {
                    // self closing tag
                    cname = name;
                    // A self-closing tag reuses the comment path. Setting comment makes the
                    // characters up to '>' skip attribute handling and lets the '>' step close the
                    // tag. cname shares name's buffer, so the names match there and "<br/>" is
                    // ended at its own '>'.
                    comment = true;
                    closeTag = true;
                    
                    handled = true;
                }
            }
            
            
            
            if( beginTagDesc == true && comment != true && handled != true )
            {
                if( isAttrNameOpener( c ) == true && ( beginAttrValue == false ) )
                {
					beginAttrName = true;
                    handled = true;
                }
            }
            
            if( beginTagDesc == true && comment != true && handled != true )
            {
                if( beginTagName == true )
                {
                    name.append( c );
                }
                else if( beginAttrName == true )
                {
                    attrName.append( c );
                }
                else if( beginAttrValue == true )
                {
					attrValue.append( encodeAttr( htmlSegment, index ) );
                }
				
                handled = true;
            }  
            
            
            if( beginContents == true && comment != true && handled != true )
            {
                // Only text after a tag's '>' is kept, so text before the first tag of the
                // top-level parse is dropped.
                text.append( encodeText( htmlSegment, index ) );
                
            }
            
            index++;
        }
        
        if( end == false )
        {
            // The input ran out before a closing tag. Returning the index past the last character
            // makes every caller's loop end too, and none of these nodes gets setEnd.
            beginTag = false;
            rindex = index;

        }
        return rindex;
    }   
    
    
    /**
    * Utility Method which returns a bollean value to indicate if we have
    * reached the end of name attribute 
    */
    private boolean isCloser( char c )
    {
        boolean closer = false;
        
        // A tab is not a closer, so a tab after a tag name stays in the name.
        if( c == ' ' || c == '/' || c == '>' || c == '\r' || c == '\n' )
        {
            closer = true;
        }
        
        return closer;
    }
    
    
    /**
    * Utility Method which returns a bollean value to indicate if an
    * attribute name may start after this char
    */
    private boolean isAttrNameOpener( char c )
    {
        boolean opener = false;
        
        if( c == ' ' || c == '\r' || c == '\n' )
        {
            opener = true;
        }
        
        return opener;
    }
    
    
    /**
    * Method that tells us if the char we seen is end of attribute name and beginingn of attribute
    */
    private boolean isAttrNameDelimiter( char c )
    {    
        boolean delimiter = false;
        
        if( c == '=' || c == '\"' ) 
        {
            delimiter = true;
        }
        
        return delimiter;
    }
    
    
    /**
    * Tells if the char is a quote delimiting an attribute value
    */
    private boolean isAttrValueDelimiter( char c )
    {
        boolean delimiter = false;
        
        if( c == '\"' || c == '\'' ) 
        {
            delimiter = true;
        }
        
        return delimiter;
    }   
    
    
    /**
    * If a closing tag starts at index, returns the index just past it;
    * otherwise returns index
    */
    private int seek( String html, int index )
    {
        // For seek("x</b>y", 1) the result is 5. A '>' inside double quotes does not end the tag,
        // and without any '>' the length is returned.
        int rIndex = index;
        int length = html.length();
        boolean done = false;
        boolean wrong = false;
        boolean first = true;
        boolean second = false;
        boolean inQuotes = false;
        
        while( done == false && wrong == false && index < length )
        {
            char c = html.charAt( index );
            if( second == true )
            {
                if( c != '/' )
                {
                    wrong = true;
                }
                second = false;
            }
            else if( first == true )
            {
                if( c != '<' )
                {
                    wrong = true;
                }
                
                first = false;
                second = true;
            }
            
            if( inQuotes == false && c == '>' )
            {
                done = true;
            }
            
            if( c == '\"' )
            {
                if( inQuotes == false )
                {
                    inQuotes = true;
                }
                else
                {
                    inQuotes = false;
                }
            }
            
            index++;
        }
        
        if( wrong != true )
        {
            rIndex = index;
        }
        
        return rIndex;
    }
    
    
    /**
    * This method is resonsible for properly encoding a attribute stream
    */
    private String encodeAttr( String stream, int index )
    {
        char c = stream.charAt( index );
        StringBuffer str = new StringBuffer( "" );
        
        if( c == '&' )
        {
            // Every '&' is escaped here, unlike encodeText, so "&amp;" in a value becomes
            // "&amp;amp;".
            str.append( "&amp;" );
        }
        else if( c == '\"' )
        {
            str.append( "&quot;" );
        }
        else if( c == '<' )
        {
            str.append( "&lt;" );
        }
        else
        {
            str.append( c );
        }
        
        return str.toString();
    }
    
    
    /**
    * Converts Character stream into a properly escaped version for the parser
    */
    private String encodeText( String stream, int index )
    {
        char c = stream.charAt( index );
        StringBuffer str = new StringBuffer( "" );
        
        if( c == '&' )
        {
            boolean encode = true;
            
            /*
            * If we see a ; sign before a space (or no space at all) then we
            * take it as a proper escape and leave it as is.
            */
            
            
            int seindex = stream.indexOf( ';',  index );
            // The ';' may be anywhere later in the input. "&nbsp; x" is kept, while "Q&A ok"
            // becomes "Q&amp;A ok".
            if( seindex != -1 )
            {
                int sindex = stream.indexOf( ' ', index );
                if( sindex != -1 )
                {
                    if( seindex < sindex )
                    {
                        encode = false;
                    }
                }
                else
                {
                    encode = false;
                }
            }
            
            if( encode == true )
            {
                
                str.append( "&amp;" );
            }
            else
            {
                str.append( c );
            }
        }
        else
        {
            str.append( c );
        }
        
        return str.toString();
    }
    
    
    
    /**
    * This method will go through a tag and if tag is invisible (eg meta) it
    * will return true
    */
    private boolean invisibleTag( String name )
    {
        boolean invisible = false;
        String uname = name.toUpperCase();
        
        if( uname.equals( "META" ) )
        {
            invisible = true;
        }
        
        return invisible;
    }  
    
    /**
    * Returns true if the tag is ignored (script or style)
    */
    private boolean ignoreTag( String name )
    {
        boolean ignore = false;
        String uname = name.toUpperCase();
        
        if( uname.equals( "SCRIPT" ) || uname.equals( "STYLE" ) )
        {
            ignore = true;
        }
        
        return ignore;
    }  
    
	
    
    
    /**
    * Finds and repalces all occurrences of a given sub-string
    * with replacement substring
    * @param source  text to be scanned
    * @param oldStr  the string to be substituted. 
    * @param newStr  the replacement string
    * @return String  the substitued string
    */
    private String replace( String source, String oldStr, String newStr ) 
    {
        StringBuffer result = null;        
        if( source != null ) 
        {            
            result = new StringBuffer( "" );
            
            AmlDefaultStringTokenizer st = new AmlDefaultStringTokenizer( source, oldStr );            
            while( st.hasMoreTokens() ) 
            {                
                String token = st.nextToken();                
                result.append( token );                
                if( st.hasMoreTokens() ) 
                {
                    result.append( newStr );                    
                }
            }
        }
        return result != null ? result.toString() : null;
    }
    
    
    /**
    * Look at tag name and attribute and determine if the value is a URL.
    */
    private boolean isUrl( String name, String attrName, String attrValue )
    {
        boolean url = false;
        
        // The result only decides whether a '/' before '>' stays in an unquoted value.
        if( attrValue.indexOf( "://" ) != -1 )
        {
            url = true;
        }
        else
        {
            String lname = name.toLowerCase();
            String lAttrName = attrName.toLowerCase();
            if( lname.equals( "a" ) && lAttrName.equals( "href" ) )
            {
                url = true;
            }
            else if( lname.equals( "img" ) && lAttrName.equals( "src" ) )
            {
                url = true;
            }
            else if( lname.equals( "form" ) && lAttrName.equals( "action" ) )
            {
                url = true;
            }
            
        }   
        
        return url;
    }
    
    
   /**
    * If we got closing tag only to ideally close tag, then we should indicate it as a
    * close.
    */
    private boolean shouldEnd( String name, String cname )
    {
        boolean end = false;
        String lName = name.toLowerCase();
        String lcName = cname.toLowerCase();
        
        // For name "td" and cname "table" the result is true. The td is ended, and the closing tag
        // then goes back to the enclosing parses in turn.
        if( lName.equals( "td" ) )
        {
            if( lcName.equals( "tr" ) || lcName.equals( "tbody" ) || lcName.equals( "table" ) )
            {
                end = true;
            }
        }
        else if( lName.equals( "tr" ) )
        {
            if( lcName.equals( "tbody" ) || lcName.equals( "table" ) )
            {
                end = true;
            }
        }
        else if( lName.equals( "tbody" ) )
        {
            if( lcName.equals( "table" ) )
            {
                end = true;
            }
        }
        
        return end;
    }   
    
    
    /**
    * Add an attribute to the nodes and make sure that we are not adding the
    * ones that need to be deleted.
    */
    private void addAttribute( HtmlNode node, String attrName, String attrValue )
    {
        // attrName arrives lowercased, so any name that starts with on, in any case, is dropped,
        // along with script URLs.
        if( attrName.startsWith( "on" ) != true && isScriptUrl( attrValue ) != true )
        {
            node.addAttribute( attrName, attrValue );
        }
    }
    
    
    /**
    * Returns true if the value, ignoring whitespace and control chars, is a
    * javascript: URL
    */
    private boolean isScriptUrl( String attrValue )
    {
        StringBuffer compact = new StringBuffer( "" );
        for( int i = 0; i < attrValue.length(); i++ )
        {
            char c = attrValue.charAt( i );
            // Characters up to and including space are dropped before the check, so "
            // Java\tScript:x" matches too.
            if( c > ' ' )
            {
                compact.append( c );
            }
        }
        return compact.toString().toLowerCase().startsWith( "javascript:" );
    }
    
    
    /**
    * Gets a character from a stream safely
    */
    private char getChar( String stream, int index )
    {
        char c = '\uFFFF';
        int length = stream.length();
        
        if( index >= 0 && index < length )
        {
            c = stream.charAt( index );
        }
        
        return c;
    }   
    
    
    /**
    * Checks whether the '<' and '>' characters between startIndex and
    * endIndex balance; used for ambiguous comments in bad html
    */
    private boolean matchBraces( String stream, int startIndex, int endIndex )
    {
        boolean match = true;
        
        /*
        * a start index of -1 means no tag start is known
        */
        
        if( startIndex != -1 )
        { 
            
            char c;
            int count = 0;
            int length = stream.length();
            int maxIndex = length - 1;
            
            /*
            * also if end tag is too high then pick the highest avaiable number
            */
            if( endIndex > maxIndex )
            {
                // endIndex is inclusive and clamped to the last index.
                endIndex = maxIndex;
            }
            for( int i = startIndex; i <= endIndex; i++ )
            {
                c = getChar( stream, i );
                if( c == '<' )
                {
                    count++;
                }
                else if( c == '>' )
                {
                    count--;
                }
            }
            
            if( count != 0 )
            {   
                match = false;
            }
            
            return match;
        }
        
        return match;
    }   

    /**
    * Parses test.html and prints the result.
    */
    public static void main( String[] args )
    {
        try
        {
            File f = new File( "test.html" );
            long length = f.length();
            FileInputStream fi = new FileInputStream( f );
            byte[] b = new byte[ ( int )length ];
            try
            {
                fi.read( b );
            }
            finally
            {
                fi.close();
            }
            // new String(b) decodes with the platform default charset.
            System.out.println( new HtmlParser().parse( new String( b ) ) );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }
}
