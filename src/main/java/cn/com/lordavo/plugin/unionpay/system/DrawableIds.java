/*
 * Names of drawable resources, resolved to ids at run time rather than through compiled R fields.
 * Each name must match a drawable that is present at run time.
 */
package cn.com.lordavo.plugin.unionpay.system;

/**
 * 图片资源名称（通过 ResourceLookup 按名称查找）.
 */
public final class DrawableIds {
	public static String bgExitButton = "up_bg_exit_button";
	public static String bgReturnButton = "up_bg_return_button";
	public static String iconPaySuccessPage = "up_icon_pay_success_page";
	public static String iconPayTreatment = "up_icon_pay_treatment";
	public static String supportCardPageIcon = "up_support_card_page_icon";
}
