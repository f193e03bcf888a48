/*
 * Holds one WebDAV property as a field plus a value and turns it into a DOM element tree. The
 * value may be null, another PropertyHolder, a Vector of PropertyHolders, or any other object.
 * getAsElement and getAllNameSpaces both recurse through the two nested kinds, so one call writes
 * or scans a whole property tree. toString(Document) passes the built element to
 * XMLUtilities.getPCData.
 */
package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PropertyHolder
{
    private WebDavField m_oWebDavField;
    /**
     * Null, a nested PropertyHolder, a Vector whose every element must be a PropertyHolder (any
     * other element makes the casts below throw ClassCastException), or a leaf value written out
     * through its toString.
     */
    private Object m_oValue;

    public PropertyHolder(WebDavField oWebDavField, Object propertyValue)
    {
        m_oWebDavField = oWebDavField;
        m_oValue = propertyValue;
    }

    /**
     * Leaves the value null, so getAsElement yields an element with no children.
     */
    public PropertyHolder(WebDavField webDavField)
    {
        m_oWebDavField = webDavField;
    }

	/**
	 * Collects namespaces depth-first, children's first and this holder's own last, and keeps
	 * duplicates: a holder with two leaf children in its own namespace returns that namespace
	 * three times.
	 */
	public Vector getAllNameSpaces()
	{
		Vector allNameSpacesVect = new Vector();

		if(m_oValue instanceof PropertyHolder)
		{
			PropertyHolder propHolder = (PropertyHolder)m_oValue;
			Vector subNameSpaceVect = propHolder.getAllNameSpaces();

			for(int i=0;i<subNameSpaceVect.size();i++)
			{
				allNameSpacesVect.add(subNameSpaceVect.elementAt(i));			
			}
		}
		else if(m_oValue instanceof Vector)
		{
			Vector propertyVector = (Vector)m_oValue;

			for(int i=0;i<propertyVector.size();i++)
			{
				PropertyHolder propertyHolder = (PropertyHolder)propertyVector.elementAt(i);
				Vector subNameSpaceVect = propertyHolder.getAllNameSpaces();

				for(int j=0;j<subNameSpaceVect.size();j++)
				{
					allNameSpacesVect.add(subNameSpaceVect.elementAt(j));			
				}			
			}
		}
		
		// Added for leaf values too, so the result always has at least one entry.
		allNameSpacesVect.add(getNameSpace());
		
		return allNameSpacesVect;
	}
	
    public NameSpace getNameSpace()
    {
        return m_oWebDavField.getNameSpace();
    }

    public String getActualNameSpaceWithProperty()
    {
        return m_oWebDavField.getActualNameSpaceWithProperty();
    }

    /**
     * Get the object as an Element to add to an XML document
     *
     * @param oDocument the document used to create the element
     * @return the Element DOM Object represented by this object
     */
    public Element getAsElement(Document oDocument)
    {
        // The element's tag name is the string form of the field.
        Element propEl = oDocument.createElement(m_oWebDavField + "");

        if (m_oValue != null)
        {
            if (m_oValue instanceof PropertyHolder)
            {
                propEl.appendChild(((PropertyHolder) m_oValue).getAsElement(oDocument));
            }
            else
            {
                if (m_oValue instanceof Vector)
                {
                    Vector propertyVector = (Vector) m_oValue;
                    for (int i = 0; i < propertyVector.size(); ++i)
                    {
                        PropertyHolder propHolder = (PropertyHolder) propertyVector.elementAt(i);
                        propEl.appendChild(propHolder.getAsElement(oDocument));
                    }
                    // Returns early so that a Vector value is not also appended as a text node
                    // below.
                    return propEl;
                }
                // any other value is written as its text
                propEl.appendChild(oDocument.createTextNode(m_oValue.toString()));
            }
        }

        return propEl;
    }

    public WebDavField getWebDavField()
    {
        return m_oWebDavField;
    }

    public String toString(Document oDocument)
    {
        return XMLUtilities.getPCData(getAsElement(oDocument));
    }
}
