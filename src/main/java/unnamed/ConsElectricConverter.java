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
			cv.put(field.getName(), value == null ? null : value.toString());
		}
		return cv;
	}
}
