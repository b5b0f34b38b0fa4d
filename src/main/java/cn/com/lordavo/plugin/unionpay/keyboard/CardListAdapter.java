/*
 * List adapter for saved cards. Each row is a plain text view showing the token, card-type name
 * and user id. Tapping a row posts message code 1 with that card to the given handler, which is
 * the code PayBankCardHandler treats as a card selection.
 */
package cn.com.lordavo.plugin.unionpay.keyboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.entity.SessionInfo;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

import java.util.List;

/**
 * 已保存银行卡的弹出列表，点击一行向 handler 发送 what=1、obj=该卡的消息.
 */
public final class CardListAdapter extends BaseAdapter {
	private final Context context;
	private final Handler handler;
	@SuppressWarnings("rawtypes")
	private final List items;

	@SuppressWarnings("rawtypes")
	public CardListAdapter(Context context, Handler handler, List items) {
		this.context = context;
		this.handler = handler;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the popup shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is already a text view; otherwise a new one is
		// created.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(20, 20, 20, 20);
		final SessionInfo card = (SessionInfo) items.get(position);
		row.setText(card.getToken() + " " + StringUtils.cardTypeName(card.getDeviceId()) + " (" + card.getUserId() + ")");
		// The click listener is replaced on every bind, so a recycled row posts the card for its
		// current position and not for an earlier one.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(1, card).sendToTarget();
			}
		});
		return row;
	}
}
