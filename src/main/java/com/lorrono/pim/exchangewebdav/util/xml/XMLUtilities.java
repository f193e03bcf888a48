/*
 * Looks up elements in the DOM by the namespace URI and local name that a WebDavField supplies:
 * the URI comes from its namespace's getActualNameSpace and the name from getPropertyName. Each
 * lookup overload reduces a Document to its root element, and a String to a root element parsed
 * through DocumentFactory, before the Element version does the search. The index picks one match
 * in document order. Only the three-argument getValue and getFirstMatch search by a raw name
 * instead of a WebDavField.
 */
package com.lorrono.pim.exchangewebdav.util.xml;

import com.lorrono.pim.exchangewebdav.util.WebDavField;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads values out of the XML answers of the server and writes requests.
 * A value is found by the namespace and name of its element; read from a
 * String a missing value is "", read from an Element it is null.
 */
public class XMLUtilities
{
    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private XMLUtilities()
    {
    }

    /**
     * Serializes the element, with the namespace attributes it carries
     */
    public static String toXMLStringNS(Element oElement)
    {
        try
        {
            // Builds a new identity transformer on every call, which copies the element unchanged
            // into the writer.
            Transformer oTransformer = TransformerFactory.newInstance().newTransformer();
            oTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter oWriter = new StringWriter();
            oTransformer.transform(new DOMSource(oElement), new StreamResult(oWriter));
            return oWriter.toString();
        }
        catch(Exception e)
        {
            // Only the message of the transformer failure is passed on, as an unchecked exception,
            // so callers need no throws clause.
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static NodeList getElements(Element oElement, WebDavField oWebDavField)
    {
        // getElementsByTagNameNS searches every descendant at any depth and skips the element
        // itself, so a WebDavField naming the starting element finds nothing.
        return oElement.getElementsByTagNameNS(oWebDavField.getNameSpace().getActualNameSpace(),
                                               oWebDavField.getPropertyName());
    }

    public static Element getValueAsElement(Element oElement, WebDavField oWebDavField, int iIndex)
    {
        if(oElement == null)
        {
            return null;
        }
        // NodeList.item returns null for an index past the end, so asking for index 3 of two
        // matches gives null instead of throwing.
        return (Element)getElements(oElement, oWebDavField).item(iIndex);
    }

    public static Element getValueAsElement(Element oElement, WebDavField oWebDavField)
    {
        return getValueAsElement(oElement, oWebDavField, 0);
    }

    public static Element getValueAsElement(Document oDocument, WebDavField oWebDavField, int iIndex)
    {
        return getValueAsElement(oDocument.getDocumentElement(), oWebDavField, iIndex);
    }

    public static Element getValueAsElement(String szXml, WebDavField oWebDavField, int iIndex)
    {
        // The string is parsed again on every call, so reading several values from one answer is
        // cheaper through the Document overloads.
        return getValueAsElement(DocumentFactory.openStringAsDom(szXml), oWebDavField, iIndex);
    }

    public static int getNumOfElements(Element oElement, WebDavField oWebDavField)
    {
        if(oElement == null)
        {
            return 0;
        }
        // A null element counts as zero matches.
        return getElements(oElement, oWebDavField).getLength();
    }

    public static int getNumOfElements(Document oDocument, WebDavField oWebDavField)
    {
        return getNumOfElements(oDocument.getDocumentElement(), oWebDavField);
    }

    public static int getNumOfElements(String szXml, WebDavField oWebDavField)
    {
        return getNumOfElements(DocumentFactory.openStringAsDom(szXml), oWebDavField);
    }

    public static String getValue(Element oElement, WebDavField oWebDavField, int iIndex)
    {
        // Returns null when nothing matches, but "" when a match exists and has no text, so
        // callers can tell these two cases apart.
        Element oValueElement = getValueAsElement(oElement, oWebDavField, iIndex);
        if(oValueElement == null)
        {
            return null;
        }
        return getPCData(oValueElement);
    }

    public static String getValue(Element oElement, WebDavField oWebDavField)
    {
        return getValue(oElement, oWebDavField, 0);
    }

    public static String getValue(Document oDocument, WebDavField oWebDavField, int iIndex)
    {
        return getValue(oDocument.getDocumentElement(), oWebDavField, iIndex);
    }

    public static String getValue(String szXml, WebDavField oWebDavField)
    {
        // Unlike the Element overloads, a missing value is turned into "" here.
        String szValue = getValue(DocumentFactory.openStringAsDom(szXml).getDocumentElement(), oWebDavField);
        if(szValue == null)
        {
            return "";
        }
        return szValue;
    }

    public static String getValue(String szXml, String szNameSpace, String szPropertyName)
    {
        Element oElement = DocumentFactory.openStringAsDom(szXml).getDocumentElement();
        // The namespace is given as a raw URI string instead of through a WebDavField.
        NodeList oNodes = oElement.getElementsByTagNameNS(szNameSpace, szPropertyName);
        if(oNodes.getLength() == 0)
        {
            return "";
        }
        return getPCData((Element)oNodes.item(0));
    }

    /**
     * Returns the first element below the given one with that name, or null
     */
    public static Element getFirstMatch(Element oElement, String szName)
    {
        if(oElement == null)
        {
            return null;
        }
        // getElementsByTagName matches the qualified tag name, prefix included, and ignores
        // namespaces, so a prefixed element is found only by its prefixed name.
        NodeList oNodes = oElement.getElementsByTagName(szName);
        if(oNodes.getLength() == 0)
        {
            return null;
        }
        return (Element)oNodes.item(0);
    }

    /**
     * Returns the text of the element, "" for none
     */
    public static String getPCData(Element oElement)
    {
        if(oElement == null)
        {
            return "";
        }
        // getTextContent joins the text of all descendant nodes, so an element with child elements
        // returns their text run together.
        return oElement.getTextContent();
    }
}
