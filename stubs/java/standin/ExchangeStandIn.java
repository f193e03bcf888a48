/*
 * A localhost HTTP server that answers WebDAV requests and form POSTs under
 * /exchange/mailbox/folder/file, using maps loaded from a pipe-separated data file. handle checks
 * Basic credentials against the loaded passwords, resolves the path to a mailbox, folder and item,
 * and then dispatches PROPPATCH, DELETE, PROPFIND, SEARCH or POST. handle is synchronized, so
 * requests are served one at a time over the shared maps. Items live only in memory and are lost
 * when the server stops, whereas Exchange stores them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * STAND-IN for Microsoft Exchange 2000/2003, which can't be had here: a small
 * in-memory WebDAV and Outlook Web Access server doing what the library sends
 * (PROPFIND, SEARCH, PROPPATCH, DELETE, the galfind/save/open/addmember/
 * deletemember forms) for the mailboxes and directory of a plain data file.
 * Run: java standin.ExchangeStandIn [port] [data file]
 */
public class ExchangeStandIn implements HttpHandler
{
    private static final String DAV = "DAV:";
    private static final String[] FOLDERS = { "Calendar", "Contacts", "Inbox" };
    private static final String[] GALFIND_FIELDS = { "dn", "fn", "ln", "em", "cp", "tl", "ph", "of", "cy" };

    private HttpServer m_oServer;
    private HashMap m_oPasswords = new HashMap();      // user name -> password
    private HashMap m_oMailboxes = new HashMap();      // mailbox -> (folder -> (file name -> item))
    private ArrayList m_vDirectory = new ArrayList();  // String[] per person, in GALFIND_FIELDS order
    private int m_iNextMemberId = 1;

    /** An item: its properties ("namespace" + "name" -> String or List of String) and, for a list, its members. */
    private static class Item
    {
        LinkedHashMap m_oProps = new LinkedHashMap();
        ArrayList m_vMembers = new ArrayList();        // String[] { id, name, email }
    }

    public static ExchangeStandIn start(int iPort, File oDataFile) throws Exception
    {
        ExchangeStandIn oStandIn = new ExchangeStandIn();
        oStandIn.load(oDataFile);
        System.setProperty("sun.net.httpserver.nodelay", "true");
        oStandIn.m_oServer = HttpServer.create(new InetSocketAddress("localhost", iPort), 0);
        oStandIn.m_oServer.createContext("/", oStandIn);
        oStandIn.m_oServer.start();
        return oStandIn;
    }

    public int getPort()
    {
        return m_oServer.getAddress().getPort();
    }

    public void stop()
    {
        m_oServer.stop(0);
    }

    public static void main(String[] args) throws Exception
    {
        int iPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File oData = new File(args.length > 1 ? args[1] : "stubs/exchange-data.txt");
        ExchangeStandIn oStandIn = start(iPort, oData);
        System.out.println("Exchange stand-in on http://localhost:" + oStandIn.getPort());
    }

    /**
     * Lines "mailbox|name|user|password" and "person|display name|first|last|e-mail|company|title|phone|office|city"
     */
    private void load(File oDataFile) throws Exception
    {
        BufferedReader oReader = new BufferedReader(new FileReader(oDataFile));
        for(String szLine = oReader.readLine(); szLine != null; szLine = oReader.readLine())
        {
            String[] parts = szLine.trim().split("\\|", -1);
            if(parts[0].equals("mailbox"))
            {
                HashMap oFolders = new HashMap();
                for(int i = 0; i < FOLDERS.length; i++)
                {
                    oFolders.put(FOLDERS[i].toLowerCase(), new LinkedHashMap());
                }
                m_oMailboxes.put(parts[1].toLowerCase(), oFolders);
                m_oPasswords.put(parts[2].toLowerCase(), parts[3]);
            }
            else if(parts[0].equals("person"))
            {
                String[] person = new String[GALFIND_FIELDS.length];
                System.arraycopy(parts, 1, person, 0, person.length);
                m_vDirectory.add(person);
            }
        }
        oReader.close();
    }

