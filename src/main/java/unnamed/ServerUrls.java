/*
 * Chooses the server base address: the sgphone.server system property when it is set and
 * non-empty, otherwise ORIGIN. resolve rewrites URLs starting with ORIGIN onto that base.
 * cutRepairUrl is computed once, when the class loads.
 */
package unnamed;

/**
 * 服务器地址设置：系统属性 sgphone.server（如 http://127.0.0.1:8080），未设置时为程序原有地址。
 */
public class ServerUrls {

	/** 程序中写死的服务器地址 */
	public static final String ORIGIN = "http://203.0.113.10";

	/** 停电抢修页面地址，调用方在后面追加停电编号 */
	public static String cutRepairUrl = host() + "/appv2/notice_ann.jsp?noticeid=";

	/** 当前使用的服务器地址 */
	public static String host() {
		String host = System.getProperty("sgphone.server");
		return host == null || host.length() == 0 ? ORIGIN : host;
	}

	/** 将写死的服务器地址替换为当前设置的地址 */
	public static String resolve(String url) {
		// For example, ORIGIN + "/appv2/x" becomes host() + "/appv2/x". Null and other URLs are
		// returned unchanged.
		return url != null && url.startsWith(ORIGIN) ? host() + url.substring(ORIGIN.length()) : url;
	}
}
