/*
 * Shows power-cut notices in three tabs, each backed by its own lazily created CutNoticeFragment
 * placed in the same frame. A tab click goes through onTabSelected, which gates the attention tab
 * on login, records the previous and current tab ids, restyles the tab views and swaps the
 * fragment. On create, a logged-out user lands on the first tab, while a logged-in user instead
 * triggers a notice query whose callback receives this activity. selectTab lets other classes
 * drive the same selection path.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.sc.SGPhone.R;
import com.sc.SGPhone.AYFragment.CutNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CutNoticeCallback;
import unnamed.FragmentHelper;
import unnamed.FragmentTransactionBase;
import unnamed.LoginDialogClickListener;
import unnamed.NoticeApi;
import unnamed.UserManager;

/**
 * 停电公告
 */
public class ServeCutNoticeActivity extends BaseActivity implements View.OnClickListener {
	
	public List<View> tabViews = new ArrayList<View>();
	/**
	 * previousId holds the tab selected before the latest selection, and showFragment compares it
	 * with the new tab to decide whether to reload; both start at 0, so the first selection never
	 * reloads.
	 */
	int previousId, selectedId;
	Context context;
	CutNoticeFragment planFragment, searchFragment, attentionFragment;
	UserManager loginManager;

	public static void selectTab(ServeCutNoticeActivity activity, int id) {
		activity.onTabSelected(id);
	}

	private void onTabSelected(int tabId) {
		// the attention tab requires a logged-in user
		if (!loginManager.isLoggedIn() && tabId == R.id.btn_cut_attention) {
			showConfirmDialog("访问该功能需要登录，是否立即跳转？", new LoginDialogClickListener(this));
			return;
		}
		// previousId must be copied before selectedId is overwritten; after this, a second click
		// on the same tab leaves previousId equal to tabId.
		previousId = selectedId;
		selectedId = tabId;
		updateTabStyles(tabId);
		showFragment(tabId);
	}

	@SuppressWarnings("deprecation")
	private void updateTabStyles(int tabId) {
		for (View v : tabViews) {
			Button b = (Button) v.findViewById(R.id.view_btn);
			View line = v.findViewById(R.id.view_line);
			View line2 = v.findViewById(R.id.view_line2);
			// Matches on the tab container's id, the same views added in onCreate, while the
			// button and both lines are children looked up inside it.
			if (tabId == v.getId()) {
				b.setTextColor(getAttrColor(R.attr.color_text_textbtn));
				line.setBackgroundColor(getAttrColor(R.attr.color_text_textbtn));
				line2.setBackgroundColor(getAttrColor(R.attr.color_text_textbtn));
			} else {
				b.setTextColor(0xFF000000);
				line.setBackgroundDrawable(b.getBackground());
				line2.setBackgroundColor(Color.parseColor("#CCCCCC"));
			}
		}
	}

	private void showFragment(int tabId) {
		FragmentHelper fh = getFragmentHelper();
		FragmentTransactionBase tb = fh.getTransaction();
		List<Fragment> list = fh.getFragments();
		// Every attached fragment is removed first (the list may be null before any were added),
		// so only the chosen tab's fragment remains in frame_cut.
		if (list != null) {
			for (Fragment fragment : list) {
				tb.remove(fragment);
			}
		}
		Bundle bundle = new Bundle();

		switch (tabId) {
		case R.id.btn_cut_plan:
			if (planFragment == null) {
				planFragment = new CutNoticeFragment();
				// The type argument is set only on first creation; later visits re-add the same
				// instance with its original arguments and context.
				bundle.putInt("type", CutNoticeFragment.TYPE_ALL);
				planFragment.setArguments(bundle);
				tb.add(R.id.frame_cut, planFragment).commitAllowingStateLoss();
				planFragment.setContext(context);
			} else {
				tb.add(R.id.frame_cut, planFragment).commitAllowingStateLoss();
				// Plan and search reload only when clicked again while already selected: plan then
				// plan reloads, search then plan does not.
				if (previousId == R.id.btn_cut_plan) {
					planFragment.reloadByType();
				}
			}
			break;
		case R.id.btn_cut_search:
			if (searchFragment == null) {
				searchFragment = new CutNoticeFragment();
				bundle.putInt("type", CutNoticeFragment.TYPE_KEYWORD);
				searchFragment.setArguments(bundle);
				tb.add(R.id.frame_cut, searchFragment).commitAllowingStateLoss();
				searchFragment.setContext(context);
			} else {
				tb.add(R.id.frame_cut, searchFragment).commitAllowingStateLoss();
				if (previousId == R.id.btn_cut_search) {
					searchFragment.reloadByType();
				}
			}
			break;
		case R.id.btn_cut_attention:
			if (attentionFragment == null) {
				attentionFragment = new CutNoticeFragment();
				bundle.putInt("type", CutNoticeFragment.TYPE_CITY);
				attentionFragment.setArguments(bundle);
				tb.add(R.id.frame_cut, attentionFragment).commitAllowingStateLoss();
				attentionFragment.setContext(context);
			} else {
				tb.add(R.id.frame_cut, attentionFragment).commitAllowingStateLoss();
				// Unlike the other two tabs, the attention list reloads on every revisit, whatever
				// tab came before.
				attentionFragment.reloadByType();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		onTabSelected(view.getId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_cut_notice);
		setTitleText("停电公告");
		context = this;
		tabViews.add(findViewById(R.id.btn_cut_plan));
		tabViews.add(findViewById(R.id.btn_cut_search));
		tabViews.add(findViewById(R.id.btn_cut_attention));
		for (View v : tabViews) {
			v.setOnClickListener(this);
		}
		
		loginManager = new UserManager(this);
		if (!loginManager.isLoggedIn()) {
			onTabSelected(tabViews.get(0).getId());
		} else {
			// No tab is selected here for logged-in users; the query callback is given this
			// activity.
			new NoticeApi(context).queryMyNotices(new CutNoticeCallback(this));
		}
		
	}
}
