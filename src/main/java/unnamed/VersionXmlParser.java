/*
 * Turns a version reply into AyPropConfig entries. findVersion searches the tree depth-first for
 * the first version element that has children, and each of those children becomes one entry.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyPropConfig;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 解析版本信息中的 &lt;version&gt;：每个子元素为一项配置（名称为类型，内容为版本号）
 */
public class VersionXmlParser {

	public static List<AyPropConfig> parseVersions(String xml) {
		Document doc = xml == null ? null : XmlUtil.parseDocument(xml);
		Element version = doc == null ? null : findVersion(doc.getRootElement());
		// Null for null or unparsable XML, and when no version element has children; a non-null
		// list therefore always holds at least one entry.
		if (version == null)
			return null;
		List<AyPropConfig> configs = new ArrayList<AyPropConfig>();
		for (Object o : version.elements()) {
			Element e = (Element) o;
			AyPropConfig config = new AyPropConfig();
			config.setAY_PROP_TYPE(e.getName());
			config.setAY_PROP_VERSION(e.getTextTrim());
			configs.add(config);
		}
		return configs;
	}

	private static Element findVersion(Element element) {
		// A childless version element is passed over, and the search goes on through later
		// elements in document order.
		if ("version".equals(element.getName()) && !element.elements().isEmpty())
			return element;
		for (Object o : element.elements()) {
			Element found = findVersion((Element) o);
			if (found != null)
				return found;
		}
		return null;
	}
}
