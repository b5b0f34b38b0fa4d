/*
 * Handles the server reply to a card-binding check. It closes the progress dialog and parses the
 * XML reply. A bound user number leads to an E114 purchase request, any other answer leads to
 * downloading the user's files, and an unparseable reply shows a retry dialog.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import org.dom4j.Document;

class BindingCheckCallback implements RequestTask.ResultListener {
	final ReadCardPurchaseView.ReaderPurchaseListener parent;
	private final ReadUserInfo userInfo;

	BindingCheckCallback(ReadCardPurchaseView.ReaderPurchaseListener parent, ReadUserInfo userInfo) {
		this.parent = parent;
		this.userInfo = userInfo;
	}

	@Override
	public void onResult(String result) {
		// 处理绑定核实结果。
		ProgressDialogHelper.closeDialog();
		Document document = XmlUtil.parseDocument(result);
		if (document != null) {
			final String returnval = XmlUtil.getElementText(document.getRootElement(), "result");
			// Only the exact result consnohasbinded skips the download; any other text, including
			// a null from a missing element, goes to downloadFiles.
			if ("consnohasbinded".equals(returnval)) {
				parent.host.selectedUser = userInfo;
				parent.host.sendPurchaseRequest(userInfo.CONS_ORG, userInfo.CONS_NO, "E114");
			} else {
				parent.host.downloadFiles(userInfo);
			}
		} else {
			DialogHelper.showSingleButtonDialog(parent.host.context, "系统错误，验证购电信息失败，请重试！", null);
		}
	}
}
