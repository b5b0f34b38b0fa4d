/*
 * Parses an XML message list into trimmed, non-empty strings held in one list that is reused
 * across calls.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.List;

// 解析消息列表：<content><result>succeed</result><list type="list"><message>…</message>…</list></content>
public class MessageListParser {
	private ArrayList<String> messages = new ArrayList<String>();

	public boolean parseMessages(String xml) {
		// Cleared first, so after a failed parse getMessages returns an empty list.
		messages.clear();
		Document doc = XmlUtil.parseDocument(xml);
		if (doc == null) {
			return false;
		}
		Element root = doc.getRootElement();
		if (!"succeed".equals(XmlUtil.getElementText(root, "result"))) {
			return false;
		}
		Element list = root.element("list");
		// A successful reply without a list element still returns true, with no messages.
		if (list != null) {
			for (Element item : (List<Element>) list.elements()) {
				String text = item.getTextTrim();
				if (text.length() > 0) {
					messages.add(text);
				}
			}
		}
		return true;
	}

	public ArrayList<String> getMessages() {
		// Returns the live list, so the next parseMessages call clears what callers are holding.
		return messages;
	}
}
