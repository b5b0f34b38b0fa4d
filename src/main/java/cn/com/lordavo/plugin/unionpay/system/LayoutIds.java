/*
 * Names of layout resources, looked up by name at run time. A misspelled or missing layout is not
 * caught at compile time; it only surfaces when the lookup runs. The fields are public and
 * non-final, so any caller can point a screen at another layout name before that screen is
 * created.
 */
package cn.com.lordavo.plugin.unionpay.system;

/**
 * 布局资源名称（通过 ResourceLookup 按名称查找）.
 */
public final class LayoutIds {
	public static String loadingActivityLayout = "up_loading_activity";
	public static String payBankCardActivityLayout = "up_pay_bank_card_activity";
	public static String cardListViewLayout = "up_card_list_view";
	public static String verifyBankCardActivityLayout = "up_verify_bank_card_activity";
	public static String payResultActivityLayout = "up_pay_result_activity";
	public static String supportCardActivityLayout = "up_support_card_activity";
	public static String supportCardAdapterItemLayout = "up_support_card_adapter_item";
	public static String aboutActivityLayout = "up_about_activity";
	public static String aboutCvn2ActivityLayout = "up_about_cvn2_activity";
	public static String cpWebViewActivityLayout = "up_cp_web_view_activity";
	public static String goBackViewLayout = "up_go_back_view";
}
