/*
 * Service menu fragment built the same way as the personal menu: six tiles from parallel arrays,
 * with icons taken from theme attributes of the host BaseActivity. A tap finds the tile by view id
 * and starts its target activity. Extras are chosen by the tile's title, so one activity can serve
 * several tiles.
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
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServeAboutActivity;
import com.sc.SGPhone.AYActivicy.ServeBoxActivity;
import com.sc.SGPhone.AYActivicy.ServeCutNoticeActivity;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;
import com.sc.SGPhone.AYActivicy.WebActivity;

/**
 * 服务
 */
public class MenuServeFragment extends Fragment implements View.OnClickListener {
	private final int[] itemIds = new int[]{
			R.id.layout_item1,
			R.id.layout_item2,
			R.id.layout_item3,
			R.id.layout_item4,
			R.id.layout_item5,
			R.id.layout_item6,
	};
	private final int[] itemIcons = new int[]{
			R.drawable.icon_dianjiazhengce_big2,
			R.drawable.icon_fuwuzhinan_big2,
			R.drawable.icon_tingdiangonggao_big2,
			R.drawable.icon_wenti_big2,
			R.drawable.icon_bangzhuzhongxin_big2,
			R.drawable.icon_yingyewangdian_big2,
	};
	private Drawable[] itemDrawables = new Drawable[itemIds.length];
	private final String[] itemTitles = new String[]{
			"电价政策",
			"服务指南",
			"停电公告",
			"常见问题",
			"关于",
			"营业网点",
	};
	/**
	 * ServeBoxActivity serves two tiles, and onClick tells them apart by title.
	 */
	private final Class<?>[] itemTargets = new Class<?>[]{
			ServeBoxActivity.class,
			ServeBoxActivity.class,
			ServeCutNoticeActivity.class,
			WebActivity.class,
			ServeAboutActivity.class,
			ServeMapActivity.class,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_serve, null);
		// Resolved from theme attributes in tile order; these, not the fixed itemIcons resources,
		// are what the tiles show.
		itemDrawables[0] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu1);
		itemDrawables[1] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu2);
		itemDrawables[2] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu3);
		itemDrawables[3] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu4);
		itemDrawables[4] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu5);
		itemDrawables[5] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_serve_menu6);

		for (int i = 0; i < itemIds.length; i++) {
			View layoutItem = view.findViewById(itemIds[i]);
			View viewItemImage = layoutItem.findViewById(R.id.view_image);
			TextView txtItemTitle = (TextView) layoutItem.findViewById(R.id.txt_title);
			layoutItem.setOnClickListener(MenuServeFragment.this);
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
		for (int i = 0; i < itemIds.length; i++) {
			if (itemIds[i] == v.getId()) { // 当前项目
				if (itemTargets[i] != null) {
					Intent intent = new Intent(getActivity(), itemTargets[i]);
					// Extras depend on the exact title text, so renaming an entry in itemTitles
					// drops its extra. 电价政策 sends type 1 and 服务指南 sends type 4.
					if(itemTargets[i].equals(ServeBoxActivity.class)){
						if(itemTitles[i].equals("电价政策")){
							intent.putExtra("type", 1);
						}else if(itemTitles[i].equals("服务指南")){
							intent.putExtra("type", 4);
						}
					}else{
						// Every other target reaches this branch; only 常见问题 gets a url and a
						// title, while 停电公告, 关于 and 营业网点 start with no extras.
						if(itemTitles[i].equals("常见问题")){
							intent.putExtra("url", "http://portal.example/app/cjwt.html");
							intent.putExtra("title", itemTitles[i]);
						}
					}
					startActivity(intent);
				}
				break;
			}
		}
	}
}
