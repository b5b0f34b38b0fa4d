/*
 * Thin dom4j helpers that turn missing input into defaults instead of exceptions: parseDocument
 * returns null on any failure, and getElementText returns "" for a null element or a missing
 * child. The child getters return null in those cases.
 */
package unnamed;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtil {
	
	/**
	 * 获取指定元素的子元素文本值
	 * @param element
	 * @param name
	 * @return
	 */
	public static String getElementText(Element element, String name){
		if(element==null){return "";}
		// dom4j's element(name) returns the first direct child with that name, so later children
		// with the same name are not read.
		Element childElement = element.element(name);
		if(childElement==null){return "";}
		return childElement.getText();
	}

	/** 解析xml为Document对象 */
	public static Document parseDocument(String xmlContent) {
		Document document = null;
		try {
			StringReader sr = new StringReader(xmlContent);
			InputSource source = new InputSource(sr);
			SAXReader reader = new SAXReader();
			// 不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// Any failure, including a null string or malformed XML, is swallowed and leaves
			// document null.
			document = reader.read(source);
		} catch (Exception e) {
		}
		return document;
	}
	
	/** 获取直接子元素节点,不存在时，则返回null */
	public static Element getChildElement(Element element, String name) {
		if (element == null) {
			return null;
		}
		Element child = element.element(name);
		if (child != null) {
			return child;
		} else {
			return null; 
		}
	}
	
	/** 获取直接子元素节点列表，如果不存在返回null */
	public static List<Element> getChildElements(Element element, String name) {
		if (element == null) {
			return null;
		}
		// Returns the children of the named child, not all children with that name: for
		// <root><items><a/><b/></items></root>, getChildElements(root, "items") gives a and b.
		Element child = element.element(name);
		if (child != null) {
			return child.elements();
		} else {
			return null;
		}
	}
}
