/*
 * Parses an XML charge reply into one ConsElectric bean and a list of ConsReadElectric beans.
 */
package unnamed;

import com.sc.SGPhone.AYModel.ConsElectric;
import com.sc.SGPhone.AYModel.ConsReadElectric;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;

/**
 * 解析电费数据：&lt;electric&gt; 户号电费信息，&lt;read&gt; 读数列表，子元素名即字段名
 */
public class ElectricDataParser {
	private ArrayList electricList = new ArrayList();
	private ArrayList readList = new ArrayList();

	public boolean parse(String xml) {
		// Both lists are replaced first, so a failed parse leaves them empty instead of holding
		// data from an earlier parse.
		electricList = new ArrayList();
		readList = new ArrayList();
		Document doc = XmlUtil.parseDocument(xml);
		if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result")))
			return false;
		Element root = doc.getRootElement();
		Element electric = root.element("electric");
		// A reply with no electric element is rejected even when its result is succeed.
		if (electric == null)
			return false;
		electricList.add(fill(new ConsElectric(), electric));
		Element read = root.element("read");
		// The read section is optional; when it is missing, the read list stays empty.
		if (read != null)
			for (Object o : read.elements())
				readList.add(fill(new ConsReadElectric(), (Element) o));
		return true;
	}

	/**
	 * Copies each child's untrimmed text into the bean field with the same name. A binding error
	 * skips only that field.
	 */
	static Object fill(Object bean, Element e) {
		for (Object o : e.elements()) {
			try {
				FieldBinder.bind(bean, ((Element) o).getName(), ((Element) o).getText());
			} catch (Exception ex) {
			}
		}
		return bean;
	}

	public ArrayList getElectricList() {
		return electricList;
	}

	public ArrayList getReadList() {
		return readList;
	}
}
