/*
 * Drives a UnionPay purchase in two steps. onClick validates the amount, builds a
 * SaveElectricOrder request from the selected user's data and runs it through RequestTask. This
 * object both builds the HTTP request (createRequest) and receives the reply (onResult). onResult
 * checks the order reply and, on success, copies the merchant fields into a LanchPay request that
 * it hands to the plugin's LoadingActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;

import com.sc.SGPhone.AYElec.bean.LanchPayBean;
import com.sc.SGPhone.AYElec.bean.SaveElectricOrderBean;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 开始支付：生成购电订单（POST unionpay/saveorder），再启动银联支付插件（requestCode 100）
public class UnionPayClickListener implements View.OnClickListener, RequestTask.RequestBuilder, RequestTask.ResultListener {
	/**
	 * Base of the REST services; createRequest appends "unionpay/saveorder" to it.
	 */
	private final String baseUrl = "http://203.0.113.10/appv2/services/rest/";
	final ZFSelectTypeMainActivity activity;

	public UnionPayClickListener(ZFSelectTypeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		int amount = 0;
		try {
			// Text that isn't a whole number, such as "12.5" or an empty field, leaves amount at
			// 0.
			amount = Integer.parseInt(ZFSelectTypeMainActivity.getAmountInput(activity).getText().toString().trim());
		} catch (Exception e) {
		}
		// Rejects zero and negative amounts before any request is made.
		if (amount <= 0) {
			DialogHelper.showSingleButtonDialog(ZFSelectTypeMainActivity.getContext(activity), "请输入正确的购电金额！", null);
			return;
		}
		ReadUserInfo userInfo = ZFSelectTypeMainActivity.getUserInfo(activity);
		SaveElectricOrderBean order = new SaveElectricOrderBean();
		order.setApplication("SaveElectricOrder.Req");
		order.setVersion("1.0.0");
		// Picks the organisation code from the user's CONS_ORG and CONS_KGORGNO through
		// OrgCodeResolver.
		order.setElectricCode(OrgCodeResolver.resolveOrgCode(userInfo.CONS_ORG, userInfo.CONS_KGORGNO));
		order.setUserNumber(userInfo.CONS_NO);
		order.setUserName(userInfo.CONS_NAME == null ? "" : userInfo.CONS_NAME);
		// "0" when the activity is in hand-pay mode, otherwise "1".
		order.setHasCardReader(ZFSelectTypeMainActivity.isHandPay(activity) ? "0" : "1");
		order.setTransType(userInfo.transType == null ? "01" : userInfo.transType);
		// Converts yuan to fen: an input of 50 is sent as "5000".
		order.setAmount(String.valueOf(amount * 100)); // 分
		order.setMobile(AyUser.getUSER_NO() == null ? "" : AyUser.getUSER_NO());
		order.setSign("");
		order.setOrderSources("android");
		order.setPayChannel("unionpay");
		order.setPageEndUrl("");
		// On the failure path, onResult closes the progress dialog opened here.
		ProgressDialogHelper.showProgress(ZFSelectTypeMainActivity.getContext(activity));
		new RequestTask(this, this).execute(SaveElectricOrderBean.GetXml(order));
	}

	@Override
	public HttpRequest createRequest(String... params) {
		// params[0] is the order XML that onClick passed to execute.
		return QueryClickListener.post(baseUrl + "unionpay/saveorder", params[0]);
	}

	@Override
	public void onResult(String result) {
		SaveElectricOrderBean order = result == null ? null : SaveElectricOrderBean.GetParserXml(result);
		// Fails on an unreadable reply and on any respCode other than "0000". The server's
		// description is appended only when a reply was parsed.
		if (order == null || !"0000".equals(order.getRespCode())) {
			ProgressDialogHelper.closeDialog();
			DialogHelper.showSingleButtonDialog(ZFSelectTypeMainActivity.getContext(activity),
					"生成购电订单失败！" + (order == null ? "" : order.getRespDesc()), null);
			return;
		}
		LanchPayBean lanchPay = new LanchPayBean();
		lanchPay.setApplication("LanchPay.Req");
		lanchPay.setSign(order.getMerchantSign());
		lanchPay.setMerchantId(order.getMerchantId());
		lanchPay.setMerchantOrderId(order.getMerchantOrderId());
		lanchPay.setMerchantOrderTime(order.getMerchantOrderTime());
		lanchPay.setSubMerchantId(order.getSubMerchantId());

		// The LanchPay XML and ServerType 1 travel in a bundle under the extra key "bundler". The
		// plugin's result comes back to the activity with request code 100.
		Bundle bundle = new Bundle();
		bundle.putInt("ServerType", 1);
		bundle.putString("xml", LanchPayBean.GetXml(lanchPay));
		Intent intent = new Intent(activity, LoadingActivity.class);
		intent.putExtra("bundler", bundle);
		activity.startActivityForResult(intent, 100);
	}
}
