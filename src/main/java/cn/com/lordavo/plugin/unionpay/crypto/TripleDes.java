package cn.com.lordavo.plugin.unionpay.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3des加密
 * 
 */
public final class TripleDes {

	/**
	 * 加密.
	 * 
	 * @param key
	 *            3deskey
	 * @param des1
	 *            明文
	 * @return 密文
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static String encrypt(byte[] key, String des1) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String des2 = null;
		if (key != null && des1 != null) {
			// ECB with PKCS5 pads the output to a multiple of 8 bytes, so 5 input bytes give 8.
			// Equal plaintexts give equal ciphertexts under the same key.
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			des2 = Base64Util.encode(cipher.doFinal(des1.getBytes("utf-8")));
		}
		return des2;
	}

	/**
	 * 生成3des key.
	 * 
	 * @return 3des key
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] generateKey2() throws NoSuchAlgorithmException {
		// The encoded key bytes can be passed straight to encrypt and decrypt.
		KeyGenerator keyGenerator = KeyGenerator.getInstance("DESede");
		SecretKey secretKey = keyGenerator.generateKey();
		return secretKey.getEncoded();
	}

	/**
	 * 解密.
	 * 
	 * @param key
	 *            3des key
	 * @param des2
	 *            密文板
	 * @return 明文
	 * @throws UnsupportedEncodingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static String decrypt(byte[] key, String des2) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String result = null;
		if (key != null && des2 != null) {
			StringBuffer sb = new StringBuffer();
			SecretKeySpec spec = new SecretKeySpec(key, "DESede");
			byte[] dec = Base64Util.decode(des2);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			// Needs the same key and mode as encrypt. A wrong key usually fails with
			// BadPaddingException.
			cipher.init(Cipher.DECRYPT_MODE, spec);
			sb.append(new String(cipher.doFinal(dec), "utf-8"));
			result = sb.toString();
		}
		return result;
	}
}
