/*
 * Hosts child activities in one window, keeping a static stack of their views and a parallel stack
 * of the activities, with the top view shown. onCreate starts ConsMainActivity as the root and
 * publishes itself in instance so children can route Back to goBack. replaceView pushes one pair
 * and must follow a startActivity so the current local activity matches the view.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class ConsMainActivityGroup extends ActivityGroup {

	private static ArrayList viewStack;
	private static ArrayList activityStack;
	public static ConsMainActivityGroup instance;
	private long lastBackTime = 0L;

	public void goBack() {
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			activityStack.remove(activityStack.size() - 1);
			setContentView((View) viewStack.get(viewStack.size() - 1));
		}else {
			// At the root, the first Back shows a toast and records the time, and a second within
			// 2000 ms finishes and ends the process. For example, a press 1500 ms later exits,
			// while one 2500 ms later shows the toast again.
			if(System.currentTimeMillis() - lastBackTime > 2000){
				Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			}else{
				finish();
				System.exit(0);
			}
		}
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(1);

		// 屏幕强制竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.viewStack = new ArrayList();
		this.instance = this;
		this.activityStack = new ArrayList();
		replaceView(getLocalActivityManager().startActivity("ConsMainActivity",
				new Intent(this, ConsMainActivity.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		case KeyEvent.KEYCODE_MENU:
			// Menu opens the top child's options menu and forwards the key; failures such as an
			// empty stack are ignored.
			try {
			((Activity) this.activityStack.get(this.activityStack.size() - 1))
					.openOptionsMenu();
			((Activity) this.activityStack.get(this.activityStack.size() - 1))
					.onKeyDown(keyCode, event);
			} catch (Exception e) {	}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void replaceView(View paramView) {
		this.viewStack.add(paramView);
		this.activityStack.add(getLocalActivityManager().getCurrentActivity());
		setContentView(paramView);
	}
}
