/*
 * Converts objects to and from JSON by reflection over their instance fields, including inherited
 * ones. toValue and fromValue recurse through collections and nested objects. Both public methods
 * return null on any error instead of throwing.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 对象与 JSON 字符串的转换（按字段）
 */
public class JsonConverter {

	public String toJson(Object object) {
		try {
			return toValue(object).toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** JSON 字符串转为对象，空串或格式错误时为null */
	public Object fromJson(String json, Type type) {
		if (json == null || json.length() == 0)
			return null;
		try {
			return fromValue(new JSONTokener(json).nextValue(), type, null);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Walks from the class up to, but not including, Object. Static, transient and synthetic
	 * fields are left out, which also drops the hidden outer reference of inner classes.
	 */
	private static List<Field> fields(Class clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					fields.add(f);
				}
		return fields;
	}

	private static Object toValue(Object o) throws Exception {
		if (o == null)
			return JSONObject.NULL;
		if (o instanceof String || o instanceof Number || o instanceof Boolean)
			return o;
		// Dates are written as epoch milliseconds, which fromValue reads back into a Date.
		if (o instanceof Date)
			return ((Date) o).getTime();
		if (o instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection) o)
				array.put(toValue(item));
			return array;
		}
		JSONObject json = new JSONObject();
		// Null fields are skipped rather than written as JSON null, so on a round trip they keep
		// their constructor defaults.
		for (Field f : fields(o.getClass()))
			if (f.get(o) != null)
				json.put(f.getName(), toValue(f.get(o)));
		return json;
	}

	private static Object fromValue(Object v, Type type, Object outer) throws Exception {
		if (v == null || v == JSONObject.NULL)
			return null;
		// Parameterized types are reduced to their raw class; generic arguments are used only for
		// collections.
		Class c = (Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (c == String.class)
			return v.toString();
		if (c == boolean.class || c == Boolean.class)
			return Boolean.valueOf(v.toString());
		if (Number.class.isAssignableFrom(c) || c.isPrimitive() || c == Date.class) {
			// Strings are parsed as doubles, so "3.7" into an int field gives 3. Non-numeric text
			// throws, which makes fromJson return null.
			Number n = v instanceof Number ? (Number) v : Double.valueOf(v.toString());
			if (c == int.class || c == Integer.class)
				return n.intValue();
			if (c == long.class || c == Long.class)
				return n.longValue();
			if (c == float.class || c == Float.class)
				return n.floatValue();
			if (c == Date.class)
				return new Date(n.longValue());
			// Any remaining numeric target, such as double, receives a double.
			return n.doubleValue();
		}
		if (Collection.class.isAssignableFrom(c)) {
			// The type must be parameterized so the item type can be found. The result is always
			// an ArrayList, whatever collection type was requested.
			Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) v;
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); i++)
				list.add(fromValue(array.get(i), itemType, outer));
			return list;
		}
		JSONObject json = (JSONObject) v;
		Object o;
		// A non-static inner class needs its enclosing instance. outer is the object whose field
		// is being filled, so a nested inner object gets its holder as outer.
		if (c.isMemberClass() && !Modifier.isStatic(c.getModifiers())) {
			Constructor constructor = c.getDeclaredConstructor(c.getEnclosingClass());
			constructor.setAccessible(true);
			o = constructor.newInstance(outer);
		} else {
			// Every other class needs a constructor with no arguments, which may be private.
			Constructor constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			o = constructor.newInstance();
		}
		// Keys missing from the JSON leave fields at their constructor values; extra keys are
		// ignored.
		for (Field f : fields(c))
			if (json.has(f.getName()))
				f.set(o, fromValue(json.get(f.getName()), f.getGenericType(), o));
		return o;
	}
}
