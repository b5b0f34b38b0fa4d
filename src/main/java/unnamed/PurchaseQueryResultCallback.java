/*
 * Checks the user-query reply during a card read, taking the seventh pipe-separated field as the
 * user number on the card. On a match with the host's user, the card data and user fill packet 50,
 * which is polled with QueryCheckHandler. A mismatch or a short reply is logged and shown.
 */
package unnamed;

class PurchaseQueryResultCallback implements RetryPoller.ResultListener {
	final CardReaderView.CardCheckCallback parent;

	PurchaseQueryResultCallback(CardReaderView.CardCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		String[] responseArray = result.split("[|]");
		if (responseArray.length > 6) {
			String consNo = responseArray[6];
			if (consNo == null || "".equals(consNo)) {
				DialogHelper.showSingleButtonDialog(parent.host.context, "未读取到户号！", null);
			} else {
				// 是否选择正确的购电卡。
				if (parent.host.userInfo.CONS_NO.equals(consNo)) {
					ProgressDialogHelper.showProgress(parent.host.context);
					parent.host.appendLog("正在查询购电数据，请稍待……");

					// This must run before startPolling because packet50 is read as the command
					// data.
					PacketBuilder.populateFromUser(parent.host.cardReader.getCardData(), parent.host.userInfo);

					RetryPoller.startPolling(PacketBuilder.packet50, parent.host.new QueryCheckHandler(), new long[]{3000, 3000, 3000});
				} else {
					parent.host.appendLog("正在读的购电卡与您选择的户号不一致，请确认您使用的是正确的购电卡！");
					DialogHelper.showSingleButtonDialog(parent.host.context, "正在读的购电卡与您选择的户号不一致，请确认您使用的是正确的购电卡！", null);
				}
			}
		} else {
			parent.host.appendLog("查询用户信息失败！" + result);
			DialogHelper.showSingleButtonDialog(parent.host.context, "查询用户信息失败！" + result, null);
		}
	}
}
