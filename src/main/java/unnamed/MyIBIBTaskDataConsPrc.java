/*
 * Parses an XML reply of account prices into ConsPrcInfo objects.
 */
package unnamed;

import com.sc.SGPhone.AYModel.ConsPrcInfo;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;

/** 解析户号电价列表（consprc） */
public class MyIBIBTaskDataConsPrc {
	private ArrayList list = new ArrayList();

	public boolean parse(String xml) {
		// The list is reset on every call, so a failed parse leaves it empty rather than holding
		// the previous result.
		list = new ArrayList();
		Document doc = XmlUtil.parseDocument(xml);
		if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result")))
			return false;
		Element items = doc.getRootElement().element("list");
		// Each child of the list element is filled field by field into a new ConsPrcInfo.
		if (items != null)
			for (Object o : items.elements())
				list.add(ElectricDataParser.fill(new ConsPrcInfo(), (Element) o));
		// A successful reply that has no items still returns false.
		return list.size() > 0;
	}

	public ArrayList getList() {
		return list;
	}
}
