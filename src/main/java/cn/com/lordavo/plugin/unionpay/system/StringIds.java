/*
 * Names of string resources, looked up by name at run time. They cover dialog buttons, payment
 * outcomes, input warnings and the about screen. A name that matches no string resource is only
 * noticed when the lookup runs.
 */
package cn.com.lordavo.plugin.unionpay.system;

/**
 * 字符串资源名称（通过 ResourceLookup 按名称查找）.
 */
public final class StringIds {
	public static String systemConfirmText = "up_system_confirm_text";
	public static String systemExitText = "up_system_exit_text";
	public static String systemReturnText = "up_system_return_text";
	public static String systemYesText = "up_system_yes_text";
	public static String systemNoText = "up_system_no_text";
	public static String systemMacNullText = "up_system_mac_null_text";
	public static String systemMacError = "up_system_mac_error";
	public static String payCancelText = "up_pay_cancel_text";
	public static String paySuccessText = "up_pay_success_text";
	public static String payFailText = "up_pay_fail_text";
	public static String payConfirmText = "up_pay_confirm_text";
	public static String payTypeSwitchIsExitText = "up_pay_type_switch_is_exit_text";
	public static String payTypeSwitchYuanText = "up_pay_type_switch_yuan_text";
	public static String paySucResultSuccessText = "up_pay_suc_result_success_text";
	public static String paySucResultProcessingText = "up_pay_suc_result_processing_text";
	public static String warnPleaseWait = "up_warn_please_wait";
	/**
	 * HttpEngine puts this text in every failed Result, whether the cause is a bad status, an
	 * empty body or an I/O error.
	 */
	public static String warnTimeoutText = "up_warn_timeout_text";
	public static String warnXmlError = "up_warn_xml_error";
	public static String warnCardNullText = "up_warn_card_null_text";
	public static String warnCardErrorText = "up_warn_card_error_text";
	public static String warnPhoneNoNullText = "up_warn_phone_no_null_text";
	public static String aboutAppVersion = "up_about_app_version";
	public static String aboutServerTel = "up_about_server_tel";
	public static String noteMsgSucceedText = "up_note_msg_succeed_text";
	public static String userInfoSelectIdTypeText = "up_user_info_select_id_type_text";
}
