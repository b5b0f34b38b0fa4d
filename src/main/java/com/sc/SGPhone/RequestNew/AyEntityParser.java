/*
 * Turns an encrypted XML response into Java objects by reflection. parse decrypts the text, then
 * analysXml reads it with dom4j, getRealElement picks the element to start from, and
 * analysToObject or analysToList fills instances of the target class by matching each child
 * element's name to a declared field. Children marked type="map" become nested objects of the
 * field's type, and children marked type="list" become lists of the field's generic element type.
 * The class, the optional start-element name and the list flag are fixed at construction and read
 * again on every parse call.
 */
package com.sc.SGPhone.RequestNew;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.Element;

import unnamed.DocumentUtil;
import unnamed.Encryptor;

/**
 * 网络请求结果解析类
 */
public class AyEntityParser implements AyBaseRequest.Parser {

	/**
	 * Type built from the start element; in list mode, the type of each list item.
	 */
	private final Class clazz;
	/**
	 * When non-empty, getRealElement keeps the document root and does not search its children;
	 * null or empty turns that search on.
	 */
	private String rootElementName;
	/**
	 * Chooses whether parse returns a List of clazz items or a single clazz instance.
	 */
	private boolean isArrayListData = false;
	public AyEntityParser(final Class clazz) {

		this.clazz = clazz;
	}

	public AyEntityParser(final Class clazz, final String rootElementName) {

		this.clazz = clazz;
		this.rootElementName = rootElementName;
	}

	public AyEntityParser(final Class clazz, final String rootElementName,
			final boolean isArrayListData) {
		super();
		this.clazz = clazz;
		this.rootElementName = rootElementName;
		this.isArrayListData = isArrayListData;
	}

	public AyEntityParser(final Class clazz, final boolean isArrayListData) {
		super();
		this.clazz = clazz;
		this.isArrayListData = isArrayListData;
	}	

