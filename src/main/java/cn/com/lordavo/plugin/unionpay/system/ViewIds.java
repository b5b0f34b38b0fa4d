/*
 * Names of view ids inside the plugin's layouts, resolved at run time so the code needs no
 * compiled R ids. Each name must match an id in the layout the activity inflates; a mismatch only
 * shows when the view is looked up. Prefixes group the fields by screen: about, pay, pay result,
 * support card, verify and web view. Many verify-screen inputs come in Edit and Layout name pairs,
 * such as verifyPhoneNumberEdit and verifyPhoneNumberLayout.
 */
package cn.com.lordavo.plugin.unionpay.system;

/**
 * 控件 id 名称（通过 ResourceLookup 按名称查找）.
 */
public final class ViewIds {
	public static String aboutServerCallButton = "up_about_server_call_button";
	public static String aboutVersionText = "up_about_version_text";
	public static String allPageLeftButton = "up_all_page_left_button";
	/**
	 * This string is the same as the card list layout name in LayoutIds. Layout names and id names
	 * are separate resource types, so both lookups can succeed.
	 */
	public static String cardListView = "up_card_list_view";
	public static String cpWebViewMain = "up_cp_web_view_main";
	public static String loadingSliderImage = "up_loading_slider_image";
	public static String loadingVersionText = "up_loading_version_text";
	public static String loginTitleLayout = "up_login_title_layout";
	public static String payAboutButton = "up_pay_about_button";
	public static String payBankCardMoreCardLayout = "up_pay_bank_card_more_card_layout";
	public static String payBankCardNumberEdit = "up_pay_bank_card_number_edit";
	public static String payBankCardNumberLayout = "up_pay_bank_card_number_layout";
	public static String payBankCardNumberMoreImage = "up_pay_bank_card_number_more_image";
	public static String payNextButton = "up_pay_next_button";
	public static String payResultSuccessLayout = "up_pay_result_success_layout";
	public static String paySucResultAmountText = "up_pay_suc_result_amount_text";
	public static String paySucResultCardMsgImage = "up_pay_suc_result_card_msg_image";
	public static String paySucResultCardMsgText = "up_pay_suc_result_card_msg_text";
	public static String paySucResultDoneButton = "up_pay_suc_result_done_button";
	public static String paySucResultMerchantNameText = "up_pay_suc_result_merchant_name_text";
	public static String paySucResultProcessingLayout = "up_pay_suc_result_processing_layout";
	public static String paySupportBankCardText = "up_pay_support_bank_card_text";
	public static String payTypeSwitchAmountText = "up_pay_type_switch_amount_text";
	public static String payTypeSwitchMerchantNameText = "up_pay_type_switch_merchant_name_text";
	public static String payTypeSwitchOpenButton = "up_pay_type_switch_open_button";
	public static String payTypeSwitchOrderMsgLayout = "up_pay_type_switch_order_msg_layout";
	public static String supportCardBankNameText = "up_support_card_bank_name_text";
	public static String supportCardCreditCardCheckBox = "up_support_card_credit_card_check_box";
	public static String supportCardDebitCardCheckBox = "up_support_card_debit_card_check_box";
	public static String supportCardMsgListView = "up_support_card_msg_list_view";
	public static String verifyBankCardNumberText = "up_verify_bank_card_number_text";
	/**
	 * BankCardHandler clears the field named here, and the one named by verifyCvn2Edit, when it
	 * gets code 103.
	 */
	public static String verifyBankPwdEdit = "up_verify_bank_pwd_edit";
	public static String verifyBankPwdLayout = "up_verify_bank_pwd_layout";
	public static String verifyConfirmButton = "up_verify_confirm_button";
	/**
	 * The id string uses "cvn_2", with an underscore before the digit, while the field name says
	 * Cvn2; the lookup uses the string, so the string is what must match the layout.
	 */
	public static String verifyCvn2DescButton = "up_verify_cvn_2_desc_button";
	public static String verifyCvn2Edit = "up_verify_cvn_2_edit";
	public static String verifyCvn2Layout = "up_verify_cvn_2_layout";
	public static String verifyGetSmsButton = "up_verify_get_sms_button";
	public static String verifyGetSmsEdit = "up_verify_get_sms_edit";
	public static String verifyGetSmsLayout = "up_verify_get_sms_layout";
	public static String verifyGetSmsProgressBar = "up_verify_get_sms_progress_bar";
	public static String verifyIdCardNoEdit = "up_verify_id_card_no_edit";
	public static String verifyIdCardNoLayout = "up_verify_id_card_no_layout";
	public static String verifyIdKindText = "up_verify_id_kind_text";
	public static String verifyPhoneNumberEdit = "up_verify_phone_number_edit";
	public static String verifyPhoneNumberLayout = "up_verify_phone_number_layout";
	public static String verifySelectIdKindLayout = "up_verify_select_id_kind_layout";
	public static String verifyUpdatePhoneNumberText = "up_verify_update_phone_number_text";
	public static String verifyValidEdit = "up_verify_valid_edit";
	public static String verifyValidLayout = "up_verify_valid_layout";
	public static String webViewGoBackImage = "up_web_view_go_back_image";
}
