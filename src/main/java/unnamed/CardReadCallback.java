/*
 * Receives the result of reading the purchase card and starts the follow-up terminal query through
 * RetryPoller. A successful read with a non-empty expiry field builds packet 41 from the card and
 * the user's resolved organisation code. If that field has no non-zero digit, the query runs with
 * 1-second gaps and its reply is ignored. Otherwise it runs with 3-second gaps, and
 * CardQueryResultCallback compares user numbers. The string onResult hands a reply to
 * RechargeCallback.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;

public class CardReadCallback implements ResultCallback, RetryPoller.ResultListener {
	final ReadCardPurchaseView host;
	private SetPayCarActivity payCar;

	private final ReadUserInfo userInfo;

	CardReadCallback(ReadCardPurchaseView host, ReadUserInfo userInfo) {
		this.host = host;

		this.userInfo = userInfo;
	}

	// 读卡测试界面的补写卡报文（52）返回：同充值写卡
	public CardReadCallback(SetPayCarActivity payCar) {
		// host and userInfo stay null in this form, so only the string onResult can be used; the
		// code-based path dereferences host.
		this(null, null);
		this.payCar = payCar;
	}

	public void onResult(String result) {
		new RechargeCallback(payCar, null).onResult(result);
	}

	@Override
	public void onResult(int code, String message) {
		if (code == 1) {
			// 读取卡信息。
			CardInfo cardData = host.fileDownloader.getCardData();
			if (cardData.getCardExpiry() == null || cardData.getCardExpiry().length() < 1) {
				DialogHelper.showSingleButtonDialog(host.context, "读取卡信息失败，请重试！", null);
			} else {

				// An expiry field without a non-zero digit is reported as a card not yet inserted
				// in the meter.
				if (!PacketBuilder.hasNonZeroDigits(cardData.getCardExpiry())) {
					DialogHelper.showSingleButtonDialog(host.context, "您的电卡还没未插表，请先插卡再购电！" + cardData, null);
					// 查询结果不作处理。
					RetryPoller.startPolling(PacketBuilder.buildPacket41(cardData, OrgCodeResolver.resolveOrgCode(userInfo.CONS_ORG, userInfo.CONS_KGORGNO)),
							new IgnoreResultCallback(this), new long[]{1000L, 1000L, 1000L});
				} else {
					// 查询卡中实际附带的用户信息，以确认当前购电卡是否与当前选择的用户一致。
					RetryPoller.startPolling(PacketBuilder.buildPacket41(cardData, OrgCodeResolver.resolveOrgCode(userInfo.CONS_ORG, userInfo.CONS_KGORGNO)),
							new CardQueryResultCallback(this, userInfo), new long[]{3000L, 3000L, 3000L});
				}
			}
		} else {
			DialogHelper.showSingleButtonDialog(host.context, message, null);
		}
	}
}
