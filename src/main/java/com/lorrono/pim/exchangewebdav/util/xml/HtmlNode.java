package com.lorrono.pim.exchangewebdav.util.xml;

import java.util.Enumeration;

/**
*  Represents an HTML node.
*/

public class HtmlNode {
   
    private String name = ""; //contains name of node
    private String text = ""; //contains any text between nodes
    
    private java.util.Vector children = new java.util.Vector(); //contains children nodes
    private java.util.Hashtable attributes = new java.util.Hashtable(); //contains any attributes from the parse from the parser.
    
    boolean end = false;
    boolean visible = true;
    /**
    *  Constructor.
    */
    public HtmlNode()
    {
    }
    
   
    /**
    * set the name of this node
    * @param inName String
    */
    public void setName( String inName )
    {
        name = inName;
    }
    
    
    /**
    * adds a node as a child of this Node.  
    * @param node The node to add.
    */
    public void addNode( HtmlNode node )
    {
        if( node != null )
        {
            children.addElement( node );
        }
    }
    
    
    /**
    * Add an attribute to this node. 
    * @param name Name of the attribute to add.
    * @param value value of the attribute.
    */
    public void addAttribute( String name, String value )
    {
        if( name != null && ( !name.equals( "" ) ) )
        {
            if( value == null )
            {
                value = "";
            }
            attributes.put( name, value );
        }
    }
    
    
    /**
    * Set text beteen this node and the next.
    */
    public void setText( String inText )
    {
        text = inText;
    }
    
    
    /**
    *  Indicates weather closing tag exists.
    */
    public void setEnd( boolean inEnd )
    {
        end = inEnd;
    }
    
    
    /**
    * Set the visibility of the node, used for tags such as ignored tags.
    */
    public void setVisible( boolean inVisible )
    {
        visible = inVisible;
    }
    
    
    /**
    * Print this node to string.
    * @return Dump of Node and its children nodes as a string.
    */
    public String print()
    {
        StringBuffer contents = new StringBuffer( "" );
        int number = children.size();
        boolean endTag = false;
        String name = "";
        String value = "";
        
        if( visible == true && ( !this.name.equals( "" ) ) )
        {
            contents.append( "<" ).append( this.name );
            
            Enumeration keys = attributes.keys();
            
            while( keys.hasMoreElements() )
            {
                name = ( String )keys.nextElement();
                value = ( String )attributes.get( name );
                contents.append( " " ).append( name ).append( "=" ).append( "\"" ).append( value ).append( "\"" );
            }
            if( number != 0 && end == true )
            {
                contents.append( ">" );
            }
            else
            {
                endTag = true;
                contents.append( "/>" );
            }
        }
        if( visible == true && ( !text.equals( "" ) ) )
        {
            contents.append( this.text );
        }
        for( int i = 0; i < number; i++ )
        {
            HtmlNode node = ( HtmlNode )children.elementAt( i );
            contents.append( node.print() );
        } 
        if( visible == true && ( !this.name.equals( "" ) ) && endTag == false )
        {
            contents.append( "</" ).append( this.name ).append( ">" );
        } 
        
        return contents.toString();
    }
    
}
