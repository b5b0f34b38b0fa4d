/*
 * Hosts child activities as a stack of views inside one window. replaceView pushes a child's decor
 * view and the local activity manager's current activity onto two parallel static lists, then
 * shows the view. goBack pops both lists and shows the previous view; on the last view it requires
 * a second back press within two seconds before exiting. onCreate starts CustMessageMainActivity
 * as the first entry and publishes itself in instance.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;

public class CustMessageMainActivityGroup extends ActivityGroup {

	public static CustMessageMainActivityGroup instance;

	/**
	 * viewStack and activityStack grow and shrink together, so each index in one matches the same
	 * index in the other.
	 */
	private static ArrayList viewStack;
	
	private static ArrayList activityStack;

	private long lastBackTime = 0;

	public void goBack() {
		// With more than one entry, both stacks pop together and the new top view is shown.
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			activityStack.remove(activityStack.size() - 1);
			setContentView((View) viewStack.get(viewStack.size() - 1));
		} else {
			// lastBackTime starts at 0, so the first press on the last view only shows the toast.
			// A second press within 2000 ms finishes the activity and ends the process.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {

				finish();
				System.exit(0);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		viewStack = new ArrayList();
		instance = this;
		activityStack = new ArrayList();
		Intent thisIntent = new Intent(this,
				CustMessageMainActivity.class);

		replaceView(getLocalActivityManager()
				.startActivity(
						"CustMessageMainActivity",
						thisIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.goBack();
			break;
		case KeyEvent.KEYCODE_MENU:
			try {
				// Menu is sent to the top child activity. With an empty stack, get(-1) throws and
				// the exception is ignored.
				Activity curActivity = (Activity)activityStack.get(activityStack.size()-1);
				curActivity.openOptionsMenu();
				curActivity.onKeyDown(keyCode, event);
			} catch (Exception ex) {
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void replaceView(View v) {
		viewStack.add(v);
		// Called right after a child is started, so getCurrentActivity returns that child and it
		// lines up with its view.
		activityStack.add(getLocalActivityManager().getCurrentActivity());
		setContentView(v);

	}

}
