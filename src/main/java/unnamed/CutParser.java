/*
 * Parses an XML outage-list reply into PowerCut objects.
 */
package unnamed;

import com.sc.SGPhone.AYModel.PowerCut;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;

/** 停电信息列表报文 -> PowerCut */
public class CutParser {
	private ArrayList<PowerCut> cutList;

	public boolean parse(String result) {
		// The list is reset first so that a failed parse leaves it null, which callers treat as
		// failure.
		cutList = null;
		Document doc = result == null ? null : XmlUtil.parseDocument(result);
		if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result")))
			return false;
		cutList = new ArrayList<PowerCut>();
		Element list = XmlUtil.getChildElement(doc.getRootElement(), "list");
		// A successful reply with no list element gives an empty list and still returns true.
		for (Object o : list == null ? new ArrayList<Object>() : list.elements()) {
			Element e = (Element) o;
			PowerCut cut = new PowerCut();
			for (Object f : e.elements())
				try {
					// Each child's trimmed text is bound to the PowerCut String field with the
					// same name, ignoring case. Names with no matching field are skipped.
					FieldBinder.bind(cut, ((Element) f).getName(), ((Element) f).getTextTrim());
				} catch (IllegalAccessException ex) {
				}
			cutList.add(cut);
		}
		return true;
	}

	public ArrayList<PowerCut> getCutList() {
		return cutList;
	}
}
