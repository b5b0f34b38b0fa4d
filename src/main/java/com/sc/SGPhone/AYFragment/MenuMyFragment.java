/*
 * Personal menu fragment that builds six tiles from parallel arrays and opens the matching
 * activity when a tile is tapped. Position i ties together itemIds, the tile's drawable,
 * itemTitles and itemTargets, so the arrays must keep the same length and order. Tile icons come
 * from theme attributes through the host BaseActivity, so the fragment must be attached to one.
 */
package com.sc.SGPhone.AYFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.AYActivicy.MyApplyAMainActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.MyHistoryActivity;
import com.sc.SGPhone.AYActivicy.MyPayRecordActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Old.ReadCarActivity;

/**
 * 我的
 */
public class MenuMyFragment extends Fragment implements View.OnClickListener {
	private final int[] itemIds = new int[]{
			R.id.layout_item1,
			R.id.layout_item2,
			R.id.layout_item3,
			R.id.layout_item4,
			R.id.layout_item5,
			R.id.layout_item6,
	};
	/**
	 * Its length decides which tiles get an image, but the image itself comes from itemDrawables.
	 */
	private final int[] itemIcons = new int[]{
			R.drawable.icon_zhangshanggoudian_big2,
			R.drawable.icon_lishiyongdian_big2,
			R.drawable.icon_jiaofeijilu_big2,
			R.drawable.icon_yongdianshenqing_big2,
			R.drawable.icon_guzhangbaoxiu_big2,
			R.drawable.icon_yonghubangding_big2,
	};
	/**
	 * Sized from itemIds, which is already set because field initialisers run in declaration
	 * order.
	 */
	private Drawable[] itemDrawables = new Drawable[itemIds.length];
	private final String[] itemTitles = new String[]{
			"掌上购电",
			"历史用电",
			"账单查询",
			"业务申请",
			"故障报修",
			"用户绑定",
	};
	private final Class<?>[] itemTargets = new Class<?>[]{
			ReadCarActivity.class,
			MyHistoryActivity.class,
			MyPayRecordActivity.class,
			MyApplyAMainActivity.class,
			MyApplyFaultListActivity.class,
			MyConsBindActivity.class,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_my, null);
		// Each drawable is resolved from a theme attribute, so tile icons follow the current skin.
		itemDrawables[0] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu1);
		itemDrawables[1] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu2);
		itemDrawables[2] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu3);
		itemDrawables[3] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu4);
		itemDrawables[4] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu5);
		itemDrawables[5] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_my_menu6);
		for (int i = 0; i < itemIds.length; i++) {
			View layoutItem = view.findViewById(itemIds[i]);
			View viewItemImage = layoutItem.findViewById(R.id.view_image);
			TextView txtItemTitle = (TextView) layoutItem.findViewById(R.id.txt_title);
			layoutItem.setOnClickListener(MenuMyFragment.this);
			// An id past the end of the icon or title arrays gets a blank tile instead of an index
			// error; for example, a seventh id would get no image and no title.
			if (i < itemIcons.length) {
				viewItemImage.setBackgroundDrawable(itemDrawables[i]);
			} else {
				viewItemImage.setBackgroundDrawable(null);
			}
			if (i < itemTitles.length) {
				txtItemTitle.setText(itemTitles[i]);
			} else {
				txtItemTitle.setText(null);
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Linear search by view id that stops at the first match; a null target leaves the tap
		// with no effect.
		for (int i = 0; i < itemIds.length; i++) {
			if (itemIds[i] == v.getId()) { // 当前项目
				if (itemTargets[i] != null) {
					Intent intent = new Intent(getActivity(), itemTargets[i]);
					startActivity(intent);
				}
				break;
			}
		}
	}
}
