/*
 * Reads the type argument that a subclass fixes, as in new
 * TypeCapture<List<ConsBean>>(){}.getType().
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取得子类声明的泛型类型，如 List&lt;ConsBean&gt;
 */
public class TypeCapture<T> {

	protected TypeCapture() {
	}

	public Type getType() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
