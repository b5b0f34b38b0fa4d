/*
 * Encrypts and decrypts UTF-8 strings with DES in CBC mode and PKCS5 padding, passing keys and
 * ciphertext as Base64 text through Codecs.Base642. Both methods build the same 8-byte IV of
 * zeros, and the two IVs must match for decryption to succeed. The space-separated output of
 * encryptDes is accepted by decryptDes because the decoder skips whitespace between groups.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

	public static String encryptDes(String message, String key) throws UnsupportedEncodingException,
	InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		IvParameterSpec zeroIv = new IvParameterSpec(new byte[8]);
		// The Base64 key text must decode to the 8 bytes of a DES key.
		byte[] keyByte = Codecs.Base642.decode(key);
		SecretKeySpec key1 = new SecretKeySpec(keyByte, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key1, zeroIv);
		byte[] messageBytes = message.getBytes("UTF-8");
		// PKCS5 padding always adds 1 to 8 bytes, so a 5-byte message gives 8 ciphertext bytes (12
		// Base64 characters) and an 8-byte message gives 16.
		byte[] encryptedBytes = cipher.doFinal(messageBytes);
		String encryStr = Codecs.Base642.encode(encryptedBytes);
		return encryStr;
	}
	
	public static String decryptDes(String crypted, String key) throws UnsupportedEncodingException,
	InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		byte[] enCodeFormat = Codecs.Base642.decode(crypted);
		IvParameterSpec zeroIv = new IvParameterSpec(new byte[8]);
		byte[] keyByte = Codecs.Base642.decode(key);
		SecretKeySpec keySpec = new SecretKeySpec(keyByte, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
		// A wrong key or altered ciphertext usually surfaces here as BadPaddingException, and a
		// length that is not a multiple of 8 as IllegalBlockSizeException.
		byte[] plainText = cipher.doFinal(enCodeFormat);
		return new String(plainText, "UTF-8");
	}
	

}
