/*
 * Supplies list rows from a raw list whose elements are read as PayParams. Each row shows the
 * merchant number as its title, plus two buttons whose background icon appears when the order
 * number or the amount equals "1". Rows are recycled, and each inflated view keeps a ViewHolder in
 * its tag so the view lookups run once per view.
 */
package cn.com.lordavo.plugin.unionpay.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import cn.com.lordavo.plugin.unionpay.entity.PayParams;
import cn.com.lordavo.plugin.unionpay.system.DrawableIds;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

/**
 * 定义列表适配器，生成可选支持银行列表中每行项的显示效果
 * 
 */
public final class OptionAdapter extends BaseAdapter {

	/**上下文对象**/
	private Context context;
	/**页面布局装载器**/
	private LayoutInflater inflater;
	@SuppressWarnings("rawtypes")
	private List items;
	
	@SuppressWarnings("rawtypes")
	public OptionAdapter(Context context,List items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public final int getCount() {
		// items must be non-null, and its size is the row count.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id stays with its item only while the list order
		// is unchanged.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no view to reuse; the layout and view ids are resolved
		// at runtime through ResourceLookup.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceLookup.getLayoutId(
					LayoutIds.supportCardAdapterItemLayout,
					context), null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(ResourceLookup.getIdResId(
							ViewIds.supportCardBankNameText, context));
			holder.firstButton = (Button) convertView
					.findViewById(ResourceLookup.getIdResId(
							ViewIds.supportCardCreditCardCheckBox, context));
			holder.secondButton = (Button) convertView
					.findViewById(ResourceLookup.getIdResId(
							ViewIds.supportCardDebitCardCheckBox, context));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 根据列表绑定数据进行显示
		holder.titleView.setText(((PayParams)items.get(position)).getMerchantNo());
		
		// Both branches set the background so a recycled row never keeps the icon from the item it
		// showed before.
		if ("1".equals(((PayParams)items.get(position)).getOrderNo())) {
			holder.firstButton.setBackgroundResource(ResourceLookup.getDrawableId(
					DrawableIds.supportCardPageIcon, context));
		} else {
			holder.firstButton.setBackgroundDrawable(null);
		}
		if ("1".equals(((PayParams)items.get(position)).getAmount())) {
			holder.secondButton.setBackgroundResource(ResourceLookup.getDrawableId(
					DrawableIds.supportCardPageIcon, context));
		} else {
			holder.secondButton.setBackgroundDrawable(null);
		}
		return convertView;
	}

}
