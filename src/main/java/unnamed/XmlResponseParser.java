/*
 * Narrows the return type of AyEntityParser.parse to T.
 */
package unnamed;

import com.sc.SGPhone.RequestNew.AyEntityParser;

/**
 * 同 AyEntityParser，返回指定类型
 */
public class XmlResponseParser<T> extends AyEntityParser {

	public XmlResponseParser(Class<T> clazz) {
		super(clazz);
	}

	@Override
	public T parse(String data) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
			java.lang.reflect.InvocationTargetException {
		// The cast is unchecked because of erasure, so a wrong type fails only where the caller
		// uses the result.
		return (T) super.parse(data);
	}
}
