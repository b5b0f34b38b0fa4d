/*
 * Turns a bill query XML reply into two lists of tag-to-text maps under the keys owe and pay; it
 * returns null when parsing fails or the result is not succeed.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 账单查询结果：未缴费的账单(owe)与缴费记录(pay)，查询失败时为 null */
public class ConsOrderParser {

	public Map<String, List<Map<String, String>>> parse(String xml) {
		Document doc = XmlUtil.parseDocument(xml);
		if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result")))
			return null;
		List<Map<String, String>> owe = new ArrayList<Map<String, String>>();
		List<Map<String, String>> pay = new ArrayList<Map<String, String>>();
		List<Element> items = XmlUtil.getChildElements(doc.getRootElement(), "list");
		// A missing list element leaves both lists empty rather than null.
		if (items != null)
			for (Element e : items) {
				Map<String, String> order = new HashMap<String, String>();
				// Each child element becomes one map entry, so a repeated tag keeps only its last
				// text.
				for (Element f : (List<Element>) e.elements())
					order.put(f.getName(), f.getText());
				// 没有缴费时间而有应收年月的是欠费账单
				if (XmlUtil.getElementText(e, "charge_date").length() == 0
						&& XmlUtil.getElementText(e, "rcvbl_ym").length() > 0)
					owe.add(order);
				else
					pay.add(order);
			}
		Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
		map.put("owe", owe);
		map.put("pay", pay);
		return map;
	}
}