	/**
	 * For a non-static member class the enclosing class must itself have a no-argument
	 * constructor, because a fresh outer object is made for every instance; any other class needs
	 * its own no-argument constructor.
	 */
	private Object newInstence(final Class clazz)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		Object o = null;
		if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {

			// inner classes need an instance of the enclosing class
			final Class enclosingClass = clazz.getEnclosingClass();
			final Object enclosingObject = enclosingClass.newInstance();
			final Constructor constructor = clazz
					.getDeclaredConstructor(enclosingClass);
			o = constructor.newInstance(enclosingObject);
		} else {

			o = clazz.newInstance();
		}
		return o;
	}

	/**
	 * Converts element text to the field's primitive or boxed type, so "42" in an int field
	 * becomes 42. Boolean.valueOf gives true only for "true" in any case, so "1" becomes false.
	 * Unparseable numbers throw NumberFormatException. Any other field type gets the raw String,
	 * which fails on non-String fields; analysToObject catches both errors for each field.
	 */
	private void setValue(final Field field, final Object o, final String value)
			throws IllegalAccessException {

		if (field.getType() == Boolean.class || field.getType() == boolean.class) {

			field.set(o, Boolean.valueOf(value));
		} else if (field.getType() == Byte.class
				|| field.getType() == byte.class) {

			field.set(o, Byte.valueOf(value));
		} else if (field.getType() == Double.class
				|| field.getType() == double.class) {

			field.set(o, Double.valueOf(value));
		} else if (field.getType() == Float.class
				|| field.getType() == float.class) {

			field.set(o, Float.valueOf(value));
		} else if (field.getType() == Integer.class
				|| field.getType() == int.class) {

			field.set(o, Integer.valueOf(value));
		} else if (field.getType() == Long.class
				|| field.getType() == long.class) {

			field.set(o, Long.valueOf(value));
		} else if (field.getType() == Short.class
				|| field.getType() == short.class) {

			field.set(o, Short.valueOf(value));
		} else {

			field.set(o, value);
		}
	}

	/**
	 * Each direct child becomes one clazz instance. Children without child elements give null and
	 * are left out, so the list can be shorter than the child count, or empty.
	 */
	public List analysToList(final Element element, final Class clazz)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		final List objects = new ArrayList();
		final List elements = element.elements();
		for (final Iterator it = elements.iterator(); it.hasNext();) {

			final Element ele = (Element) it.next();
			if (analysToObject(ele, clazz) != null) {

				objects.add(analysToObject(ele, clazz));
			}
		}
		return objects;
	}

	/**
	 * Returns null when element has no child elements; otherwise returns a new clazz instance.
	 * Fields are looked up only among clazz's own declared fields by exact element name, so
	 * inherited fields and names with no matching field stay unset.
	 */
	public Object analysToObject(final Element element, final Class clazz)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		final List elements = element.elements();
		if (elements.size() > 0) {

			final Object o = newInstence(clazz);
			for (final Iterator it = elements.iterator(); it.hasNext();) {

				final Element ele = (Element) it.next();
				// Any failure for one child is printed and skipped, such as a missing field, a bad
				// number or a missing attribute. That field keeps its default and the remaining
				// children are still read.
				try {

					final Field field = clazz.getDeclaredField(ele.getName());
					field.setAccessible(true);
					// Text children become scalar values. A type="list" child with no items still
					// takes the list route, so its text is never assigned to the field.
					if (ele.isTextOnly() && !"list".equals(ele.attributeValue("type"))) {

						setValue(field, o, ele.getText());
					} else {
						// The map test reads the first attribute, whatever its name, while the
						// list test reads the attribute named type.
						if (ele.attribute(0).getValue().equals("map")) {

							field.set(o, analysToObject(ele, field.getType()));
						} else if (ele.attribute("type").getValue()
								.equals("list")) {

							// The item class comes from the field's declared generic type, so a
							// List<CutAddrInfo> field yields CutAddrInfo. For a raw List field
							// this cast throws, and the field is skipped.
							final Class clazz2 = (Class) ((ParameterizedType) field
									.getGenericType())
									.getActualTypeArguments()[0];
							field.set(o, analysToList(ele, clazz2));
						}
					}
				} catch (final Exception e) {

					e.printStackTrace();
				}
			}
			return o;
		} else {

			return null;
		}
	}

	/**
	 * Reads xml into a dom4j Document and moves to the element chosen by getRealElement. It then
	 * returns either a List or one object, which may be null, depending on analysToList.
	 */
	public Object analysXml(final String xml, final String rootName,
			final Class clazz, final boolean analysToList)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		final Document doc = DocumentUtil.readDocument(xml);

		final Element element = getRealElement(doc.getRootElement(), clazz,
				rootName, analysToList);
		if (analysToList) {

			return analysToList(element, clazz);
		} else {

			return analysToObject(element, clazz);
		}
	}

	/**
	 * Looks only at direct children whose type attribute equals type. With a non-empty name it
	 * returns the first such child of that name; with a null or empty name it returns the first
	 * such child. For example, with children <a type="list"/> and <b type="list"/>, name "a" gives
	 * a, name "c" gives b, and a type no child has gives null.
	 */
	public Element findMatchElement(final Element element, final String name,
			final String type) {

		int count = 0;
		Element rv1 = null;
		Element rv2 = null;
		for (final Iterator it = element.elements().iterator(); it.hasNext();) {

			final Element ele = (Element) it.next();
			if (ele.attributeCount() > 0
					&& ele.attribute("type").getValue().equals(type)) {

				count++;
				rv1 = ele;
				if (!TextUtils.isEmpty(name)) {

					if (ele.getName().equals(name)) {

						rv2 = ele;
						break;
					}
				} else {

					rv2 = ele;
					break;
				}
			}
		}
		// no name match: fall back to the last element of the given type
		if (rv2 == null && count > 0) {

			rv2 = rv1;
		}
		return rv2;
	}

	/**
	 * Picks where parsing starts. For a list it looks for a type="list" child named after the
	 * lowercased simple class name (CutAddrInfo gives "cutaddrinfo"), then for any type="list"
	 * child. For one object it looks for a type="map" child named "entity", then for one named
	 * after the class. If nothing matches, or rootName is non-empty, the document root is used.
	 */
	public Element getRealElement(final Element root, final Class clazz,
			final String rootName, final boolean analysToList) {

		Element rv = root;
		if (TextUtils.isEmpty(rootName)) {

			Element e = null;
			if (analysToList) {

				e = findMatchElement(root,
						clazz.getSimpleName().toLowerCase(Locale.getDefault()),
						"list");
				if (e == null) {

					e = findMatchElement(root, null, "list");
				}
			} else {

				e = findMatchElement(root, "entity", "map");

				if (e == null) {

					e = findMatchElement(root, clazz.getSimpleName()
							.toLowerCase(Locale.getDefault()), "map");
				}
			}
			if (e != null) {

				rv = e;
			}
		}
		return rv;
	}

	@Override
	public Object parse(String data)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		
		// If decryption throws, the exception is dropped and the received text is parsed as it is.
		try {

			data = Encryptor.decrypt(data, "YOUR_DES_KEY");
		} catch (final Exception e) {
		}

		return analysXml(data, rootElementName, clazz, isArrayListData);
	}
}