    public synchronized void handle(HttpExchange oExchange)
    {
        try
        {
            byte[] body = oExchange.getRequestBody().readAllBytes();
            // Only Basic authentication is accepted, whereas Exchange also offers integrated
            // Windows (NTLM) and forms-based logon.
            if(!isAuthorized(oExchange.getRequestHeaders().getFirst("Authorization")))
            {
                oExchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"exchange\"");
                send(oExchange, 401, "text/plain", "Unauthorized");
                return;
            }
            String szPath = oExchange.getRequestURI().getPath();
            String[] parts = szPath.replaceAll("^/+|/+$", "").split("/");
            HashMap oFolders = parts.length > 1 && parts[0].equals("exchange") ? (HashMap)m_oMailboxes.get(parts[1].toLowerCase()) : null;
            LinkedHashMap oFolder = oFolders != null && parts.length > 2 ? (LinkedHashMap)oFolders.get(parts[2].toLowerCase()) : null;
            // Each mailbox has just the three fixed folders and no subfolders, whereas Exchange
            // lets users create their own folders.
            if(oFolders == null || (parts.length > 2 && oFolder == null) || parts.length > 4)
            {
                send(oExchange, 404, "text/plain", "Not Found");
                return;
            }
            String szFile = parts.length > 3 ? parts[3] : null;   // Exchange's addresses ignore case
            String szBase = "http://" + oExchange.getRequestHeaders().getFirst("Host") + "/exchange/" + parts[1] + "/";
            String szMethod = oExchange.getRequestMethod();
            String szBody = new String(body, "UTF-8");
            if(szMethod.equals("POST"))
            {
                post(oExchange, oFolder, szFile, szBase + (parts.length > 2 ? parts[2] + "/" : ""), parseForm(szBody));
                return;
            }
            Item oItem = szFile != null ? (Item)oFolder.get(szFile.toLowerCase()) : null;
            if(szMethod.equals("PROPPATCH") && szFile != null)
            {
                if(oItem == null)
                {
                    oItem = newItem(oFolder, szFile, szBase + parts[2] + "/" + szFile);
                }
                // Every DAV:prop element is applied as a set, including those inside DAV:remove,
                // which WebDAV PROPPATCH would delete instead.
                NodeList oSets = parse(szBody).getElementsByTagNameNS(DAV, "prop");
                for(int i = 0; i < oSets.getLength(); i++)
                {
                    for(Node oProp = oSets.item(i).getFirstChild(); oProp != null; oProp = oProp.getNextSibling())
                    {
                        if(oProp instanceof Element)
                        {
                            oItem.m_oProps.put(key(oProp), value((Element)oProp));
                        }
                    }
                }
                Object oStart = oItem.m_oProps.get("urn:schemas:calendar:dtstart");
                Object oEnd = oItem.m_oProps.get("urn:schemas:calendar:dtend");
                if(oStart instanceof String && oEnd instanceof String)
                {   // Exchange works the duration out from start and end, in seconds
                    oItem.m_oProps.put("urn:schemas:calendar:duration", "" + Duration.between(Instant.parse((String)oStart), Instant.parse((String)oEnd)).getSeconds());
                }
                sendMultistatus(oExchange, Collections.singletonList(oItem), null);
            }
            else if(szMethod.equals("DELETE") && oItem != null)
            {
                oFolder.remove(szFile.toLowerCase());
                send(oExchange, 200, "text/plain", "");
            }
            else if(szMethod.equals("PROPFIND") && (szFile == null || oItem != null))
            {
                // The Depth header is ignored, so a folder PROPFIND answers for the folder alone.
                // In WebDAV, Depth 1 would also list the folder's members.
                Item oAnswer = oItem;
                if(oAnswer == null)
                {
                    oAnswer = new Item();
                    oAnswer.m_oProps.put(DAV + "href", szBase + (oFolder != null ? parts[2] + "/" : ""));
                    oAnswer.m_oProps.put("urn:schemas:httpmail:msgfolderroot", szBase);
                    if(oFolder != null)
                    {
                        oAnswer.m_oProps.put(DAV + "visiblecount", "" + oFolder.size());
                    }
                }
                sendMultistatus(oExchange, Collections.singletonList(oAnswer), requestedProps(szBody));
            }
            else if(szMethod.equals("SEARCH") && oFolder != null && szFile == null)
            {
                Document oRequest = parse(szBody);
                // Only SELECT, FROM, WHERE with = and LIKE, AND, OR, brackets and ORDER BY are
                // understood, and the FROM scope is skipped, so the request's folder is always
                // searched. Exchange's SQL also honours the scope and offers further operators
                // such as < and > and CONTAINS.
                Query oQuery = new Query(oRequest.getElementsByTagNameNS(DAV, "sql").item(0).getTextContent());
                sendMultistatus(oExchange, oQuery.run(new ArrayList(oFolder.values())), oQuery.m_vSelect);
            }
            else
            {
                send(oExchange, 404, "text/plain", "Not Found");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            try
            {
                send(oExchange, 400, "text/plain", "Bad Request: " + e);
            }
            catch(Exception ignored)
            {
            }
        }
    }

