/*
 * Hosts a ReadCardPurchaseView full screen in portrait: on create it copies the stored user's
 * phone and session key into AyUser, builds the view and shows it, then forwards activity results
 * to the view and releases it on destroy. Back closes the screen and the volume keys step the
 * music stream.
 */
package com.sc.SGPhone.Old;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.Bean.UserBean;
import com.sc.SGPhone.AYModel.AyUser;

import unnamed.ReadCardPurchaseView;
import unnamed.SizeConfig;
import unnamed.UserManager;

/**
 * 掌上购电
 */
public class ReadCarActivity extends BaseActivity {

	private ReadCardPurchaseView carView;
	public static int requestCode = 0x3E9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay before setContentView below; Android rejects window features requested after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		UserManager userManager = new UserManager(this);
		UserBean userBean = userManager.getUser();
		// The phone number serves as both the user number and the user name.
		AyUser.setUSER_NO(userBean.phone);
		AyUser.setUSER_NAME(userBean.phone);
		AyUser.setSESSION_KEY(userBean.session_key);
		carView = new ReadCardPurchaseView(this);
		// The base width is taken only by the first activity to get here; once SizeConfig is
		// initialized later screens keep that value.
		if (!SizeConfig.isInitialized()) {
			SizeConfig.setBaseWidth(getWindowManager().getDefaultDisplay()
					.getWidth());
		}
		this.setContentView(carView.buildView());
		b("掌上购电");
	}

	@Override
	protected void onDestroy() {
		if (carView != null)
			carView.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		carView.onActivityResult(request, result, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager audioManager1 = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager1.setStreamVolume(AudioManager.STREAM_MUSIC,
					audioManager1.getStreamVolume(AudioManager.STREAM_MUSIC)-1,
					AudioManager.FLAG_SHOW_UI);
				 break;
		 case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager audioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)+1,
						AudioManager.FLAG_SHOW_UI);
				break;
		}

		// Returning true consumes every key, including ones not handled above, so they never reach
		// the default handling.
		return true;
	}
}
