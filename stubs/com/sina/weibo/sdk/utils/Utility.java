// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.utils.Utility (only the member View/AyShare calls).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
