/*
 * Callbacks that SaxParser delivers through SaxHandler: document start, element start with
 * attributes, element text, element end, then document end.
 */
package cn.com.lordavo.plugin.unionpay.request;

import org.xml.sax.Attributes;

public interface ParseHandler {

    public abstract void onDocumentStart();

    public abstract void onStartElement(String element, Attributes attributes);

    public abstract void onDocumentEnd();

    public abstract void onCharacters(String data);

    public abstract void onEndElement(String element);

}
