/*
 * Reflection helper that the XML parsers use to copy element text onto bean fields.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// 按列名（不区分大小写）给对象的字段赋值；传入 Class 时给其静态字段赋值
public class FieldBinder {
    public static void bind(Object bean, String column, String value) throws IllegalAccessException {
        Class<?> c = bean instanceof Class ? (Class<?>) bean : bean.getClass();
        // Walks from the concrete class up through its superclasses and stops before Object, so
        // inherited fields can match too.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only String fields that are not final qualify. The first match gets the value
                // and the search stops; with no match, nothing changes.
                if (!f.getName().equalsIgnoreCase(column) || f.getType() != String.class
                        || Modifier.isFinal(f.getModifiers()))
                    continue;
                // Needed so that private fields can be set.
                f.setAccessible(true);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : bean, value);
                return;
            }
        }
    }
}
