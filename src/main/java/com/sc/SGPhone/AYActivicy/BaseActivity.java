/*
 * Gives each screen a shared frame: a hidden strip on top, a themed title bar with a back button,
 * a title and an optional right button, and a content area that setContentView fills instead of
 * the whole window. initBaseLayout builds the frame lazily on the first setContentView or
 * title-bar setter call, so setters work whether they run before or after the layout is set. It
 * also wraps toasts, alert dialogs, the progress dialog helper and a lazily made FragmentHelper.
 * Many public methods are aliases that forward to one implementation, so a change in behaviour
 * belongs in the method they call.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AppPrefs;
import unnamed.FragmentHelper;
import unnamed.FragmentManagerBase;
import unnamed.ProgressDialogHelper;

/**
 * 新界面的基类：标题栏、皮肤属性、提示框、进度框、Fragment 管理。
 * 选择的皮肤（MyChangeSkinActivity 存于 AppPrefs）在 setContentView 之前用 setTheme 应用。
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Root of the frame; it stays null until initBaseLayout runs, and once it is set, later
	 * initBaseLayout calls return early.
	 */
	private LinearLayout rootLayout;
	/**
	 * A 24dp strip above the title bar, gone until setSystemBarBackground gives it a non-null
	 * drawable.
	 */
	private View systemBar;
	private RelativeLayout topBar;
	private TextView leftButton;
	private TextView titleView;
	private TextView rightButton;
	/**
	 * Holds the screen's own layout; setContentView swaps its children, not the window content.
	 */
	private FrameLayout contentLayout;
	/**
	 * Created on the first getFragmentHelper call and reused after that.
	 */
	private FragmentHelper fragmentHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and before initBaseLayout, because initBaseLayout reads
		// bg_main_top from whatever theme is current when it builds the title bar.
		setTheme(getCurrentTheme());
		super.onCreate(savedInstanceState);
	}

	// ---------- 布局与标题栏 ----------

	private void initBaseLayout() {
		// Guards against building twice: every setter calls this, so the views are created once
		// and later calls reuse them.
		if (rootLayout != null) {
			return;
		}
		// The bar and all three buttons share this height, so the buttons fill the bar vertically.
		int barHeight = dip(48);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		systemBar = new View(this);
		systemBar.setVisibility(View.GONE);
		rootLayout.addView(systemBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dip(24)));

		topBar = new RelativeLayout(this);
		// The theme attribute wins; a theme without bg_main_top falls back to a fixed color.
		Drawable topBackground = getAttrDrawable(R.attr.bg_main_top);
		if (topBackground != null) {
			topBar.setBackgroundDrawable(topBackground);
		} else {
			topBar.setBackgroundColor(Color.parseColor("#64A2DD"));
		}
		rootLayout.addView(topBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

		leftButton = newBarText("返回", 16);
		leftButton.setId(R.id.title_left);
		// Default back action; setSuccessListener replaces this listener.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		topBar.addView(leftButton, leftParams);

		// Starts from the activity title, or empty text when there is none; onTitleChanged keeps
		// it in step later.
		titleView = newBarText(getTitle() == null ? "" : getTitle().toString(), 18);
		titleView.setId(R.id.title_text);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topBar.addView(titleView, titleParams);

		rightButton = newBarText("", 16);
		rightButton.setId(R.id.title_right);
		// Stays hidden until text, an icon or showRightButton is applied.
		rightButton.setVisibility(View.GONE);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		topBar.addView(rightButton, rightParams);

		contentLayout = new FrameLayout(this);
		// Height 0 with weight 1 lets the content take all the height the two bars leave.
		rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// Calls the superclass directly, because this class's setContentView(View) would try to
		// put the root inside its own content area.
		super.setContentView(rootLayout);
	}

	private TextView newBarText(String text, int sp) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setGravity(Gravity.CENTER);
		view.setPadding(dip(12), 0, dip(12), 0);
		return view;
	}

	private int dip(int value) {
		// Rounds to the nearest pixel, e.g. at density 1.5, 48dp gives (int)(72 + 0.5) = 72px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void setContentView(int layoutResID) {
		initBaseLayout();
		// Inflates with contentLayout as the parent for layout params but without attaching, then
		// uses setContentView(View), so both overloads end in the same place.
		setContentView(getLayoutInflater().inflate(layoutResID, contentLayout, false));
	}

	@Override
	public void setContentView(View view) {
		initBaseLayout();
		// Holds one content view at a time; a second call replaces the first.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	public void setContentLayout(int layoutResID) {
		setContentView(layoutResID);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setTitleText(String title) {
		initBaseLayout();
		setTitle(title);
		titleView.setText(title);
	}

	public void setHeaderTitle(String title) {
		setTitleText(title);
	}

	public void b(String title) {
		setTitleText(title);
	}

	public void setSystemBarBackground(Drawable drawable) {
		initBaseLayout();
		systemBar.setBackgroundDrawable(drawable);
		// A null drawable hides the strip again, so passing null undoes an earlier call.
		systemBar.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	public void setTopBarBackground(Drawable drawable) {
		initBaseLayout();
		topBar.setBackgroundDrawable(drawable);
	}

	/** 左上角显示用户图标（主界面） */
	public void setUserIconDrawable(Drawable drawable) {
		initBaseLayout();
		leftButton.setText("");
		leftButton.setBackgroundDrawable(drawable);
		// Turns the left button into a 32dp square icon with 12dp side margins, centered
		// vertically; its click listener stays the same.
		leftButton.setLayoutParams(squareParams(RelativeLayout.ALIGN_PARENT_LEFT));
	}

	/** 左上角按钮的点击事件 */
	public void setSuccessListener(View.OnClickListener listener) {
		initBaseLayout();
		// Replaces the default finish() handler set in initBaseLayout.
		leftButton.setOnClickListener(listener);
	}

	private RelativeLayout.LayoutParams squareParams(int rule) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip(32), dip(32));
		params.addRule(rule);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = dip(12);
		params.rightMargin = dip(12);
		return params;
	}

	public void showRightButton() {
		initBaseLayout();
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setRightButtonText(String text) {
		initBaseLayout();
		rightButton.setText(text);
		// Setting text alone also makes the button visible.
		showRightButton();
	}

	public void setRightTitle(String text) {
		setRightButtonText(text);
	}

	public void setTopRightIcon(Drawable drawable) {
		initBaseLayout();
		rightButton.setText("");
		rightButton.setBackgroundDrawable(drawable);
		// The right button gets the same 32dp square layout as the left icon, and clearTitleBar
		// does not undo it.
		rightButton.setLayoutParams(squareParams(RelativeLayout.ALIGN_PARENT_RIGHT));
		showRightButton();
	}

	public void setRightButtonIcon(int resId) {
		setTopRightIcon(getResources().getDrawable(resId));
	}

	public void f(int resId) {
		setRightButtonIcon(resId);
	}

	public void setTopRightListener(View.OnClickListener listener) {
		initBaseLayout();
		rightButton.setOnClickListener(listener);
	}

	public void setRightButtonClickListener(View.OnClickListener listener) {
		setTopRightListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		setTopRightListener(listener);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		setTopRightListener(listener);
	}

	public void b(View.OnClickListener listener) {
		setTopRightListener(listener);
	}

	/** 清除右上角按钮（隐藏，去掉文字和图标） */
	public void clearTitleBar() {
		// Resets visibility, text and background but keeps the listener and layout params, so a
		// button that setTopRightIcon made square stays square.
		initBaseLayout();
		rightButton.setVisibility(View.GONE);
		rightButton.setText("");
		rightButton.setBackgroundDrawable(null);
	}

	public void clearTopBar() {
		clearTitleBar();
	}

	public void initTitleBar() {
		clearTitleBar();
	}

	public Context getActivityContext() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	// ---------- 皮肤 ----------

	/** 当前皮肤：MyChangeSkinActivity 保存的主题，默认蓝色 */
	public int getCurrentTheme() {
		// The AppPrefs counter holds a style id; any value other than AppGreenTheme falls back to
		// AppBlueTheme.
		int theme = new AppPrefs(this).getCounter();
		return theme == R.style.AppGreenTheme ? theme : R.style.AppBlueTheme;
	}

	public int getThemeAttrResource(int themeId, int attr) {
		// Reads from the given style, not the activity's current theme, and gives 0 when the style
		// does not define the attribute as a resource.
		TypedArray array = obtainStyledAttributes(themeId, new int[] { attr });
		int resId = array.getResourceId(0, 0);
		array.recycle();
		return resId;
	}

	public String getThemeName() {
		int resId = getAttrResId(R.attr.theme_name);
		// Gives an empty string when the current theme has no theme_name resource.
		return resId == 0 ? "" : getString(resId);
	}

	public Drawable getAttrDrawable(int attr) {
		// Resolves against the current theme and gives null when the attribute is not set.
		TypedArray array = obtainStyledAttributes(new int[] { attr });
		Drawable drawable = array.getDrawable(0);
		array.recycle();
		return drawable;
	}

	public Drawable getDrawableFromAttr(int attr) {
		return getAttrDrawable(attr);
	}

	public int getAttrColor(int attr) {
		TypedArray array = obtainStyledAttributes(new int[] { attr });
		// Gives black when the theme does not define the attribute.
		int color = array.getColor(0, Color.BLACK);
		array.recycle();
		return color;
	}

	public int getAttrResId(int attr) {
		TypedArray array = obtainStyledAttributes(new int[] { attr });
		// Gives 0 when the attribute is missing or not a resource reference.
		int resId = array.getResourceId(0, 0);
		array.recycle();
		return resId;
	}

	public int getAttrResourceId(int attr) {
		return getAttrResId(attr);
	}

	// ---------- 提示 ----------

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showError(String message) {
		showToast(message);
	}

	public void showHint(String message) {
		showToast(message);
	}

	public void showWarning(String message) {
		showToast(message);
	}

	public void d(String message) {
		showToast(message);
	}

	/** 只有“确定”按钮的提示框 */
	public void showMessage(String message, DialogInterface.OnClickListener listener) {
		// Not cancelable, so only the confirm button closes it; a null listener simply dismisses.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", listener).setCancelable(false).show();
	}

	public void showMessage(String message) {
		showMessage(message, null);
	}

	public void showAlert(String message, DialogInterface.OnClickListener listener) {
		showMessage(message, listener);
	}

	public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
		showMessage(message, listener);
	}

	public void showDialog(String message, DialogInterface.OnClickListener listener) {
		showMessage(message, listener);
	}

	public void f(String message) {
		showMessage(message, null);
	}

	/** “确定/取消”询问框 */
	public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		// Cancel has no listener and just dismisses; unlike showMessage this dialog can also be
		// cancelled with back.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
	}

	public void b(String message, DialogInterface.OnClickListener listener) {
		showConfirmDialog(message, listener);
	}

	/** 两个选项的选择框 */
	public void showChoiceDialog(String title, String message, String button1,
			DialogInterface.OnClickListener listener1, String button2,
			DialogInterface.OnClickListener listener2) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(button1, listener1)
				.setNegativeButton(button2, listener2).show();
	}

	public void showChooseDialog(String title, String message, String button1,
			DialogInterface.OnClickListener listener1, String button2,
			DialogInterface.OnClickListener listener2) {
		showChoiceDialog(title, message, button1, listener1, button2, listener2);
	}

	// ---------- 进度 ----------

	public void showLoading() {
		ProgressDialogHelper.showProgress(this);
	}

	public void showProgress() {
		showLoading();
	}

	public void hideLoading() {
		ProgressDialogHelper.closeDialog();
	}

	public void hideProgress() {
		hideLoading();
	}

	public void dismissLoading() {
		hideLoading();
	}

	// ---------- Fragment ----------

	public FragmentHelper getFragmentHelper() {
		// Built lazily around the support fragment manager, and the same instance is returned
		// after that.
		if (fragmentHelper == null) {
			fragmentHelper = new FragmentHelper(getSupportFragmentManager());
		}
		return fragmentHelper;
	}

	public FragmentManagerBase fragmentManager() {
		// Returns the same lazily built helper, typed as FragmentManagerBase.
		return getFragmentHelper();
	}
}
