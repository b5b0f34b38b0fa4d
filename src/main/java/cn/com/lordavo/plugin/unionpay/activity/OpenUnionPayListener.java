/*
 * Dialog button listener whose behaviour depends on which constructor built it. When built from
 * the verification screen, it passes the stored card and open-order fields to openPayOnline. When
 * built from the bank card screen, it joins the card entity and global order fields into a query
 * string and encrypts that string with a 3DES key into a URL on the plugin server. It then starts
 * the web view activity for a result, with the same fields as extras.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lordavo.plugin.unionpay.crypto.TripleDes;
import cn.com.lordavo.plugin.unionpay.entity.QueryPayKeyEntity;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.CryptoUtil;
import cn.com.lordavo.plugin.unionpay.system.HttpEngine;

/**
 * “现在开通”：打开银联在线支付开通页面.
 */
final class OpenUnionPayListener implements DialogInterface.OnClickListener {
	/**
	 * Only one constructor's group of fields is filled; the other group stays null, and a non-null
	 * verifyActivity selects the first mode.
	 */
	private PayBankCardActivity payActivity;
	private QueryPayKeyEntity cardInfo;
	private VerifyBankCardActivity verifyActivity;
	private String cardNo;
	private String openTime;
	private String openOrderId;
	private String merchantId;

	OpenUnionPayListener(PayBankCardActivity activity, QueryPayKeyEntity entity) {
		payActivity = activity;
		cardInfo = entity;
	}

	OpenUnionPayListener(VerifyBankCardActivity activity, String cardNo, String openTime, String openOrderId, String merchantId) {
		verifyActivity = activity;
		this.cardNo = cardNo;
		this.openTime = openTime;
		this.openOrderId = openOrderId;
		this.merchantId = merchantId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (verifyActivity != null) {
			verifyActivity.openPayOnline(cardNo, openTime, openOrderId, merchantId);
			return;
		}
		// A missing save id is sent as an empty string, both in the encrypted data and in the
		// intent extra, rather than as the text "null".
		String saveId = cardInfo.getSaveId() == null ? "" : cardInfo.getSaveId();
		String data = "merchantId=" + cardInfo.getMerchantId() + "&openOrderId=" + cardInfo.getOpenOrderId() + "&openTime="
				+ cardInfo.getOpenTime() + "&cardNo=" + cardInfo.getCardNo() + "&saveId=" + saveId + "&merchantOrderId="
				+ Configure.orderInfoEntity.getMerchantOrderId() + "&merchantOrderTime=" + Configure.orderInfoEntity.getMerchantOrderTime();
		try {
			// serverUrl lets the unionpay.server system property replace the scheme, host and port
			// of the configured base address before the action path is appended.
			String url = HttpEngine.serverUrl(Configure.UrlServer) + "user/openPayOnline.action?pubVersion=1.0.0&data="
					+ CryptoUtil.encryptWithDesKey(TripleDes.generateKey2(), data);
			Intent intent = new Intent(payActivity, CPWebViewActivity.class);
			intent.putExtra("saveId", saveId);
			intent.putExtra("merchantId", cardInfo.getMerchantId());
			intent.putExtra("openOrderId", cardInfo.getOpenOrderId());
			intent.putExtra("openTime", cardInfo.getOpenTime());
			intent.putExtra("cardNo", cardInfo.getCardNo());
			intent.putExtra("isPwd", cardInfo.getPayPwdStatus());
			intent.putExtra("pageType", "101");
			// The entity itself is attached under the verification screen's extra key, next to its
			// separate fields.
			intent.putExtra(VerifyBankCardActivity.QUERY_PAY_KEY_EXTRA, cardInfo);
			intent.putExtra("url", url);
			// The result comes back to payActivity under request code 123.
			payActivity.startActivityForResult(intent, 123);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
