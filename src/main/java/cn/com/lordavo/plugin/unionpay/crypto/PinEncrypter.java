/*
 * Encrypts a PIN for transmission by packing the PIN into one 8-byte block and the account number
 * into another, XORing the two byte by byte, then RSA-encrypting the result with PKCS#1 padding
 * and Base64-encoding it. A null or blank PIN or account yields null, and any failure during
 * encryption is rethrown wrapped in a single Exception.
 */
package cn.com.lordavo.plugin.unionpay.crypto;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * pin密码加解密工具类. <br>
 * 
 */
public final class PinEncrypter {

	/**
	 * 加密转pin.
	 * 
	 * @param pin
	 *            交易密码明文
	 * @param panAccount
	 *            交易账号
	 * @param rsa
	 *            公钥
	 * @return 加密转pin密文
	 * @throws Exception
	 *             例外
	 */
	public static String encryptPin(String pin, String panAccount, PublicKey rsa) throws Exception {
		String pinData = null;

		// 判断是否含有转PIN所需数据
		if (pin != null && !"".equals(pin.trim()) && panAccount != null && !"".equals(panAccount.trim())) {
			try {
				byte[] panBlock;
				byte[] pinBlock;
				// 构建PIN数据体
				pinBlock = buildPinBlock(pin);

				// 如果帐号数据为11或12位，使用“0”填充至13位
				if (panAccount.length() == 11) {
					// Padding to 13 digits makes buildPanBlock start reading at index 0.
					panAccount = "00" + panAccount;
				} else if (panAccount.length() == 12) {
					panAccount = "0" + panAccount;
				}

				// 构建卡号、证件号数据体
				panBlock = buildPanBlock(panAccount);

				byte[] pinDataTemp = new byte[8];
				// 对PIN数据体和卡号、证件号体进行异或运算
				for (int i = 0; i < 8; i++) {
					// Both blocks are 8 bytes, so this loop covers every byte.
					pinDataTemp[i] = (byte) (pinBlock[i] ^ panBlock[i]);
				}

				// 进行RSA加密
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, rsa);
				byte[] enPin = cipher.doFinal(pinDataTemp);
				pinData = Base64Util.encode(enPin);
			} catch (Exception e) {
				throw new Exception("加密转PIN失败", e);
			}
		}
		return pinData;
	}

	/**
	 * 构建PIN资料块.
	 * 
	 * @param pin
	 *            交易密码明文
	 * @return byte[] PIN资料块
	 */
	private static byte[] buildPinBlock(String pin) {

		int len = pin.length();

		byte[] pinBlock = new byte[8];

		try {
			// pinBlock第一位存放pin的长度，由于小于16，故不用转化为16进制，通常只有6位密码
			pinBlock[0] = (byte) Integer.parseInt((new Integer(len)).toString(), 10);
			int j = 1;

			// 当pin长度为偶数时
			if (len % 2 == 0) {
				// With an even length, each pair of digits becomes one byte read as hex, so
				// "123456" gives 06 12 34 56, then FF in bytes 4 to 7.
				for (int i = 0; i < len; i += 2) {
					// 每两位密码存入一个字节中
					pinBlock[j] = (byte) Integer.parseInt(pin.substring(i, i + 2), 16);
					if (i == len - 2 && j < 7) {
						// 补位
						for (int jj = j + 1; jj < 8; jj++) {
							pinBlock[jj] = -1;
						}
					}
					j++;
				}
			}
			// 当pin长度为奇数时
			else {
				for (int i = 0; i < len - 1; i += 2) {

					pinBlock[j] = (byte) Integer.parseInt(pin.substring(i, i + 2), 16);
					if (i == len - 3) {
						// With an odd length, the last digit is paired with F, so "12345" gives 05
						// 12 34 5F FF FF FF FF.
						String filledPin = pin.substring(len - 1) + "F";
						pinBlock[j + 1] = (byte) Integer.parseInt(filledPin, 16);
						if (j + 1 < 7) {
							// 补位
							for (int jj = j + 2; jj < 8; jj++) {
								pinBlock[jj] = -1;
							}
						}
					}
					j++;
				}
			}
		} catch (Exception e) {
			// 抛出错误，但未进行处理
		}
		return pinBlock;
	}

	/**
	 * 构建卡号、证件号数据体.
	 * 
	 * @param panAccount
	 *            交易帐号
	 * @return byte[] 卡号数据体
	 */
	private static byte[] buildPanBlock(String panAccount) {
		int len = panAccount.length();

		byte[] panBlock = new byte[8];

		try {
			// 取出PAN的12个数字的字符串

			int i = len - 13;

			panBlock[0] = 0;
			panBlock[1] = 0;

			// Bytes 2 to 7 take 12 digits starting at index len-13, which drops the final digit;
			// for "1234567890123456" the block is 00 00 45 67 89 01 23 45.
			for (int e = 2; e < 8; e++) {
				String ss = panAccount.substring(i, i + 2);
				panBlock[e] = (byte) Integer.parseInt(ss, 16);
				i += 2;
			}

		} catch (Exception e) {
			// 抛出错误，但未进行处理
		}
		return panBlock;
	}
}
