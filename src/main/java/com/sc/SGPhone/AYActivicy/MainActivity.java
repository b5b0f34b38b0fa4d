/*
 * Hosts the app's main screen: a bottom bar of four tabs, each swapping a fragment into the
 * frag_main container, plus a side sliding menu that is set up only for a logged-in user. onCreate
 * builds the user session, themes the bars, wires the tabs and then opens a first tab, so the
 * session must exist before any tab click runs. Every tab change goes through onMenuClick, which
 * can block the home and mine tabs behind a login prompt, then through updateMenuStates to restyle
 * the bar and switchFragment to replace the content. On return from the login screen, the first
 * tab is opened again.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sc.SGPhone.R;
import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.AYFragment.MenuMyFragment;
import com.sc.SGPhone.AYFragment.MenuServeFragment;
import com.sc.SGPhone.AYFragment.MenuZhiNengFragment;
import com.sc.SGPhone.AYFragment.SlidingMenuFragment;

import java.util.HashMap;

import unnamed.FragmentManagerBase;
import unnamed.FragmentTransactionBase;
import unnamed.AlarmScheduler;
import unnamed.LoggedInListener;
import unnamed.LoginConfirmListener;
import unnamed.NotLoggedInListener;
import unnamed.TopRightListener;
import unnamed.UserManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout menuLayout;
	private SlidingMenu slidingMenu;
	private Fragment slidingMenuFragment;
	private Fragment mainFragment;
	private Fragment myFragment;
	private Fragment serveFragment;
	private Fragment smartFragment;
	/**
	 * Default colours; onCreate overwrites the selected colour from the current theme.
	 */
	private int normalTextColor = Color.parseColor("#9b9b9b");
	private int selectedTextColor = Color.parseColor("#64A2DD");
	/**
	 * Keyed by tab view id; normalIconMap holds drawable resource ids, and selectedIconMap holds
	 * themed drawables that are already resolved.
	 */
	private HashMap<Integer, Integer> normalIconMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Drawable> selectedIconMap = new HashMap<Integer, Drawable>();
	private UserManager userSession;
	/**
	 * Request code that onActivityResult matches to reopen the first tab once login returns.
	 */
	public static int loginRequestCode = 1001;

    /**
     * Static accessor that lets code outside this class reach the sliding menu of a given
     * activity.
     */
    public static SlidingMenu getSlidingMenu(MainActivity activity) {
        return activity.slidingMenu;
    }

    /**
     * Only the logged-in home tab shows the themed top-right icon with its listener; other states
     * go through resetTopRightButton.
     */
    private void setupTopRightButton() {
		this.clearTopBar();
		this.setTopRightIcon(this.getAttrDrawable(R.attr.icon_main_top_right));
        this.setTopRightListener(new TopRightListener(this));
	}

	private void resetTopRightButton() {
		this.clearTitleBar();
		this.setTopRightListener((View.OnClickListener) null);
	}

	/**
	 * Each direct child of menuLayout must be a LinearLayout, or the cast throws; this activity
	 * handles every tab tap.
	 */
	private void initBottomMenu() {
		for (int i = 0; i < menuLayout.getChildCount(); ++i) {
			LinearLayout layout = (LinearLayout) menuLayout.getChildAt(i);
			layout.setOnClickListener(this);
		}

		// updateMenuStates unboxes these values, so every child id must be one of these four keys
		// or the lookup returns null and throws.
		normalIconMap.put(R.id.menu_item1, R.drawable.icon_bottom_home);
		normalIconMap.put(R.id.menu_item2, R.drawable.icon_bottom_yongdian);
		normalIconMap.put(R.id.menu_item3, R.drawable.icon_bottom_fuwu);
		normalIconMap.put(R.id.menu_item4, R.drawable.icon_bottom_zhineng);

		selectedIconMap.put(R.id.menu_item1,
				getDrawableFromAttr(R.attr.icon_bottom_menu_select1));
		selectedIconMap.put(R.id.menu_item2,
				getDrawableFromAttr(R.attr.icon_bottom_menu_select2));
		selectedIconMap.put(R.id.menu_item3,
				getDrawableFromAttr(R.attr.icon_bottom_menu_select3));
		selectedIconMap.put(R.id.menu_item4,
				getDrawableFromAttr(R.attr.icon_bottom_menu_select4));
	}

	/**
	 * Needs slidingMenu already constructed; onCreate calls this only for a logged-in user.
	 */
	private void initSlidingMenu() {
		WindowManager windowManager = (WindowManager) 
				getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();

		slidingMenuFragment = new SlidingMenuFragment();
		slidingMenu.c(0);
		slidingMenu.f(0);
		// The argument is a fifth of the display width, e.g. 1080 px gives 216.
		slidingMenu.d(width / 5);
		slidingMenu.b((float) 0.35);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.b(R.layout.container_slidingmenu);

		fragmentManager().beginTransaction()
				.replace(R.id.frame_slidingmenu, slidingMenuFragment).commit();
	}

	public void onClick(View v) {
		onMenuClick(v.getId());
	}

	/**
	 * Shows the login prompt only when no user is logged in and the id is menu_item1 or
	 * menu_item2; any other case selects the tab.
	 */
	public void onMenuClick(int id) {
		// without login, the home and mine tabs ask to log in first
		if (false == userSession.isLoggedIn() && 
				(true == userSession.isLoggedIn() ||
				id == R.id.menu_item1 || id == R.id.menu_item2)) {
			showConfirmDialog("访问该功能需要登录，是否立即跳转？",
                    new LoginConfirmListener(this));
		} else {
			updateMenuStates(id);
			switchFragment(id);
		}
	}

	/**
	 * Position is the child's index in menuLayout, not a view id; an index outside the child count
	 * does nothing.
	 */
	public void clickMenuAt(int position) {
		for (int i = 0; i < menuLayout.getChildCount(); ++i) {
			LinearLayout layout = (LinearLayout) menuLayout.getChildAt(i);
			if (i == position) {
				onMenuClick(layout.getId());
				return;
			}
		}
	}

	/**
	 * The active tab is made unclickable so tapping it again does nothing; child 0 holds the icon
	 * and child 1 the label.
	 */
	public void updateMenuStates(int id) {
		for (int i = 0; i < menuLayout.getChildCount(); ++i) {
			LinearLayout layout = (LinearLayout) menuLayout.getChildAt(i);
			if (layout.getId() != id) {
				layout.setClickable(true);
				layout.getChildAt(0).setBackgroundResource(
						normalIconMap.get(layout.getId()));
				TextView textView = (TextView) layout.getChildAt(1);
				textView.setTextColor(normalTextColor);
			} else {
				layout.setClickable(false);
				layout.getChildAt(0).setBackgroundDrawable(
						selectedIconMap.get(layout.getId()));
				TextView textView = (TextView) layout.getChildAt(1);
				textView.setTextColor(selectedTextColor);
			}
		}
	}

	/**
	 * Every call removes all content fragments in one transaction and then adds the chosen one, so
	 * only one tab's fragment stays in frag_main.
	 */
	public void switchFragment(int id) {
		FragmentManagerBase fm = fragmentManager();
		FragmentTransactionBase pt = fm.beginTransaction();

		// clear every fragment except the sliding menu
		if (fm.getFragments() != null) {
			for (Fragment fragment : fm.getFragments()) {
				// The sliding menu fragment is skipped so the side menu survives tab changes.
				if (fragment != slidingMenuFragment) {
					pt.remove(fragment);
				}
			}
		}

		// change toprightbutton
		if (true == userSession.isLoggedIn() && id == R.id.menu_item1) {
			setupTopRightButton();
		} else {
			resetTopRightButton();
		}

		// add switched fragment
		switch (id) {
		case R.id.menu_item1: {
			// main
			if (mainFragment != null) {
				pt.attach(mainFragment);
				mainFragment = null;
			}

			// The home tab always gets a new fragment, while the other tabs reuse the instance
			// made on their first visit.
			mainFragment = new MenuMainFragment();
			pt.add(R.id.frag_main, mainFragment).commit();
			break;
		}
		case R.id.menu_item2: {
			// mine
			if (myFragment == null) {
				myFragment = new MenuMyFragment();
				pt.add(R.id.frag_main, myFragment).commit();
			} else {
				pt.add(R.id.frag_main, myFragment).commit();
			}
			break;
		}
		case R.id.menu_item3: {
			// service
			if (serveFragment == null) {
				serveFragment = new MenuServeFragment();
				pt.add(R.id.frag_main, serveFragment).commit();
			} else {
				pt.add(R.id.frag_main, serveFragment).commit();
			}
			break;
		}

		case R.id.menu_item4: {
			// zhineng
			if (smartFragment == null) {
				smartFragment = new MenuZhiNengFragment();
				pt.add(R.id.frag_main, smartFragment).commit();
			} else {
				pt.add(R.id.frag_main, smartFragment).commit();
			}
			break;
		}
		// An unknown id commits nothing, so the removals above are never applied.
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first tab is reopened for this request code whatever the result code is.
		if(requestCode == MainActivity.loginRequestCode) {
			this.clickMenuAt(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back sends the task to the background instead of finishing the main screen.
		this.moveTaskToBack(true);
	}
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// load top colors
		userSession = new UserManager(this);

		Drawable SystemBarTop = getDrawableFromAttr(R.attr.bg_main_systembar);
		Drawable TitleBackground = getDrawableFromAttr(R.attr.bg_main_top);
		Drawable UserIcon = getDrawableFromAttr(R.attr.icon_main_user);
		selectedTextColor = getAttrColor(R.attr.color_text_bottom_menu_select);

		this.setSystemBarBackground(SystemBarTop);
		this.setTopBarBackground(TitleBackground);
		this.setUserIconDrawable(UserIcon);

		// init bottom menu
		menuLayout = (LinearLayout) this.findViewById(R.id.menu_layout);
		this.initBottomMenu();

		// init sliding menu
		slidingMenu = new SlidingMenu(this);
		if (false == userSession.isLoggedIn()) {
			setSuccessListener(new NotLoggedInListener(this));
		} else {
			initSlidingMenu();
			setSuccessListener(new LoggedInListener(this));
			setupTopRightButton();
		}

		// init main content
		if (true == userSession.isLoggedIn()) {
			// A logged-in user starts on the tab at index 0; otherwise the tab at index 2 is used.
			clickMenuAt(0);
		} else {
			clickMenuAt(2);
		}

		// Start update alarm.
		AlarmScheduler.startUpdateAlarm(this, 1 * 60 * 1000);
	}
}
