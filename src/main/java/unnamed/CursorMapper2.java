/*
 * Turns each cursor row into a new instance of clazz by reflection. For every column it looks for
 * a declared field with exactly that name and calls the public setter "set" plus the capitalised
 * name. A failure on one field is ignored. A failure elsewhere ends the loop and returns the rows
 * collected so far. A null or empty cursor gives an empty list, and the cursor is left open.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CursorMapper2 {

    public static <T> ArrayList<T> cursorToList(Cursor cs, Class<? extends Object> clazz) {
        ArrayList<T> ts = new ArrayList<T>();
        try {
            if (cs != null && cs.moveToFirst()) {
                String[] m = cs.getColumnNames();

                do {
                    T t = null;
                    // Needs an accessible no-argument constructor; otherwise the outer catch
                    // returns the list as it stands.
                    t = (T) clazz.newInstance();
                    Class<?> t_class = t.getClass();
                    Field[] fs = t_class.getDeclaredFields();

                    for (int n = 0; n < m.length; n++) {
                        for (int i = 0; i < fs.length; i++) {
                            try {
                                Field f = fs[i];
                                String fname = f.getName();
                                if (fname.equals(m[n])) {
                                    // Column "AY_PROP_TYPE" matches field AY_PROP_TYPE and calls
                                    // setAY_PROP_TYPE(String); the match is case-sensitive.
                                    String fsubname = fname.substring(0, 1).toUpperCase() + fname.substring(1);
                                    Method m1 = t_class.getMethod("set" + fsubname, f.getType());
                                    Class<?> zl = f.getType();
                                    Object object = null;
                                    // Only String fields read the column; other types pass null,
                                    // which throws for a primitive parameter and is swallowed
                                    // below, leaving the default value.
                                    if (zl.getName().equals("java.lang.String"))
                                        object = cs.getString(cs.getColumnIndex(m[n]));
                                    
                                    m1.invoke(t, object);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }

                    // Added even when no column matched any field.
                    ts.add(t);
                } 
                while (cs.moveToNext());
            }
        } catch (Exception e) {

        }
        
        return ts;
    }
}
