/*
 * Handles the result of reading the card's reset data and parameter file. The terminal id
 * extracted from the card number is taken as the user number, and the reader is released. A match
 * opens a recharge dialog, and a mismatch passes the user to confirmReadCard.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

class CardResetCallback implements ResultCallback {
	final CardResetClickListener parent;
	private final ReadUserInfo userInfo;

	CardResetCallback(CardResetClickListener parent, ReadUserInfo userInfo) {
		this.parent = parent;
		this.userInfo = userInfo;
	}

	@Override
	public void onResult(int code, String message) {
		if (code == 1) {
			String consNo = PacketBuilder.extractTerminalId(parent.host.fileDownloader.getCardData().getCardNumber());
			// A null or empty id shows an error and leaves the reader open for another try.
			if (consNo == null || "".equals(consNo))
				DialogHelper.showSingleButtonDialog(parent.host.context, "未读取到户号！", null);
			else {
				parent.host.fileDownloader.release();
				parent.host.fileDownloader = null;
				boolean equals = userInfo.CONS_NO.equals(consNo); // 是否选择正确的购电卡。
				if (equals)
					DialogHelper.showSingleButtonDialog(parent.host.context, "正在为【" + consNo + "】充值！",
							new RechargeConfirmClickListener(this, userInfo));
				else
					parent.host.confirmReadCard(userInfo);
			}
		} else {
			DialogHelper.showSingleButtonDialog(parent.host.context, message, null);
		}
	}
}
