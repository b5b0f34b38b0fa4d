/*
 * Holds one reflected Field, passing it to Preconditions.checkNotNull before storing it.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectField {
    private final Field field;

    public ReflectField(Field field) {
        Preconditions.checkNotNull(field);
        this.field = field;
    }

}
