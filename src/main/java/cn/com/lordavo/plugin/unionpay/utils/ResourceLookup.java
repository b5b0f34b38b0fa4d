/*
 * Resolves resource IDs by name at run time through Resources.getIdentifier in the caller's
 * package, so code can reach string, id, layout and drawable resources without a compiled R class.
 * getIdentifier returns 0 when no resource of that name and type exists. The short-named methods
 * simply forward to the get* methods.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.Context;

public final class ResourceLookup {
	public static int getStringId(String key, Context context) {
		return context.getResources().getIdentifier(key, "string",
				context.getPackageName());
	}

	public static int getIdResId(String key, Context context) {
		return context.getResources().getIdentifier(key, "id",
				context.getPackageName());
	}

	public static int getLayoutId(String key, Context context) {
		return context.getResources().getIdentifier(key, "layout",
				context.getPackageName());
	}
	
	public static int stringId(String key, Context context) {
		return getStringId(key, context);
	}

	public static int viewId(String key, Context context) {
		return getIdResId(key, context);
	}

	public static int layoutId(String key, Context context) {
		return getLayoutId(key, context);
	}

	public static int drawableId(String key, Context context) {
		return getDrawableId(key, context);
	}

	public static int getDrawableId(String key, Context context) {
		return context.getResources().getIdentifier(key, "drawable",
				context.getPackageName());
	}
}
