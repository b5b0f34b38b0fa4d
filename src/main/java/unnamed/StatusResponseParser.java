/*
 * Reads the status element of an XML poll reply. Status 01 is finished and copies returnval into
 * returnValue, and 03 is finished with an empty value. 02, any other status and unparseable XML
 * count as unfinished.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 指令结果解析器。
 */
public class StatusResponseParser {

	public String returnValue = "";

	public boolean parseStatus(String xmlString) {
		boolean exint = false;
		// 初始化返回值。
		returnValue = "";
		Document document = XmlUtil.parseDocument(xmlString);
		if (document != null) {
			Element ele = document.getRootElement();
			if ("02".equals(XmlUtil.getElementText(ele, "status"))) {
				// 状态 02 不算完成。
			} else if ("01".equals(XmlUtil.getElementText(ele, "status"))) {
				// 状态 01 带有返回值。
				returnValue = XmlUtil.getElementText(ele, "returnval");
				exint = true;
			} else if ("03".equals(XmlUtil.getElementText(ele, "status"))) {
				exint = true;
			}
		}
		return exint;
	}
}
