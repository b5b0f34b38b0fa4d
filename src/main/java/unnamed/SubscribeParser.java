/*
 * Converts the subscription settings between server XML and the static AyUser fields. parse copies
 * five elements into AyUser, getPutData writes the same five back out, and parsePutResult only
 * checks the reply. Every read goes through root, which leaves errorMessage set whenever a reply
 * is rejected.
 */
package unnamed;

import com.sc.SGPhone.AYModel.AyUser;

import org.dom4j.Document;
import org.dom4j.Element;

/** 订阅设置（余额提醒、阶梯变化、消息推送、短信订阅、停电关键字）与服务器报文的转换 */
public class SubscribeParser {
	/**
	 * Null after a successful read; after a failed one it holds the network error text or the
	 * server's resultinfo.
	 */
	public String errorMessage;

	/** 读取结果写入 AyUser，成功返回 true */
	public boolean parse(String result) {
		Element root = root(result);
		if (root == null)
			return false;
		AyUser.setIS_YETS(XmlUtil.getElementText(root, "IS_YETS"));
		AyUser.setIS_JTBH(XmlUtil.getElementText(root, "IS_JTBH"));
		AyUser.setIS_XXTS(XmlUtil.getElementText(root, "IS_XXTS"));
		AyUser.setIS_DXDY(XmlUtil.getElementText(root, "IS_DXDY"));
		AyUser.setNOTICE_TXT(XmlUtil.getElementText(root, "NOTICE_TXT"));
		return true;
	}

	public String getPutData() {
		return ApiRequester.xml("IS_YETS", AyUser.getIS_YETS(), "IS_JTBH", AyUser.getIS_JTBH(), "IS_XXTS",
				AyUser.getIS_XXTS(), "IS_DXDY", AyUser.getIS_DXDY(), "NOTICE_TXT", AyUser.getNOTICE_TXT());
	}

	public boolean parsePutResult(String result) {
		return root(result) != null;
	}

	private Element root(String result) {
		// Cleared on each call, so a message from an earlier reply never outlives a later success.
		errorMessage = null;
		Document doc = result == null ? null : XmlUtil.parseDocument(result);
		if (doc == null) {
			errorMessage = DialogHelper.networkErrorMessage;
			return null;
		}
		Element root = doc.getRootElement();
		// Any result text other than "succeed", including a missing element, counts as failure.
		if (!"succeed".equals(XmlUtil.getElementText(root, "result"))) {
			errorMessage = XmlUtil.getElementText(root, "resultinfo");
			return null;
		}
		return root;
	}
}
