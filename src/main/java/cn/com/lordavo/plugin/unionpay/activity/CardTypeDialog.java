/*
 * Builds a white text view from the global order entity and shows it in a popup directly below the
 * given anchor. When no order is set, the popup still appears, but with no text.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

/**
 * 订单详情弹出框，显示在标题栏下方.
 */
final class CardTypeDialog {

	final void show(PayBankCardActivity activity, RelativeLayout anchor) {
		TextView detail = new TextView(activity);
		detail.setPadding(30, 30, 30, 30);
		detail.setBackgroundColor(0xFFFFFFFF);
		if (Configure.orderInfoEntity != null) {
			detail.setText("商户名称：" + Configure.orderInfoEntity.getOpenTime()
					+ "\n订单编号：" + Configure.orderInfoEntity.getMerchantOrderId()
					+ "\n订单时间：" + Configure.orderInfoEntity.getMerchantOrderTime()
					+ "\n订单金额：" + StringUtils.formatAmount(Configure.orderInfoEntity.getMerchantOrderAmt()) + "元");
		}
		// Passing true makes the popup focusable. Together with outside touches being enabled and
		// a background drawable being set, this lets a tap outside close it.
		PopupWindow popup = new PopupWindow(detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.showAsDropDown(anchor, 0, 0);
	}
}
