/*
 * A CutMainController supplies this screen's view and data. onCreate builds the controller on the
 * group parent when there is one, shows its content view and starts a CutMainInitThread with this
 * activity. The static getters hand the controller and the CutMainHandler to outside code that
 * holds the activity. onResume refreshes the controller, and the back key goes to
 * CutMainActivityGroup.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import unnamed.CutMainController;
import unnamed.CutMainHandler;
import unnamed.CutMainInitThread;

public class CutMainActivity extends Activity {

	private CutMainController controller;

	public static CutMainController getController(CutMainActivity active) {
		return active.controller;
	}

	/**
	 * The handler is created when the activity object is constructed, before onCreate runs.
	 */
	private Handler handler = new CutMainHandler(CutMainActivity.this);

	public static Handler getHandler(CutMainActivity active) {
		return active.handler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Falls back to this activity when it is started without a parent.
		controller = new CutMainController(getParent() != null ? getParent() : this);
		// The controller is assigned before the thread starts, so getController already returns it
		// by the time the thread runs.
		setContentView(controller.getContentView());
		CutMainInitThread initThread = new CutMainInitThread(CutMainActivity.this);
		initThread.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// refresh runs before super.onResume each time the screen comes to the front, including
		// right after onCreate.
		controller.refresh();
		super.onResume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			CutMainActivityGroup.activeInstance.goBack();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
