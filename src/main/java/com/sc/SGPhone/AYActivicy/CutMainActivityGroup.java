/*
 * Hosts child activities inside one window as a stack of screens. onCreate starts the first child
 * and pushes its decor view. Other code reaches the group through the static activeInstance and
 * pushes further screens with replaceView. Back pops one screen at a time through goBack, and Menu
 * is forwarded to the activity on top.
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

@SuppressWarnings({"unchecked","unused"})
public class CutMainActivityGroup extends ActivityGroup {
	
	// Parallel to activityStack: index i of both lists belongs to the same screen, so every push
	// and every pop touches both lists.
	private static ArrayList viewStack;
	private long lastBackPressTime = 0;
	public static CutMainActivityGroup activeInstance;
	private static ArrayList activityStack;
	
	public void goBack(){
		// With two or more screens, drop the top view and activity and show the one below; the
		// first screen pushed in onCreate is never popped.
		if(viewStack.size() > 1) {
			 viewStack.remove(viewStack.size() - 1);
			activityStack.remove(activityStack.size() - 1);
			setContentView((View) viewStack.get(viewStack.size() - 1));	
			
		} else {
			// Example: after a stored press at 10000 ms, a press at 11500 ms gives 1500, which is
			// not over 2000, so the app exits; a press at 13000 ms only shows the hint again.
			long pressTime = System.currentTimeMillis();
			 
			// 按键间隔超过2秒，提示并更新时间
			if( pressTime - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = pressTime;
			} else {
				this.finish();
				System.exit(0);
			}	
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//强制成竖屏
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		viewStack = new ArrayList();
		
		// Static so child activities can reach the live group; this field and both stacks are
		// replaced each time a group is created.
		activeInstance = CutMainActivityGroup.this;
		
		activityStack = new ArrayList();

		replaceView(getLocalActivityManager().startActivity("PowCutV2Activity",new Intent(this,PowerCutV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// Targets the activity on top of the stack; any exception here is ignored and the
				// key still counts as handled.
				try
				  { 
					((Activity)(activityStack.get(activityStack.size()-1))).openOptionsMenu();
					((Activity)(activityStack.get(activityStack.size()-1))).onKeyDown(keyCode, event);
						 
					 }catch(Exception ex)
						  { 
						  }
			break;

			//反回事按事件
			case KeyEvent.KEYCODE_BACK:
				goBack();
				break;	
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;	
	}
	
	// Pairs the view with the activity the local manager last started, so the matching child must
	// be started just before this call.
	public void replaceView(View v) { 
		viewStack.add(v);
		activityStack.add(getLocalActivityManager().getCurrentActivity());
		setContentView(v);
	}
}
