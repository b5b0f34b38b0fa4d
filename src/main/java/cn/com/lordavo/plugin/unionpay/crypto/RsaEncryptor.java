/*
 * Provides two RSA helpers: parsePublicKey turns a Base64 X.509-encoded key string into a
 * PublicKey, and encryptRsa encrypts bytes with such a key and returns Base64 text. A null
 * argument to either method returns null instead of throwing.
 */
package cn.com.lordavo.plugin.unionpay.crypto;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密工具类
 * 
 */
public final class RsaEncryptor {

	/**
	 * RSA加密.
	 * 
	 * @param rsa
	 *            公钥
	 * @param enText
	 *            RSA加密明文
	 * @return RSA加密密文
	 * @throws InvalidKeyException
	 *             InvalidKey异常
	 * @throws NoSuchAlgorithmException
	 *             NoSuchAlgorithm异常
	 * @throws NoSuchPaddingException
	 *             NoSuchPadding异常
	 * @throws IllegalBlockSizeException
	 *             IllegalBlockSize异常
	 * @throws BadPaddingException
	 *             BadPadding异常
	 */
	public static String encryptRsa(PublicKey rsa, byte[] enText) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String result = null;
		if (rsa != null && enText != null) {
			StringBuffer sb = new StringBuffer();
			if (rsa != null && enText != null) {
				// PKCS#1 v1.5 padding in a single doFinal call limits the input to the key's
				// modulus size in bytes minus 11, for example 117 bytes with a 1024-bit key.
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, rsa);
				sb.append(Base64Util.encode(cipher.doFinal(enText)));
			}
			result = sb.toString();
		}
		return result;
	}

	/**
	 * 解析.
	 * 
	 * @param publicKey
	 *            公钥密文
	 * @return 公钥
	 * @throws NoSuchAlgorithmException
	 *             对象
	 * @throws InvalidKeySpecException
	 *             对象
	 */
	public static PublicKey parsePublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
		PublicKey result = null;

		if (publicKey != null) {

			byte[] bs = Base64Util.decode(publicKey);

			// The decoded bytes must form a DER SubjectPublicKeyInfo structure, which is what
			// X509EncodedKeySpec parses.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bs);

			// generatePublic throws InvalidKeySpecException if the bytes do not describe an RSA
			// key.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			result = keyFactory.generatePublic(keySpec);
		}

		return result;
	}
}
