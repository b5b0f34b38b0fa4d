/*
 * Caches the title text and two buttons of one list row, along with the OptionAdapter that created
 * it.
 */
package cn.com.lordavo.plugin.unionpay.keyboard;

import android.widget.Button;
import android.widget.TextView;

 /**
 * 定义View持有类，持有列表项类型的View对象
 * 
 */
final class ViewHolder {
	public TextView titleView;
	public Button firstButton;
	public Button secondButton;
	/**
	 * 所属适配器
	 */
	final OptionAdapter adapter;
	
	/**
	 * @param adapter 所属适配器
	 */
	ViewHolder(OptionAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
