/*
 * Shows a list of business applications, each row built from an Intent that also serves as its
 * data record. buildApplyItems makes two Intents, one for each target screen, and stores display
 * values in the extras "img", "name" and "des". ApplyListAdapter reads those extras to fill each
 * row, and item clicks go to ApplyItemClickListener, which gets this activity. The applyItems list
 * is shared by the adapter and the static getApplyItems accessor.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sc.SGPhone.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyItemClickListener;

public class MyApplyAMainActivity extends BaseActivity {
	private BaseAdapter adapter;
	private ListView listView;
	private List<Intent> applyItems;

    /**
     * Returns the same list the adapter shows, so a list position maps straight to its Intent.
     */
    public static List getApplyItems(MyApplyAMainActivity activity) {
        return activity.applyItems;
    }

    /**
     * Order sets row order: the MyApplyBusiListActivity entry is row 0 and the MyConsBindActivity
     * entry is row 1.
     */
    private List<Intent> buildApplyItems() {
		List<Intent> items = new ArrayList<Intent>();

		Intent intent1 = new Intent(this, MyApplyBusiListActivity.class);
		intent1.putExtra("img", R.drawable.icon_yongdianshenqing_big2);
		intent1.putExtra("name", "用电申请");
		intent1.putExtra("des", "在线办理用电申请业务");

		Intent intent2 = new Intent(this, MyConsBindActivity.class);
		intent2.putExtra("img", R.drawable.icon_zhangshanggoudian_big2);
		intent2.putExtra("name", "网上购电申请");
		intent2.putExtra("des", "智能电表用户申请开通网上购电远程下发业务");
		// Only the second entry carries this flag for MyConsBindActivity.
		intent2.putExtra(MyConsBindActivity.APPLY_MODE_KEY, true);

		items.add(intent1);
		items.add(intent2);

		return items;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_apply_amain);

		this.setTitle("业务申请");

		listView = (ListView) this.findViewById(R.id.lv_main);
		applyItems = this.buildApplyItems();
		adapter = new ApplyListAdapter(applyItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ApplyItemClickListener(this));
	}

	class ApplyListAdapter extends BaseAdapter {
		List<Intent> items;

		public ApplyListAdapter(List<Intent> items) {
			super();
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list shows as empty instead of failing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids; the id is the position itself.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			// A new row view is inflated on every call and convertView is never used.
			View apply_amain_item_view = inflater.inflate(
					R.layout.listview_apply_amain, null);

			ImageView imageview = (ImageView) apply_amain_item_view
					.findViewById(R.id.imageView);
			TextView text_view_name = (TextView) apply_amain_item_view
					.findViewById(R.id.txt_name);
			TextView text_view_des = (TextView) apply_amain_item_view
					.findViewById(R.id.txt_description);

			Intent item = items.get(position);

			// Falls back to a default icon when the Intent has no "img" extra.
			int img = item.getIntExtra("img",
					R.drawable.icon_bangzhuzhongxin_big2);
			String name = item.getStringExtra("name");
			String description = item.getStringExtra("des");

			imageview.setBackgroundResource(img);
			text_view_name.setText(name);
			text_view_des.setText(description);
			return apply_amain_item_view;
		}
	}
}
