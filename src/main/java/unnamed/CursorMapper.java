package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

// 把游标的每一行按列名映射到由工厂创建的对象上
public class CursorMapper {
    private static ObjectFactory factory;
    public static ArrayList<Object> cursorToList(Cursor cur) {
        ArrayList<Object> objects = new ArrayList<Object>();
        if (cur != null && cur.moveToFirst()) {
            String[] columnNames = cur.getColumnNames();
            do {
                Object bean = factory.create();
                for (int i = 0; i < columnNames.length; i++) {
                    try {
                        FieldBinder.bind(bean, columnNames[i],
                                cur.getString(cur.getColumnIndex(columnNames[i])));
                    } catch (Exception e) {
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
        CursorMapper.factory = factory;
    }
}
