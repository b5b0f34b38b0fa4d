/*
 * Thin wrappers over Android's Base64 with NO_WRAP, so encoded output contains no line breaks and
 * decoding expects none.
 */
package cn.com.lordavo.plugin.unionpay.crypto;

import android.util.Base64;

/**
 * Base64 编解码（不换行，结果用于 URL 与配置文件）.
 */
public final class Base64Util {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
