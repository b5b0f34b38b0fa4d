/*
 * readDocument is an older name for XmlUtil.parseDocument and simply calls it.
 */
package unnamed;

import org.dom4j.Document;

/**
 * 同 XmlUtil
 */
public class DocumentUtil extends XmlUtil {

	public static Document readDocument(String xml) {
		return parseDocument(xml);
	}
}
