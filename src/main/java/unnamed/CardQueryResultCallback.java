/*
 * Checks the polled card-query reply. It splits the reply on pipes, takes the seventh field as the
 * user number on the card and compares it with the chosen user; a match opens a recharge dialog
 * whose button starts the purchase.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

class CardQueryResultCallback implements RetryPoller.ResultListener {
	final CardReadCallback parent;

	private final ReadUserInfo userInfo;

	CardQueryResultCallback(CardReadCallback parent, ReadUserInfo userInfo) {
		this.parent = parent;

		this.userInfo = userInfo;
	}

	@Override
	public void onResult(String result) {
		String[] responseArray = result.split("[|]");
		if (responseArray.length > 6) {
			String consNo = responseArray[6];
			if (consNo == null || "".equals(consNo)) {
				DialogHelper.showSingleButtonDialog(parent.host.context, "未读取到户号！", null);
			} else {
				parent.host.fileDownloader.release();
				parent.host.fileDownloader = null;
				boolean equals = userInfo.CONS_NO.equals(consNo); // 是否选择正确的购电卡。
				if (equals)
					DialogHelper.showSingleButtonDialog(parent.host.context, "正在为【" + consNo + "】充值！", new CardBindingClickListener(this, userInfo));
				else
					DialogHelper.showSingleButtonDialog(parent.host.context, "该用电卡与您选择的用户号不匹配，请确认购电卡和你的用户号是否对应并重试！", null);
			}
		} else {
			// An empty reply is what RetryPoller delivers on timeout, so it is reported as a
			// timeout.
			String errorMessage = result.equals("") ? "查询超时！" : result;
			DialogHelper.showSingleButtonDialog(parent.host.context, "查询用户信息失败！" + errorMessage, null);
		}
	}
}
