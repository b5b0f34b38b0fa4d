/*
 * Adapter for bill rows given as string maps; whether a row has a usable charge_date decides if it
 * shows a payment or an arrears entry. Row views are inflated once and reused through convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;

import java.util.List;
import java.util.Map;

/** 账单信息列表：欠费账单显示月份和欠费金额，缴费记录显示缴费日期和金额 */
public class ConsOrderAdapter extends BaseAdapter {
	private final Context context;
	private final List<Map<String, String>> list;

	public ConsOrderAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_consorder, null);
		Map<String, String> order = list.get(position);
		TextView date = (TextView) convertView.findViewById(R.id.txt_charge_date);
		TextView amt = (TextView) convertView.findViewById(R.id.txt_rcv_amt);
		String chargeDate = order.get("charge_date");
		// A missing date, or one shorter than 8 characters, falls back to the arrears text built
		// from rcvbl_ym and owe_amt.
		if (chargeDate == null || chargeDate.length() < 8) {
			date.setText("账单月份：" + order.get("rcvbl_ym"));
			amt.setText("欠费金额：" + order.get("owe_amt") + "元");
		} else {
			// The first eight characters are split 4-2-2 with dashes, e.g. 12345678 is shown as
			// 1234-56-78.
			date.setText("缴费日期：" + chargeDate.substring(0, 4) + "-" + chargeDate.substring(4, 6) + "-"
					+ chargeDate.substring(6, 8));
			amt.setText("缴费金额：" + order.get("rcv_amt") + "元");
		}
		return convertView;
	}
}
