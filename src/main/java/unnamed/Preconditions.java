/*
 * Argument check that throws on null.
 */
package unnamed;

/** 参数检查 */
public final class Preconditions {

	public static void checkNotNull(Object reference) {
		// The exception has no message.
		if (reference == null)
			throw new NullPointerException();
	}
}
