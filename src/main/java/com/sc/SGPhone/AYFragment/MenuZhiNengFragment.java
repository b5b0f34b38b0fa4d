/*
 * Smart-services menu fragment with five tiles built from parallel arrays, in the same pattern as
 * the other menu fragments. The tiles 公共信息服务 and 充电桩 have null targets, so tapping them does
 * nothing. The others start ServeBoxActivity or WebActivity with extras chosen by title.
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
import com.sc.SGPhone.AYActivicy.ServeBoxActivity;
import com.sc.SGPhone.AYActivicy.WebActivity;

/**
 * 智能
 */
public class MenuZhiNengFragment extends Fragment implements View.OnClickListener {
	private final int[] itemIds = new int[]{
			R.id.layout_item1,
			R.id.layout_item2,
			R.id.layout_item3,
			R.id.layout_item4,
			R.id.layout_item5,
	};
	private final int[] itemIcons = new int[]{
			R.drawable.icon_gonggongxinxi_big2,
			R.drawable.icon_yongdianchangshi_big2,
			R.drawable.icon_zhinengdianbiao_big2,
			R.drawable.icon_news_big2,
			R.drawable.icon_chongdianzhuang_big_disabled,
	};
	/**
	 * Sized from itemIds, which is declared earlier, so it has exactly five slots, filled in
	 * onCreateView.
	 */
	private Drawable[] itemDrawables = new Drawable[itemIds.length];
	private final String[] itemTitles = new String[]{
			"公共信息服务",
			"用电常识",
			"智能电表",
			"新闻资讯",
			"充电桩",
	};
	/**
	 * A null entry marks a tile that is shown but opens nothing.
	 */
	private final Class<?>[] itemTargets = new Class<?>[]{
			null,
			ServeBoxActivity.class,
			ServeBoxActivity.class,
			WebActivity.class,
			null,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_zhineng, null);
		// Icons come from theme attributes, so they change with the skin.
		itemDrawables[0] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_zhineng_menu1);
		itemDrawables[1] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_zhineng_menu2);
		itemDrawables[2] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_zhineng_menu3);
		itemDrawables[3] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_zhineng_menu4);
		itemDrawables[4] = ((BaseActivity)getActivity()).getAttrDrawable(R.attr.icon_zhineng_menu5);

		for (int i = 0; i < itemIds.length; i++) {
			View layoutItem = view.findViewById(itemIds[i]);
			View viewItemImage = layoutItem.findViewById(R.id.view_image);
			TextView txtItemTitle = (TextView) layoutItem.findViewById(R.id.txt_title);
			layoutItem.setOnClickListener(MenuZhiNengFragment.this);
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
					// 用电常识 sends type 3 and 智能电表 sends type 2; the match is on exact title text.
					if(itemTargets[i].equals(ServeBoxActivity.class)){
						if(itemTitles[i].equals("用电常识")){
							intent.putExtra("type", 3);
						}else if(itemTitles[i].equals("智能电表")){
							intent.putExtra("type", 2);
						}
					}else if(itemTargets[i].equals(WebActivity.class)){
						if(itemTitles[i].equals("新闻资讯")){
							intent.putExtra("url", "http://portal.example/app/news-list.jsp");
							intent.putExtra("title", itemTitles[i]);
						}
					}
					startActivity(intent);
				}
				// Stops at the first id match, including tiles whose target is null.
				break;
			}
		}
	}
}