    private boolean isAuthorized(String szAuthorization) throws Exception
    {
        if(szAuthorization == null || !szAuthorization.startsWith("Basic "))
        {
            return false;
        }
        String szCredentials = new String(Base64.getDecoder().decode(szAuthorization.substring(6).trim()), "UTF-8");
        int index = szCredentials.indexOf(':');
        String szPassword = (String)m_oPasswords.get(szCredentials.substring(0, Math.max(index, 0)).toLowerCase());
        return index > 0 && szPassword != null && szPassword.equals(szCredentials.substring(index + 1));
    }

    private Item newItem(LinkedHashMap oFolder, String szFile, String szHref)
    {
        Item oItem = new Item();
        oItem.m_oProps.put(DAV + "uid", UUID.randomUUID().toString());
        oItem.m_oProps.put(DAV + "displayname", szFile);
        oItem.m_oProps.put(DAV + "href", szHref);
        oItem.m_oProps.put(DAV + "isfolder", "0");
        oFolder.put(szFile.toLowerCase(), oItem);
        return oItem;
    }

    private static String key(Node oNode)
    {
        return oNode.getNamespaceURI() + oNode.getLocalName();
    }

    /** A property is its text, or the list of its child elements' texts (xml:v) */
    private static Object value(Element oProp)
    {
        ArrayList vValues = new ArrayList();
        for(Node oChild = oProp.getFirstChild(); oChild != null; oChild = oChild.getNextSibling())
        {
            if(oChild instanceof Element)
            {
                vValues.add(oChild.getTextContent());
            }
        }
        return vValues.isEmpty() ? (Object)oProp.getTextContent() : vValues;
    }

    private static String text(Object oValue)
    {
        if(oValue instanceof List)
        {
            return String.join(",", (List)oValue);
        }
        return oValue == null ? "" : (String)oValue;
    }

    private static Document parse(String szXml) throws Exception
    {
        DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
        oFactory.setNamespaceAware(true);
        return oFactory.newDocumentBuilder().parse(new ByteArrayInputStream(szXml.getBytes("UTF-8")));
    }

    /** The properties a PROPFIND asks for; null (all) for an empty body */
    private static List requestedProps(String szBody) throws Exception
    {
        if(szBody.trim().length() == 0)
        {
            return null;
        }
        ArrayList vKeys = new ArrayList();
        NodeList oProps = parse(szBody).getElementsByTagNameNS(DAV, "prop");
        for(Node oProp = oProps.item(0).getFirstChild(); oProp != null; oProp = oProp.getNextSibling())
        {
            if(oProp instanceof Element)
            {
                vKeys.add(key(oProp));
            }
        }
        return vKeys;
    }

