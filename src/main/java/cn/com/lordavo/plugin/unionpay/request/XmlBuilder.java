/*
 * Builds a request XML string rooted at a unionpay element with Android's XmlSerializer. Calls
 * must run in the order start, any writeElement calls, then end. The text collects in the static
 * writer, so only one document can be built at a time.
 */
package cn.com.lordavo.plugin.unionpay.request;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class XmlBuilder {
    protected static XmlSerializer serializer;
    protected static StringWriter writer;

    protected static void start(String application, String version, String pluginVersion) throws IOException {
        writer = new StringWriter();
        serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
        serializer.startTag("", "unionpay");
        // Attributes must come after startTag and before any child element or text.
        serializer.attribute("", "pluginVersion", pluginVersion);
        serializer.attribute("", "application", application);
        serializer.attribute("", "version", version);
    }

    protected static void writeElement(String key, Object value) throws IOException {
        serializer.startTag("", key);
        // A null value is written as empty text.
        serializer.text(value == null ? "" : value.toString());
        serializer.endTag("", key);
    }

    protected static void end() throws IOException {
        serializer.endTag("", "unionpay");
        serializer.endDocument();
    }

}
