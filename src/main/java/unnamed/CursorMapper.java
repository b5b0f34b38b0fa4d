/*
 * Turns cursor rows into objects. Each row gets a new object from the factory set for the calling
 * thread, and each column's string value is passed to FieldBinder under that column's name.
 * fillObject and the methods that wrap it bind only the first row, into an object the caller
 * supplies.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

// 把游标的每一行按列名映射到由工厂创建的对象上
public class CursorMapper {
    /**
     * Held per thread, so setFactory must run on the same thread before cursorToList. Otherwise
     * get() returns null, and create() throws a NullPointerException outside the try, which
     * escapes to the caller.
     */
    private static final ThreadLocal<ObjectFactory> factory = new ThreadLocal<ObjectFactory>();
    public static ArrayList<Object> cursorToList(Cursor cur) {
        ArrayList<Object> objects = new ArrayList<Object>();
        // A null or empty cursor yields an empty list, not null.
        if (cur != null && cur.moveToFirst()) {
            String[] columnNames = cur.getColumnNames();
            do {
                Object bean = factory.get().create();
                for (int i = 0; i < columnNames.length; i++) {
                    try {
                        FieldBinder.bind(bean, columnNames[i],
                                cur.getString(cur.getColumnIndex(columnNames[i])));
                    } catch (Exception e) {
                        // A column that fails to bind is logged and skipped, and the row's object
                        // is still added with its other columns.
                        Log.v("sgphone", e.getMessage());
                    }
                }
                objects.add(bean);
            } while (cur.moveToNext());
        }
        return objects;
    }
    public interface ObjectFactory{
        Object create();
    }
    
    public static void setFactory(ObjectFactory factory){
        CursorMapper.factory.set(factory);
    }

    public static <T> ArrayList<T> mapList(Cursor cur) {
        return (ArrayList<T>) (ArrayList) cursorToList(cur);
    }

    public static <T> ArrayList<T> toList(Cursor cur) {
        return mapList(cur);
    }

    public static void MapRowByCursor(Cursor cur, Object bean) {
        fillObject(cur, bean);
    }

    // 第一行按列名填入对象（传入类名时填入其静态字段）
    public static void fillObject(Cursor cur, Object bean) {
        if (cur != null && cur.moveToFirst()) {
            for (String col : cur.getColumnNames()) {
                try {
                    // Failures here are dropped silently, and rows after the first are never read.
                    FieldBinder.bind(bean, col, cur.getString(cur.getColumnIndex(col)));
                } catch (Exception e) {
                }
            }
        }
    }

    public static void mapCursor(Cursor cur, String className) throws ClassNotFoundException {
        fillObject(cur, Class.forName(className));
    }
}
