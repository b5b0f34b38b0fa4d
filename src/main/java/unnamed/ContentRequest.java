/*
 * Maps the older setCallBack and request calls onto ContentFetchTask's setListener and start.
 */
package unnamed;

/** 旧版内容下载请求（即 ContentFetchTask） */
public class ContentRequest extends ContentFetchTask {

	public void setCallBack(ContentCallBack callBack) {
		setListener(callBack);
	}

	public void request(String ctype, String version) {
		start(ctype, version);
	}
}
