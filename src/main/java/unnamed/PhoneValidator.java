/*
 * Static checks on trimmed strings. Null is rejected everywhere.
 */
package unnamed;

import java.util.regex.Pattern;

// 电话号码、身份证号码校验
public class PhoneValidator {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Example: "028-12345678-123" matches as area code "028-", an 8-digit number and extension
	 * "-123".
	 */
	private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");
	/**
	 * Weights for the first 17 digits of an 18-digit ID. The remainder sum % 11 indexes ID_CHECKS
	 * to get the expected last character.
	 */
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECKS = "10X98765432";

	// 移动电话
	public static boolean isMobileNumber(String number) {
		return number != null && MOBILE.matcher(number.trim()).matches();
	}

	// 固定电话
	public static boolean isPhoneNumber(String number) {
		return number != null && PHONE.matcher(number.trim()).matches();
	}

	/**
	 * Accepts mobile numbers only, despite the name.
	 */
	public static boolean isValidPhone(String number) {
		return isMobileNumber(number);
	}

	// 移动电话或固定电话
	public static boolean isValid(String number) {
		return isMobileNumber(number) || isPhoneNumber(number);
	}

	// 15位或18位身份证号码，18位时校验末位校验码
	public static boolean isIdCardNumber(String number) {
		if (number == null || !ID_CARD.matcher(number.trim()).matches())
			return false;
		// Uppercasing lets a trailing lowercase x match 'X'.
		String id = number.trim().toUpperCase();
		// 15-digit numbers have no check character, so the pattern match is enough.
		if (id.length() == 15)
			return true;
		int sum = 0;
		// For example, if the weighted sum is 24, then 24 % 11 = 2 and the last character must be
		// 'X'.
		for (int i = 0; i < 17; i++)
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		return id.charAt(17) == ID_CHECKS.charAt(sum % 11);
	}
}
