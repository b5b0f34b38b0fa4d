/*
 * Declares a yes-or-no test for classes and for wrapped fields.
 */
package unnamed;

public interface MemberFilter {
    boolean matchesClass(Class<?> clazz);

    boolean matchesField(ReflectField field);
}
