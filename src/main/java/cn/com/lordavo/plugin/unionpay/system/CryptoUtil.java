/*
 * Encrypts and decrypts locally stored strings with Triple DES plus an MD5 signature, and wraps
 * data for sending with RSA public keys. The DES key and the signing salt are assembled at call
 * time from a KeyInfo fragment and an in-class fragment, with two filler patterns removed.
 * encryptParam and decryptParam must use the same assembly for values to round-trip.
 * encryptWithDesKey and rsaEncrypt take their public keys from Configure instead.
 */
package cn.com.lordavo.plugin.unionpay.system;

import android.util.Log;

import cn.com.lordavo.plugin.unionpay.crypto.Base64Util;
import cn.com.lordavo.plugin.unionpay.crypto.Md5Util;
import cn.com.lordavo.plugin.unionpay.crypto.PinEncrypter;
import cn.com.lordavo.plugin.unionpay.crypto.RsaEncryptor;
import cn.com.lordavo.plugin.unionpay.crypto.TripleDes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CryptoUtil {
    // Assembles the key from a KeyInfo fragment and a local fragment, stripping both filler characters.
    private static String buildDesKey() {
        String s1 = KeyInfo.getGP1();
        String s2 = KeyInfo.getReplaceCharacter1();
        String s3 = KeyInfo.getReplaceCharacter2();
        // replaceAll treats each filler as a regular expression, so filler characters are matched
        // as patterns rather than literal text.
        String s1_cleaned = s1.replaceAll(s2, "");
        String s4_cleaned = "AgzENyQ/ydztfyBzlD".replaceAll(s2, "");
        String s1_final = s1_cleaned.replaceAll(s3, "");
        String s4_final = s4_cleaned.replaceAll(s3, "");
        return s1_final + s4_final;
    }

    public static String encryptParam(String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String desKeyResult = buildDesKey();
        // The assembled key text is Base64 and is decoded to raw key bytes before TripleDes uses
        // it.
        String encryptedData = TripleDes.encrypt(Base64Util.decode(desKeyResult), data);
        StringBuffer result = new StringBuffer();
        result.append(encryptedData).append("|");
        // The signature is the MD5 hex of the plaintext plus the signing key, so decryptParam
        // checks the recovered text rather than the ciphertext.
        result.append(Md5Util.md5Hex(data + buildSignKey()));
        return result.toString();
    }

    public static String rsaEncrypt(String cardInfo, String pin) {
        String rsaEncrypter = "";
        try {
            // Any failure while parsing the key or encrypting the PIN returns "" instead of
            // throwing, so callers must treat an empty result as failure.
            PublicKey publicKey = RsaEncryptor.parsePublicKey(Configure.quanPublicKey);
            new PinEncrypter();
            rsaEncrypter = PinEncrypter.encryptPin(cardInfo, pin, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rsaEncrypter;
    }

    public static String encryptWithDesKey(byte[] desKey, String plainText) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        PublicKey publicKey = RsaEncryptor.parsePublicKey(Configure.publickKey);
        // The caller supplies the DES key; the same key is then RSA-encrypted with
        // Configure.publickKey so the receiver can recover it.
        String encryptedText = TripleDes.encrypt(desKey, plainText);
        StringBuffer buffer = new StringBuffer();
        // Both parts are URL-encoded so the result can be sent as form fields, in the shape
        // "<cipher>&desKey=<rsa-wrapped key>".
        buffer.append(URLEncoder.encode(encryptedText, "utf-8"));
        buffer.append("&desKey=");
        buffer.append(URLEncoder.encode(RsaEncryptor.encryptRsa(publicKey, desKey), "utf-8"));
        return buffer.toString();
    }

    private static String buildSignKey() {
        String s1 = KeyInfo.getGM1();
        String s2 = KeyInfo.getReplaceCharacter1();
        String s3 = KeyInfo.getReplaceCharacter2();
        String s1_cleaned = s1.replaceAll(s2, "");
        String gm2cleaned = "c6yzbyy12a0y9zd3456zy1fyz79y2".replaceAll(s2, "");
        s1_cleaned = s1_cleaned.replaceAll(s3, "");
        gm2cleaned = gm2cleaned.replaceAll(s3, "");
        return s1_cleaned + gm2cleaned;
    }

    // Input format is "<encrypted>|<md5 signature>"; returns "" when the signature does not match.
    public static String decryptParam(String encryptedData) {
        // The split is on a literal '|'. A value with no '|' gives a single part and returns ""
        // immediately without trying to decrypt.
        String parts[] = encryptedData.split("\\|");
        String result = "";
        if (parts.length == 1) {
            return result;
        }
        try {
            // If decryption throws, result stays "" and the signature check below then decides the
            // final value.
            result = TripleDes.decrypt(Base64Util.decode(buildDesKey()), parts[0]);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        try {
            String sign = Md5Util.md5Hex(result + buildSignKey());
            // A mismatched signature blanks the result, so altered or foreign data reads as ""
            // rather than as partial plaintext.
            if (!sign.equals(parts[1])) {
                result = "";
            }
        } catch (Exception e) {
            result = "";
            Log.e("error", e.getMessage());
        }
        return result;
    }
}
