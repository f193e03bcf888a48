package com.lorrono.pim.exchangewebdav.util.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Facade for creating DOM documents.
 *
 */
public class DocumentFactory
{

    /**
    *   Convenience method for obtaining an empty Document object.
    *@return    The DOMDocument value.
    */
    static public Document createDOMDocument()
    {
        // Stays null when no builder can be created; the exception is only printed, so callers
        // have to check for null.
        Document rdom = null;
        try
        {
            javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
            rdom = db.newDocument();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return rdom;
    }


    /**
     * Returns null instead of throwing when the stream cannot be parsed, because the
     * IllegalStateException from the parse is caught here.
     */
    public static Element getDocumentElement( InputStream is )
    {
        Element documentElement = null;
		try
		{
            Document dom = openDocumentFromStreamAsDOM ( is );
            documentElement = dom.getDocumentElement();
		}
		catch( Exception e )
		{
            
	        System.err.println( "ERROR WITH Stream");
			e.printStackTrace();
		}

        return documentElement;
    }





    /**
     * Works like the stream form: any failure, a missing file included, is logged with the path
     * and gives null.
     */
    public static Element getDocumentElement( File path )
    {

        Element documentElement = null;
		try
		{
			Document dom = openDocumentFromFileAsDOM ( path );
			documentElement = dom.getDocumentElement();
		}
		catch( Exception e )
		{
            
	        System.err.println( "ERROR WITH PATH : " + path );
			e.printStackTrace();
		}

        return documentElement;
    }


    /**
     * open document from File and return as a DOM Object.
	 * @param file A file to be read in as DOM, the internal document must be XML.
     */
    static public Document openDocumentFromFileAsDOM( File file )
    {
        Document xmlDocument = null;
        // try-with-resources closes the file stream after parsing, also when the parse throws.
        try( InputStream is = new FileInputStream( file ) )
        {
            xmlDocument = openDocumentFromStreamAsDOM( is );
        }
        catch( Exception e )
        {
            e.printStackTrace();

            // Only the message is carried over; the full trace is printed just above. An error
            // from a deeper call arrives already wrapped and is wrapped again with the same
            // message.
            throw new IllegalStateException( e.getMessage() );
        }

        return xmlDocument;
    }


    /**
     * open documentLocation as DOM
     * @param documentLocation file location of the Document.
     *
     *@exception  IllegalStateException Thrown if unable to convert to a
     *      org.w3c.dom.Document.
     */
    static public Document openDocumentFromFileAsDOM( String documentLocation )
    {
        Document xmlDocument = null;

        try( InputStream is = new FileInputStream( documentLocation ) )
        {

            xmlDocument = openDocumentFromStreamAsDOM( is );

        }
        catch( Exception e )
        {
            e.printStackTrace();

            throw new IllegalStateException( e.getMessage() );
        }

        return xmlDocument;
    }


    /**
     * Given an inputStream, open document as a DOM.
	 * @param inputStream A stream containing XML
     */
    static public Document openDocumentFromStreamAsDOM( InputStream inputStream )
    {
        Document xmlDocument = null;
        try
        {
            // A byte-stream InputSource lets the parser take the encoding from the XML declaration
            // or byte order mark.
            org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource( inputStream );

            xmlDocument = openDocumentAsDOM( inputSource );

        }
        catch( Exception e )
        {
            e.printStackTrace();

            throw new IllegalStateException( e.getMessage() );
        }

        return xmlDocument;
    }


    /**
     * Given an xmlInputSource, return an XML document.
	 * @param inputSource A XML document encoded in an input source.
     */
    static public Document openDocumentAsDOM( org.xml.sax.InputSource inputSource )
    {
        Document xmlDocument = null;

        try
        {
            //
            // Create a New Document Builder Factory
            //
            javax.xml.parsers.DocumentBuilderFactory documentBuilderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();

            // Make the parser namespace aware
            //
            documentBuilderFactory.setNamespaceAware ( true );
            // Must run before newDocumentBuilder, because factory features apply only to builders
            // created afterwards.
            disableExternalEntities( documentBuilderFactory );

            //
            // Create a New Document Builder
            //
            javax.xml.parsers.DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();


            // Parse and I/O errors are rethrown below as IllegalStateException.
            xmlDocument = documentBuilder.parse( inputSource );
	
        }
        catch( Exception e )
        {
            e.printStackTrace();

            throw new IllegalStateException( e.getMessage() );
        }


        return xmlDocument;
    }


    /**
     * Keeps the parser from loading external entities and DTDs; features the
     * parser does not know are skipped.
     */
    static private void disableExternalEntities( javax.xml.parsers.DocumentBuilderFactory factory )
    {
        String[] features = {
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for( int i = 0; i < features.length; i++ )
        {
            // setFeature throws for a name the parser does not support. Each feature is tried on
            // its own, so one unsupported name does not skip the rest.
            try
            {
                factory.setFeature( features[ i ], false );
            }
            catch( javax.xml.parsers.ParserConfigurationException e )
            {
            }
        }
    }



    /**
     * Convert a String containing XML into a DOM Object.
	 * @param string XML to be described as a DOM.
     */
    static public Document openStringAsDom( String string )
    {
        Document xmlDocument = null;

		// A null string gives a null document rather than an exception.
		if ( string != null )
		{
			xmlDocument = openDocumentAsDOM(new java.io.StringReader( string ));
		}

        return xmlDocument;
    }



    /**
     * Convert a java.io.Reader containing XML into a DOM Object.
	 * @param reader Stream to convert to DOM.
     */
    static public Document openDocumentAsDOM( java.io.Reader reader )
    {

        Document xmlDocument = null;

        // Characters from a Reader are already decoded, so an encoding named in the XML
        // declaration does not change how they are read.
        try
        {
            //
            // first turn reader into an inputSource
            //
            org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource( reader );


            xmlDocument = openDocumentAsDOM( inputSource );

        }
        catch( Exception e )
        {
            e.printStackTrace();

            throw new IllegalStateException( e.getMessage() );
        }

        return xmlDocument;
    }

}
