/*
 * Runs a namespace-aware SAX parse over an XML string and feeds the events through a SaxHandler to
 * a ParseHandler. It exposes the currently open element so that handlers can route text.
 */
package cn.com.lordavo.plugin.unionpay.request;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class SaxParser {

    /**
     * SaxHandler writes this at each start and end tag, and it stays null until the first element
     * starts.
     */
    String currentElement;

    public final String getCurrentElement() {
        return currentElement;
    }

    public final void parse(String xmlString, ParseHandler handler) throws IOException,
            ParserConfigurationException, SAXException {
        // Null or empty input returns without parsing, so the handler receives no callbacks at
        // all.
        if (xmlString != null && !"".equals(xmlString)) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Required so that SAX supplies localName, which SaxHandler passes on as the element
            // name.
            factory.setNamespaceAware(true);
            SaxHandler saxHandler = new SaxHandler(this, handler);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // External entities resolve to empty input so nothing outside the document is read
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            reader.setContentHandler(saxHandler);
            reader.parse(new InputSource(new StringReader(xmlString)));
        }
    }
}
