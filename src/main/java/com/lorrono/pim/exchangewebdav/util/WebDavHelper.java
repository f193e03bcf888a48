package com.lorrono.pim.exchangewebdav.util;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exchangewebdav.util.xml.DocumentFactory;
import com.lorrono.pim.exchangewebdav.util.xml.XMLUtilities;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *	General Utility functionality
 */
public class WebDavHelper
{

	/**
	 *	Creates a property update xml string for the specified vector
	 */
	public static String createPropertyUpdateXml(Vector toSendVector)
	{
		Vector allNameSpaces = new Vector	();
		Document document = DocumentFactory.createDOMDocument();


		//create the root
	Element oRootProp = document.createElement("DAV:propertyupdate");
		// The DAV namespace is declared on the root before the per-property namespaces are added.
		oRootProp.setAttribute(NameSpace.DAV.getXmlnsString(), NameSpace.DAV.getActualNameSpace());

		for (int i=0;i<toSendVector.size();i++)	{

			PropertyHolder iProp = (PropertyHolder) toSendVector.elementAt(i);

			Element oSetNode = document.createElement((NameSpace.DAV + "set")  );
			Element oProp = document.createElement((NameSpace.DAV + "prop")  );


		/*
		 * Each property goes into its own set/prop node:
		 *
		 * 	<propertyupdate xmlns="DAV:">
		 * 		<set><prop><b xmlns="bbb">green</b></prop></set>
		 * 		<set><prop><b xmlns="ccc">green</b></prop></set>
		 * 	</propertyupdate>
		*/

			oProp.appendChild(iProp.getAsElement(document));
			oSetNode.appendChild(oProp);
			oRootProp.appendChild(oSetNode);

			Vector allNs = iProp.getAllNameSpaces();
			for (int nt=0;nt<allNs.size();nt++)	{

				allNameSpaces.add(allNs.elementAt(nt));
			}
		}

		// set NS in root Prop
		for (int i=0;i<allNameSpaces.size()	;i++)	{

			NameSpace iNS = (NameSpace)allNameSpaces.elementAt(i);
			// Namespaces from every property are declared once on the root; a repeated prefix only
			// resets the same attribute, so the last URI given for it wins.
			oRootProp.setAttribute(iNS.getXmlnsString(), iNS.getActualNameSpace());
		}

		return XMLUtilities.toXMLStringNS(oRootProp);
	}

	/**
	 *	Creates a prop find xml string for the specified vector
	 */
	public static String createPropFindXml(Vector toSendVector)	{

		Vector allNameSpaces = new Vector	();



		//create the document
		Document document = DocumentFactory.createDOMDocument();
		//create the root
		Element oRootProp = document.createElement(WebDavField.PROPFIND.toString());
		oRootProp.setAttribute(NameSpace.DAV.getXmlnsString(), NameSpace.DAV.getActualNameSpace());

		//create the prop node
		Element oProp = document.createElement(WebDavField.PROP.toString());


		//for each namespace + field
		for (int i=0;i<toSendVector.size();i++)
		{
			PropertyHolder iProp = (PropertyHolder) toSendVector.elementAt(i);
			// Unlike the property update, all requested properties share one prop node.
			oProp.appendChild(iProp.getAsElement(document));

			Vector allNs = iProp.getAllNameSpaces();
			for (int nt=0;nt<allNs.size();nt++)	{

				allNameSpaces.add(allNs.elementAt(nt));
			}
		}

		// add prop node to root
		oRootProp.appendChild(oProp);

		// set NS in root Prop
		for (int i=0;i<allNameSpaces.size()	;i++)	{

			NameSpace iNS = (NameSpace)allNameSpaces.elementAt(i);
			oRootProp.setAttribute(iNS.getXmlnsString(), iNS.getActualNameSpace());
		}

		return XMLUtilities.toXMLStringNS(oRootProp);
	}



	/**
	 *	Creates a search request xml string for the specified vector
	 */
	public static String createSearchRequestXml(Vector selectVector, String fromString, String whereString,
		String orderByString, PimSortType oSortType)
	{


		Document document = DocumentFactory.createDOMDocument();
		//create the root
		// DAV:searchrequest
		Element oRootProp = document.createElement(WebDavField.SEARCHREQUEST.toString());
		oRootProp.setAttribute(NameSpace.DAV.getXmlnsString(), NameSpace.DAV.getActualNameSpace());

		// <"D:sql">
		Element oProp = document.createElement(WebDavField.SQL + "");

		// e.g.
		// <D:searchrequest>
		//    <D:sql>SELECT "urn:schemas:contacts:cn", "urn:schemas:contacts:sn"
		//            FROM "" WHERE ("DAV:isfolder" = FALSE
		//            AND "urn:schemas:httpmail:read" = FALSE) ORDER BY "DAV:getlastmodified" DESC</D:sql></D:searchrequest>

		StringBuffer strb = new StringBuffer();
		strb.append(" SELECT  ");


		// Columns are comma-separated; an empty vector leaves no column between SELECT and FROM.
		for (int i=0;i<selectVector.size();i++)		{

			// comma
			if (i != 0)		{

				strb.append(",");
			}

			PropertyHolder iProp = (PropertyHolder) selectVector.elementAt(i);


			strb.append("\"" + iProp.getActualNameSpaceWithProperty() + "\"");



		}

		strb.append(" FROM ");
		// fromString is quoted as given; an empty string gives FROM "", and null gives "null".
		strb.append("\"" + fromString + "\"");
		//where may be null
		if (whereString != null)
		{
			strb.append(" WHERE ");
			strb.append("(" + whereString + ")");
		}
		//order by may be null
		if (orderByString != null && oSortType != null)	{

			strb.append(" ORDER BY ");

			if (oSortType.equals(PimSortType.ASCENDING))	{

				// *TEMPL* becomes ASC, e.g. "DAV:getlastmodified" *TEMPL* gives
				// "DAV:getlastmodified" ASC.
				String appResult = StringUtility.replace(orderByString, "*TEMPL*", "ASC");
				strb.append(appResult);
			}
			else	{

				String appResult = StringUtility.replace(orderByString, "*TEMPL*", "DESC");
				strb.append(appResult);
			}
		}

		// The query goes in as a text node, not as markup, so quotes and operators in it stay
		// character data.
		oProp.appendChild(document.createTextNode(strb.toString()));


		oRootProp.appendChild(oProp);

		return XMLUtilities.toXMLStringNS(oRootProp);
	}
}
