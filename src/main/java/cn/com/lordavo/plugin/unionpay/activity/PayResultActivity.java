/*
 * Shows the final payment screen for the order in Configure.orderInfoEntity and returns "0000"
 * when the user confirms. initData binds the views and sets a default success text, and
 * setupListeners fills in the title and amount and picks the outcome: respCode "1020" shows the
 * processing panel with its icon and text, and any other code shows the success icon and text. The
 * first back press is held off, which leaves the confirm button as the way out.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.DrawableIds;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity {

	private LinearLayout successLayout;
	/**
	 * Bound to the processing panel, which is shown only for respCode "1020".
	 */
	private LinearLayout failLayout;
	private ImageView resultIcon;
	private TextView resultText;
	private Button confirmButton;

	/**
	 * orderAmountText receives the formatted amount, while amountText receives the order's
	 * getOpenTime() value.
	 */
	private TextView orderAmountText;
	private TextView amountText;

	@Override
	protected final String getLayoutId() {
		return LayoutIds.payResultActivityLayout;
	}

	@Override
	protected final void initView(Bundle savedInstanceState) {
	}

	@Override
	protected final void initData() {
		successLayout = (LinearLayout) findViewById(ResourceLookup.viewId(
				ViewIds.payResultSuccessLayout, this));
		failLayout = (LinearLayout) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultProcessingLayout, this));
		resultIcon = (ImageView) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultCardMsgImage, this));
		resultText = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultCardMsgText, this));
		// This default text stays when Configure.orderInfoEntity is null, because setupListeners
		// then changes nothing.
		resultText.setText(ResourceLookup.stringId(
				StringIds.paySucResultSuccessText, this));
		confirmButton = (Button) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultDoneButton, this));
		confirmButton.setOnClickListener(this);

		amountText = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultMerchantNameText, this));
		orderAmountText = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.paySucResultAmountText, this));
	}

	@Override
	protected final void setupListeners() {
		// The success panel is always made visible; for "1020" the processing panel is shown
		// alongside it.
		successLayout.setVisibility(View.VISIBLE);
		failLayout.setVisibility(View.GONE);
		if (Configure.orderInfoEntity != null) {
			amountText.setText(Configure.orderInfoEntity.getOpenTime());
			// Built as StringUtils.formatAmount of getMerchantOrderAmt followed by the yuan string
			// resource.
			orderAmountText.setText(new StringBuilder(StringUtils
					.formatAmount(Configure.orderInfoEntity
							.getMerchantOrderAmt())).append(
					getResources().getString(
							ResourceLookup.stringId(
									StringIds.payTypeSwitchYuanText, this)))
					.toString());
			if("1020".equals(Configure.orderInfoEntity.getRespCode())) {
				failLayout.setVisibility(View.VISIBLE);
				resultIcon.setImageResource(ResourceLookup.drawableId(
						DrawableIds.iconPayTreatment, this));
				resultText.setText(ResourceLookup.stringId(
						StringIds.paySucResultProcessingText, this));
			} else {
				//银行卡或会员卡成功，开通成功
				resultIcon.setImageResource(ResourceLookup.drawableId(
						DrawableIds.iconPaySuccessPage, this));
				resultText.setText(ResourceLookup.stringId(
						StringIds.paySucResultSuccessText, this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Confirm finishes with "0000" whatever respCode was, including the processing case.
			finishWithResult("0000");
		} else {
			super.onClick(v);
		}
	}
	
	
	/**
	 * 不使用物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press (repeat count zero) returns false without calling super, so the
		// default back handling is not started here; other keys and repeated events go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nothing extra goes into the bundle, since setupListeners fills the screen again from the
		// static order entity.
		super.onSaveInstanceState(outState);
		// 不保存状态
	}

}
