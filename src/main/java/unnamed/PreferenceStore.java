/*
 * Reads and writes string settings in a named preference file through PrefsStore.
 */
package unnamed;

import android.content.Context;

/**
 * 按文件名读写配置项（读卡器字节宽度等），存于 PrefsStore。
 */
class PreferenceStore {

	static String readPreference(Context context, String file, String key) {
		// A missing key yields "" rather than null. Each call opens a new PrefsStore.
		return (String) new PrefsStore(context, file).getPrimitive(key, "");
	}

	static void writePreference(Context context, String file, String key, String value) {
		new PrefsStore(context, file).putPrimitive(key, value);
	}
}
