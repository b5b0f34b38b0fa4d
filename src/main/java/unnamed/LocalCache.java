/*
 * Account number cache that keeps ConsCache's behavior unchanged under another name.
 */
package unnamed;

import android.content.Context;

// 户号本地缓存（与 ConsCache 相同）
public class LocalCache extends ConsCache {

	public LocalCache(Context context) {
		super(context);
	}
}
