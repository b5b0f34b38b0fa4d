/*
 * Turns the remaining rows of an Android Cursor into new instances of a given class by reflection.
 * mapCursor creates one object per row. For each column whose name exactly matches a field
 * declared on that class, it calls the public setter "set" plus the capitalized column name, typed
 * as the field, with the value getColumnValue reads using the matching Cursor getter. The cursor
 * is not closed here, so the caller keeps ownership.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CursorMapper3 {
	
	/**
	 * Returns null when the column is missing or when the field type is not String or one of the
	 * listed numeric primitives and wrappers.
	 */
	private static Object getColumnValue(Cursor c, String colName, Field field){
		Object value = null;
		int index = c.getColumnIndex(colName);
		if (index != -1)
		{
			if(field.getType()==String.class){
				value = c.getString(index);
			}else if(field.getType()==int.class||field.getType()==Integer.class){
				value = c.getInt(index);
			}else if(field.getType()==long.class||field.getType()==Long.class){
				value = c.getLong(index);
			}else if(field.getType()==double.class||field.getType()==Double.class){
				value = c.getDouble(index);
			}else if(field.getType()==float.class||field.getType()==Float.class){
				value = c.getFloat(index);
			}else if(field.getType()==short.class||field.getType()==Short.class){
				value = c.getShort(index);
			}
		}
		return value;
	}
	
	/**
	 * Linear, case-sensitive name match; returns null when no declared field has the name.
	 */
	private static Field findField(Field[] fields, String name){
		for(Field field : fields){
			if (field.getName().equals(name)){
				return field;
			}
		}
		return null;
	}

	public static <T> List<T> mapCursor(Cursor c, Class<T> clazz){
		List<T> results = new ArrayList<T>();
		// A null or empty cursor yields an empty list rather than null.
		if(c==null||c.getCount()<=0){
			return results;
		}
		// Only fields declared on clazz itself are seen, not inherited ones, while getMethod below
		// also finds inherited public setters.
		Field[] fields = clazz.getDeclaredFields();
        String[] columnNames = c.getColumnNames();
        try{
        	// Iteration starts from the cursor's current position, so a fresh cursor, positioned
        	// before the first row, yields every row.
        	while (c.moveToNext()){
        		T entry = clazz.newInstance();
        		for(String colName : columnNames){
        			Field field = findField(fields, colName);
        			if (field == null)
        				continue;
                    // Column "userName" gives "setUserName"; only the first letter changes case.
                    String methodName = "set" + colName.substring(0,1).toUpperCase() + colName.substring(1);
                    Method method = clazz.getMethod(methodName, field.getType());
                    method.invoke(entry, getColumnValue(c, colName, field));
                }
                results.add(entry);
			}
        } catch(NoSuchMethodException e){
                e.printStackTrace();
        } catch(InvocationTargetException e){
                e.printStackTrace();
        } catch(IllegalAccessException e){
                e.printStackTrace();
        } catch(InstantiationException ie){
                ie.printStackTrace();
        }
		return results;
	}
	
}
