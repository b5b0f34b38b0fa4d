/*
 * Adds the newObject name to CursorMapper's factory: create simply delegates to it, so
 * implementers supply only newObject.
 */
package unnamed;

/** 结果集对象工厂（旧数据层的名字） */
public interface NewObjectFactory extends CursorMapper.ObjectFactory {
    Object newObject();

    default Object create() {
        return newObject();
    }
}
