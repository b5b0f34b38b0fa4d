/*
 * Gives DesCipher's DES encryption and decryption the names encrypt and decrypt. Both methods pass
 * the text and key straight to DesCipher and return its result. Every checked exception from the
 * cipher and encoding steps reaches the caller unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 同 DesCipher：DES 加密后 Base64 编码
 */
public class Encryptor extends DesCipher {

	public static String encrypt(String plain, String key) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return encryptDes(plain, key);
	}

	public static String decrypt(String crypted, String key) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return decryptDes(crypted, key);
	}
}
