/*
 * Parses a JSON object string into nested HashMaps and ArrayLists through convert, and returns
 * null if the text is not a JSON object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 转为 Map（对象）/ List（数组），不能解析时为 null
 */
public class JsonParser {

	public Map parse(String json) {
		try {
			// A top-level array also fails here and gives null, because only an object is
			// accepted.
			return (Map) convert(new JSONObject(json));
		} catch (Exception e) {
			return null;
		}
	}

	private Object convert(Object value) throws Exception {
		if (value instanceof JSONObject) {
			Map map = new HashMap();
			for (Iterator keys = ((JSONObject) value).keys(); keys.hasNext();) {
				String key = (String) keys.next();
				map.put(key, convert(((JSONObject) value).get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			List list = new ArrayList();
			for (int i = 0; i < ((JSONArray) value).length(); i++)
				list.add(convert(((JSONArray) value).get(i)));
			return list;
		}
		// Strings, numbers, booleans and JSONObject.NULL pass through unchanged, so a JSON null
		// appears as JSONObject.NULL, not as Java null.
		return value;
	}
}
