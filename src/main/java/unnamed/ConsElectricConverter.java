/*
 * Reflection helpers that map objects to ContentValues and back, using each declared field name as
 * the column name, so inherited fields are not seen. Instance conversion reads non-static fields,
 * class-name conversion reads static ones, and every value is stored as its toString text.
 */
package unnamed;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 实体转为数据库字段值（字段名即列名）
 */
public class ConsElectricConverter {

	public static ContentValues convert(Object entity) throws IllegalAccessException {
		ContentValues cv = new ContentValues();
		for (Field field : entity.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			Object value = field.get(entity);
			// Nulls are kept as null entries here so that toContentValues can drop them
			// afterwards.
			cv.put(field.getName(), value == null ? null : value.toString());
		}
		return cv;
	}

	/** 实体转为字段值，空值不写 */
	public static ContentValues toContentValues(Object entity) throws IllegalAccessException {
		ContentValues cv = convert(entity);
		// The keys are copied first so that entries can be removed while looping.
		for (String key : new java.util.ArrayList<String>(cv.keySet()))
			if (cv.get(key) == null)
				cv.remove(key);
		return cv;
	}

	/** 全静态类（如 AyUser）的字段值，按类名 */
	public static ContentValues toContentValues(String className) throws Exception {
		ContentValues cv = new ContentValues();
		for (Field field : Class.forName(className).getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			Object value = field.get(null);
			if (value != null)
				cv.put(field.getName(), value.toString());
		}
		return cv;
	}

	/** 按字段名（即列名）给实体赋值 */
	public static void setFieldValue(Object entity, String name, Object value) throws IllegalAccessException {
		for (Field field : entity.getClass().getDeclaredFields()) {
			if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(entity, value);
			}
		}
	}
}
