/*
 * Adapts SAX DefaultHandler events to a ParseHandler. It passes element local names on and tracks
 * the open element in the owning SaxParser, so onCharacters can ask which element the text belongs
 * to.
 */
package cn.com.lordavo.plugin.unionpay.request;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class SaxHandler extends DefaultHandler {

    private ParseHandler handler;
    final SaxParser reader;

    public SaxHandler(SaxParser reader, ParseHandler handler) {
        this.reader = reader;
        this.handler = handler;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // After an end tag currentElement is empty, so whitespace between sibling tags is dropped.
        // Zero-length chunks are skipped too.
        if ("".equals(reader.currentElement) || length <= 0) {
            return;
        }
        String str = new String(ch, start, length);
        handler.onCharacters(str);
    }

    @Override
    public final void endDocument() {
        handler.onDocumentEnd();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Cleared before the callback, so getCurrentElement inside onEndElement already returns an
        // empty string.
        reader.currentElement = "";
        handler.onEndElement(localName);
    }

    @Override
    public final void startDocument() {
        handler.onDocumentStart();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        reader.currentElement = localName;
        handler.onStartElement(localName, attributes);
    }

}
