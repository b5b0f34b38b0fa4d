/*
 * Display helpers: masking the middle of a fixed-length string, removing spaces, turning card-type
 * codes into Chinese labels, and converting amounts in hundredths to two decimals.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

public final class StringUtils {

	/**
	 * Keeps characters 0 to 2 and 8 to 10 with five asterisks between, so "12345678901" becomes
	 * "123*****901". Inputs shorter than 11 characters throw, and characters beyond index 10 are
	 * dropped.
	 */
	public static String maskMiddle(String str) {
		String part1 = str.substring(0, 3);
		String part2 = str.substring(8, 11);
		return part1 + "*****" + part2;
	}

	public static String removeSpaces(String s) {
		// Runs of spaces count as one delimiter and leading or trailing spaces vanish: "6222 0000
		// 1234" becomes "622200001234".
		StringTokenizer st = new StringTokenizer(s, " ", false);
		String t = "";
		while (st.hasMoreElements())
			t += st.nextElement();
		return t;
	}

	public static String cardTypeName(String cardType) {
		String cardTypeMsg = "";
		// Only the codes "0" to "3" have labels; any other value, including null, returns "".
		if ("0".equals(cardType)) {
			cardTypeMsg = "未知卡";
		} else if ("1".equals(cardType)) {
			cardTypeMsg = "储蓄卡";
		} else if ("2".equals(cardType)) {
			cardTypeMsg = "信用卡";
		} else if ("3".equals(cardType)) {
			cardTypeMsg = "储值卡";
		}

		return cardTypeMsg;
	}

	public static String formatAmount(String amount) {
		String retVal = "";
		if (amount != null && !"".equals(amount)) {
			DecimalFormat decimalformat = new DecimalFormat("#0.00");
			// The input is a count of hundredths: "12345" gives 123.45 and "5" gives "0.05". Null
			// or "" returns "", and non-numeric text throws NumberFormatException.
			double okAmount = Double.parseDouble(amount) / 100.0D;
			retVal = decimalformat.format(okAmount);
		}

		return retVal;
	}
}
