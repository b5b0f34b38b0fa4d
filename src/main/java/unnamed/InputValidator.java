/*
 * Old method names for the PhoneValidator checks, each forwarding to one inherited method.
 */
package unnamed;

/**
 * 旧版表单的输入校验（同 PhoneValidator）
 */
public class InputValidator extends PhoneValidator {

	// 移动电话或固定电话
	public static boolean isPhoneNumber(String number) {
		return isValid(number);
	}

	public static boolean isMobilePhone(String number) {
		return isMobileNumber(number);
	}

	public static boolean isFixedPhone(String number) {
		// Qualified with PhoneValidator because this class's own static isPhoneNumber hides the
		// inherited one; an unqualified call would recurse into itself.
		return PhoneValidator.isPhoneNumber(number);
	}

	public static boolean isIdCardNo(String number) {
		return isIdCardNumber(number);
	}

	public static boolean isIdNumber(String number) {
		return isIdCardNumber(number);
	}
}
