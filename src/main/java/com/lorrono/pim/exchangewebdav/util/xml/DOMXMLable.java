package com.lorrono.pim.exchangewebdav.util.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface DOMXMLable
{


    /**
    *  return an XML document
    * @param parent Document the XML belongs to.
    *
    *@return    The XMLElement value
    */
    public Element toXMLElement( Document parent );


    /**
    *  From an XML document, set this instances values.
    * @param xmlElement XML document to reflect values in.
    */
    public void fromXMLElement( Element xmlElement );


    /**
    *  return an XML document fragment.
    *
    *@return    The XMLElement value
    */
    public Element toXMLElement();

}
