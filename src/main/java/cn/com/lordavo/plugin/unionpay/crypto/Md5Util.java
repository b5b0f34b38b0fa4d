/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it Base64-encoded through
 * Base64Util, not as hex; a null input returns null without hashing.
 */
package cn.com.lordavo.plugin.unionpay.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类 
 */
public final class Md5Util {
	
	/**
	 * md5签名
	 * @throws UnsupportedEncodingException 
	 * @throws NoSuchAlgorithmException 
	 */
	public static String md5Hex(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {

		String md5Src = null;
		if (value != null) {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(value.getBytes("utf-8"));
			md5Src = Base64Util.encode(md5.digest());
		}

		return md5Src;
	}        
}
