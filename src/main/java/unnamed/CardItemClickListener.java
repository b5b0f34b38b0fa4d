/*
 * Reacts to a tap on a user row in the card purchase list. The tapped user is stored as the tag of
 * the three action buttons, and their click listeners are attached. The adapter's selection state
 * for the row then decides which buttons show and what the buy button does.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

/**
 * 列表项点击监听器。
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
	final ReadCardPurchaseView host;

	CardItemClickListener(ReadCardPurchaseView host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception while tagging or attaching listeners is swallowed, so the visibility
		// switch below still runs.
		try {
			host.buyButton.setTag((ReadUserInfo) host.adapter.getItem(position));
			host.readerBuyButton.setTag((ReadUserInfo) host.adapter.getItem(position));
			host.writeCardButton.setTag((ReadUserInfo) host.adapter.getItem(position));
			host.buyButton.setOnClickListener(host.new BuyClickListener());
			host.readerBuyButton.setOnClickListener(host.new ReaderPurchaseListener());
			host.writeCardButton.setOnClickListener(host.new WriteCardListener());
		} catch (Exception e) {
		}
		ReadUserInfo item = (ReadUserInfo) host.adapter.getItem(position);
		// selectItem yields the state code the switch dispatches on; notifyDataSetChanged redraws
		// the list so the new selection shows.
		int state = host.adapter.selectItem(position);
		host.adapter.notifyDataSetChanged();
		// States 10 and 12 show all three buttons, 11 shows only the buy button, 13 hides only the
		// buy button, and any other value hides all three.
		switch (state) {
			case 10:
				host.buyButton.setVisibility(View.VISIBLE);
				host.readerBuyButton.setVisibility(View.VISIBLE);
				host.writeCardButton.setVisibility(View.VISIBLE);
				host.buyButton.setText("开始购电");
				// Setting the buy listener again keeps it in place even if the try block above
				// stopped part-way.
				host.buyButton.setOnClickListener(host.new BuyClickListener());
				break;

			case 11:
				host.buyButton.setVisibility(View.VISIBLE);
				host.readerBuyButton.setVisibility(View.GONE);
				host.writeCardButton.setVisibility(View.GONE);
				host.buyButton.setText("开始购电");
				host.buyButton.setOnClickListener(host.new BuyClickListener());
				break;

			case 12:
				host.buyButton.setVisibility(View.VISIBLE);
				host.readerBuyButton.setVisibility(View.VISIBLE);
				host.writeCardButton.setVisibility(View.VISIBLE);
				// The buy button becomes an online-purchase application only when REQUEST_STATUS
				// is REQUEST_STATUS_SUPPORT and PREPAYMODE is not PREPAYMODE_NOTCAIJI; otherwise
				// only that button is hidden.
				if (TextUtils.equals(item.REQUEST_STATUS, ReadUserInfo.REQUEST_STATUS_SUPPORT)
						&& !TextUtils.equals(item.PREPAYMODE, ReadUserInfo.PREPAYMODE_NOTCAIJI)) {
					host.buyButton.setText("申请网上购电");
					host.buyButton.setOnClickListener(host.new UserQueryListener());
				} else {
					host.buyButton.setVisibility(View.GONE);
				}
				break;

			case 13:
				host.buyButton.setVisibility(View.GONE);
				host.readerBuyButton.setVisibility(View.VISIBLE);
				host.writeCardButton.setVisibility(View.VISIBLE);
				break;

			default:
				host.buyButton.setVisibility(View.GONE);
				host.readerBuyButton.setVisibility(View.GONE);
				host.writeCardButton.setVisibility(View.GONE);
				break;
		}
	}
}
