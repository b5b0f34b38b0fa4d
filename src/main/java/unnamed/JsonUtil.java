/*
 * Serializes a List or Map to JSON text with org.json. A null or empty input gives "" rather than
 * "[]" or "{}", so callers must treat "" as no data.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
	
	/**
	 * 将List转换为JSON数组字符串
	 * @param list
	 * @return
	 */
	public static String toJsonArrayString(List<Object> list){
		String content = "";
		if(list!=null&&!list.isEmpty()){
			content = String.valueOf(new JSONArray(list).toString());
		}
		return content;
	}
	
	/**
	 * 将Map转换为JSON对象字符串
	 * @param map
	 * @return
	 */
	public static String toJsonObjectString(Map<String,Object> map){
		String content = "";
		if(map!=null&&!map.isEmpty()){
			content = String.valueOf(new JSONObject(map).toString());
		}
		return content;
	}
}