    private static String escape(String szText)
    {
        return szText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One DAV:response per item with its href and each asked property it has (all for null) */
    private void sendMultistatus(HttpExchange oExchange, List vItems, List vKeys) throws Exception
    {
        StringBuffer strb = new StringBuffer("<?xml version=\"1.0\"?><a:multistatus xmlns:a=\"DAV:\">");
        for(int i = 0; i < vItems.size(); i++)
        {
            Item oItem = (Item)vItems.get(i);
            strb.append("<a:response><a:href>").append(escape(text(oItem.m_oProps.get(DAV + "href"))))
                .append("</a:href><a:propstat><a:status>HTTP/1.1 200 OK</a:status><a:prop>");
            Iterator oKeys = (vKeys != null ? vKeys : new ArrayList(oItem.m_oProps.keySet())).iterator();
            while(oKeys.hasNext())
            {
                String szKey = (String)oKeys.next();
                Object oValue = oItem.m_oProps.get(szKey);
                int index = Math.max(szKey.lastIndexOf(':'), szKey.lastIndexOf('/')) + 1;
                if(oValue == null || index == 0)
                {
                    continue;
                }
                strb.append("<p:").append(szKey.substring(index)).append(" xmlns:p=\"").append(szKey.substring(0, index)).append("\">");
                if(oValue instanceof List)
                {
                    List vValues = (List)oValue;
                    for(int v = 0; v < vValues.size(); v++)
                    {
                        strb.append("<x:v xmlns:x=\"xml:\">").append(escape((String)vValues.get(v))).append("</x:v>");
                    }
                }
                else
                {
                    strb.append(escape((String)oValue));
                }
                strb.append("</p:").append(szKey.substring(index)).append(">");
            }
            strb.append("</a:prop></a:propstat></a:response>");
        }
        strb.append("</a:multistatus>");
        send(oExchange, 207, "text/xml; charset=\"utf-8\"", strb.toString());
    }

    private static HashMap parseForm(String szBody) throws Exception
    {
        HashMap oForm = new HashMap();
        String[] pairs = szBody.split("&");
        for(int i = 0; i < pairs.length; i++)
        {
            int index = pairs[i].indexOf('=');
            if(index > 0)
            {
                oForm.put(URLDecoder.decode(pairs[i].substring(0, index), "UTF-8"), URLDecoder.decode(pairs[i].substring(index + 1), "UTF-8"));
            }
        }
        return oForm;
    }

    /** The Outlook Web Access commands */
    private void post(HttpExchange oExchange, LinkedHashMap oFolder, String szFile, String szFolderUrl, HashMap oForm) throws Exception
    {
        String szCommand = (String)oForm.get("Cmd");
        if("galfind".equals(szCommand) && oFolder == null)
        {
            ArrayList vFound = new ArrayList();
            for(int i = 0; i < m_vDirectory.size(); i++)
            {
                String[] person = (String[])m_vDirectory.get(i);
                boolean bMatch = true;
                for(int f = 0; f < GALFIND_FIELDS.length; f++)
                {
                    String szPrefix = (String)oForm.get(GALFIND_FIELDS[f]);
                    bMatch = bMatch && (szPrefix == null || person[f].toLowerCase().startsWith(szPrefix.toLowerCase()));
                }
                if(bMatch)
                {
                    vFound.add(person);
                }
            }
            Collections.sort(vFound, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    return ((String[])o1)[0].compareToIgnoreCase(((String[])o2)[0]);
                }
            });
            StringBuffer strb = new StringBuffer("<?xml version=\"1.0\"?><a:response xmlns:a=\"WM\">");
            for(int i = 0; i < vFound.size() && i < 100; i++)
            {
                String[] person = (String[])vFound.get(i);
                strb.append("<a:item>");
                for(int f = 0; f < GALFIND_FIELDS.length; f++)
                {
                    String szTag = GALFIND_FIELDS[f].toUpperCase();
                    strb.append("<a:").append(szTag).append(">").append(escape(person[f])).append("</a:").append(szTag).append(">");
                }
                strb.append("</a:item>");
            }
            send(oExchange, 200, "text/xml; charset=\"utf-8\"", strb.append("</a:response>").toString());
            return;
        }
        if("save".equals(szCommand) && "IPM.DistList".equals(oForm.get("msgclass")) && oFolder != null && szFile == null)
        {
            String szName = (String)oForm.get("http://schemas.microsoft.com/mapi/dlname");
            String szFileName = szName.replaceAll("[^A-Za-z0-9]", "_") + ".EML";
            for(int i = 1; oFolder.containsKey(szFileName.toLowerCase()); i++)
            {
                szFileName = szName.replaceAll("[^A-Za-z0-9]", "_") + "-" + i + ".EML";
            }
            Item oList = newItem(oFolder, szFileName, szFolderUrl + szFileName);
            oList.m_oProps.put(DAV + "contentclass", "urn:content-classes:group");
            oList.m_oProps.put("http://schemas.microsoft.com/exchange/outlookmessageclass", "IPM.DistList");
            oList.m_oProps.put("urn:schemas:contacts:cn", szName);
            send(oExchange, 200, "text/html; charset=\"utf-8\"", "<html><body><a href=\"" + szFolderUrl + szFileName + "\">" + escape(szName) + "</a></body></html>");
            return;
        }
        Item oList = oFolder != null && szFile != null ? (Item)oFolder.get(szFile.toLowerCase()) : null;
        if(oList == null || !"IPM.DistList".equals(oList.m_oProps.get("http://schemas.microsoft.com/exchange/outlookmessageclass")))
        {
            send(oExchange, 404, "text/plain", "Not Found");
            return;
        }
        if("addmember".equals(szCommand))
        {
            String szMember = (String)oForm.get("member");
            int index = szMember.indexOf("[smtp:");
            String szName = index == -1 ? szMember : szMember.substring(0, index);
            String szEmail = index == -1 ? "" : szMember.substring(index + 6, szMember.length() - 1);
            oList.m_vMembers.add(new String[] { "" + m_iNextMemberId++, szName, szEmail });
        }
        else if("deletemember".equals(szCommand))
        {
            for(Iterator oMembers = oList.m_vMembers.iterator(); oMembers.hasNext();)
            {
                if(((String[])oMembers.next())[0].equals(oForm.get("memberid")))
                {
                    oMembers.remove();
                }
            }
        }
        StringBuffer strb = new StringBuffer("<html><body><table>");
        for(int i = 0; i < oList.m_vMembers.size(); i++)
        {
            String[] member = (String[])oList.m_vMembers.get(i);
            strb.append("<member><dn>").append(escape(member[1])).append("</dn><email>").append(escape(member[2]))
                .append("</email><memberid>").append(member[0]).append("</memberid></member>");
        }
        send(oExchange, 200, "text/html; charset=\"utf-8\"", strb.append("</table></body></html>").toString());
    }

    private static void send(HttpExchange oExchange, int iStatus, String szContentType, String szBody) throws Exception
    {
        byte[] data = szBody.getBytes("UTF-8");
        oExchange.getResponseHeaders().add("Content-Type", szContentType);
        oExchange.sendResponseHeaders(iStatus, data.length == 0 ? -1 : data.length);
        if(data.length > 0)
        {
            oExchange.getResponseBody().write(data);
        }
        oExchange.close();
    }

    /**
     * A SEARCH: SELECT "p", ... FROM "scope" WHERE (...) ORDER BY "p" ASC|DESC, ...
     * with "p"='v', "p" LIKE 'v%' (case-insensitive), AND, OR and brackets.
     */
    private static class Query
    {
        ArrayList m_vTokens = new ArrayList();
        int m_iPos = 0;
        ArrayList m_vSelect = new ArrayList();
        ArrayList m_vOrderBy = new ArrayList();   // String[] { property, ASC|DESC }
        List m_vWhere;                            // the WHERE tokens

        Query(String szSql)
        {
            for(int i = 0; i < szSql.length();)
            {
                char c = szSql.charAt(i);
                if(Character.isWhitespace(c))
                {
                    i++;
                }
                else if(c == '"' || c == '\'')
                {
                    StringBuffer strb = new StringBuffer().append(c);
                    for(i++; i < szSql.length(); i++)
                    {
                        if(szSql.charAt(i) == c && i + 1 < szSql.length() && szSql.charAt(i + 1) == c)
                        {
                            strb.append(c);
                            i++;
                        }
                        else if(szSql.charAt(i) == c)
                        {
                            break;
                        }
                        else
                        {
                            strb.append(szSql.charAt(i));
                        }
                    }
                    m_vTokens.add(strb.toString());
                    i++;
                }
                else if("(),=".indexOf(c) != -1)
                {
                    m_vTokens.add("" + c);
                    i++;
                }
                else
                {
                    int start = i;
                    while(i < szSql.length() && !Character.isWhitespace(szSql.charAt(i)) && "(),=\"'".indexOf(szSql.charAt(i)) == -1)
                    {
                        i++;
                    }
                    m_vTokens.add(szSql.substring(start, i).toUpperCase());
                }
            }
            expect("SELECT");
            do
            {
                m_vSelect.add(next().substring(1));
            }
            while(accept(","));
            expect("FROM");
            next();
            int iWhere = m_iPos;
            if(accept("WHERE"))
            {
                iWhere = m_iPos;
                orExpression(null);
            }
            m_vWhere = m_vTokens.subList(iWhere, m_iPos);
            if(accept("ORDER"))
            {
                expect("BY");
                do
                {
                    String szProperty = next().substring(1);
                    accept("ASC");
                    m_vOrderBy.add(new String[] { szProperty, accept("DESC") ? "DESC" : "ASC" });
                }
                while(accept(","));
            }
        }

        private String next()
        {
            return (String)m_vTokens.get(m_iPos++);
        }

        private boolean accept(String szToken)
        {
            if(m_iPos < m_vTokens.size() && m_vTokens.get(m_iPos).equals(szToken))
            {
                m_iPos++;
                return true;
            }
            return false;
        }

        private void expect(String szToken)
        {
            if(!accept(szToken))
            {
                throw new IllegalArgumentException("expected " + szToken + " at token " + m_iPos);
            }
        }

        /** Evaluates the WHERE tokens from m_iPos for the item (null: only parses) */
        private boolean orExpression(Item oItem)
        {
            boolean bResult = andExpression(oItem);
            while(accept("OR"))
            {
                bResult = andExpression(oItem) | bResult;
            }
            return bResult;
        }

        private boolean andExpression(Item oItem)
        {
            boolean bResult = primary(oItem);
            while(accept("AND"))
            {
                bResult = primary(oItem) & bResult;
            }
            return bResult;
        }

        private boolean primary(Item oItem)
        {
            if(accept("("))
            {
                if(accept(")"))
                {
                    return true;
                }
                boolean bResult = orExpression(oItem);
                expect(")");
                return bResult;
            }
            String szProperty = next().substring(1);
            boolean bLike = accept("LIKE");
            if(!bLike)
            {
                expect("=");
            }
            String szValue = next().substring(1).toLowerCase();
            String szActual = oItem == null ? "" : text(oItem.m_oProps.get(szProperty)).toLowerCase();
            if(bLike)
            {
                return szActual.matches(java.util.regex.Pattern.quote(szValue).replace("%", "\\E.*\\Q"));
            }
            return szActual.equals(szValue);
        }

        /** The items that match, in the order asked */
        List run(List vItems)
        {
            ArrayList vFound = new ArrayList();
            for(int i = 0; i < vItems.size(); i++)
            {
                m_vTokens = new ArrayList(m_vWhere);
                m_iPos = 0;
                if(m_vTokens.isEmpty() || orExpression((Item)vItems.get(i)))
                {
                    vFound.add(vItems.get(i));
                }
            }
            Collections.sort(vFound, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    for(int i = 0; i < m_vOrderBy.size(); i++)
                    {
                        String[] order = (String[])m_vOrderBy.get(i);
                        int result = text(((Item)o1).m_oProps.get(order[0])).compareToIgnoreCase(text(((Item)o2).m_oProps.get(order[0])));
                        if(result != 0)
                        {
                            return order[1].equals("DESC") ? -result : result;
                        }
                    }
                    return 0;
                }
            });
            return vFound;
        }
    }
}
