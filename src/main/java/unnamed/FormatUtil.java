/*
 * Formatting helpers for display that return an empty string when the input is bad.
 */
package unnamed;

import java.text.SimpleDateFormat;

/** 金额、日期显示格式 */
public class FormatUtil {
	public static String formatAmount(String amount) {
		try {
			// For example, "12.5" gives "12.50"; null or non-numeric input gives an empty string.
			return String.format("%.2f", Double.parseDouble(amount));
		} catch (Exception e) {
			return "";
		}
	}

	/** DATEMMDDNEW：MM月dd日 HH:mm 更新 */
	public static String formatDate(String date, String type) {
		try {
			// Whatever the type, the input must match yyyy-MM-dd HH:mm:ss or the result is an
			// empty string.
			return new SimpleDateFormat("MM月dd日 HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)) + "更新";
		} catch (Exception e) {
			return "";
		}
	}
}
