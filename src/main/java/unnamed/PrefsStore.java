/*
 * Wraps one private SharedPreferences file, storing objects as JSON strings through JsonConverter
 * and primitives under their native SharedPreferences type. Every write commits synchronously and
 * returns whether it succeeded. Readers choose the getter from the runtime type of the default, so
 * a key must be read with the same type it was written with.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.Serializable;
import java.lang.reflect.Type;

public class PrefsStore {

	private String prefsName;

	private SharedPreferences prefs;

	public PrefsStore(Context context, String prefsName) {
		this.prefsName = prefsName;
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	
	// 按文件名读写字符串配置项（同 PreferenceStore）
	public static void put(Context context, String file, String key, String value) {
		PreferenceStore.writePreference(context, file, key, value);
	}

	public static String get(Context context, String file, String key) {
		return PreferenceStore.readPreference(context, file, key);
	}
	
	public Object getObject(String propertyName, Class<? extends Serializable> cls){
		String jsonValue = this.prefs.getString(propertyName, "");
		return new JsonConverter().fromJson(jsonValue, cls);
	}
	
	public Object getObject(String propertyName, Type typeOfBean){
		String jsonValue = this.prefs.getString(propertyName, "");
		return new JsonConverter().fromJson(jsonValue, typeOfBean);
	}
	
	public boolean clear(){
		Editor editor = prefs.edit();
		editor.clear();
		return editor.commit();
	}

	public boolean putObject(String propertyName, Object object) {
		
		// Null objects are refused and nothing is written, so the old value stays.
		if(object==null)
			return false;

		String objectValue = new JsonConverter().toJson(object);
		Editor editor = prefs.edit();
		editor.putString(propertyName, objectValue);
		return editor.commit();
	}

	public boolean putPrimitive(String propertyName, Object primitive) {
		Editor editor = this.prefs.edit();

		if (primitive instanceof Boolean) {
			editor.putBoolean(propertyName, (Boolean) primitive);
		} else if (primitive instanceof Float) {
			editor.putFloat(propertyName, (Float) primitive);
		} else if (primitive instanceof Integer) {
			editor.putInt(propertyName, (Integer) primitive);
		} else if (primitive instanceof Long) {
			editor.putLong(propertyName, (Long) primitive);
		} else {
			// Anything else is cast to String: a Double throws ClassCastException, while null
			// removes the key, as putString with null does.
			editor.putString(propertyName, (String) primitive);
		}

		return editor.commit();
	}

	public Object getPrimitive(String propertyName, Object defaultValue) {
		// E.g. getPrimitive("k", 0) calls getInt, and if "k" holds a string, SharedPreferences
		// throws ClassCastException; a null default falls through to getString.
		if (defaultValue instanceof Boolean) {
			return this.prefs.getBoolean(propertyName, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return this.prefs.getFloat(propertyName, (Float) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return this.prefs.getInt(propertyName, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return this.prefs.getLong(propertyName, (Long) defaultValue);
		} else {
			return this.prefs.getString(propertyName, (String) defaultValue);
		}
	}
}
