/*
 * Shows a CardReaderView full screen in portrait, built from the ReadUserInfo passed in the
 * launching intent under "CONS", and stops that view when the activity is destroyed. Back finishes
 * the activity and the volume keys move the music stream one step.
 */
package com.sc.SGPhone.Old;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import unnamed.CardReaderView;

/**
 * 掌上购电
 */
public class ReadCardMainActivity extends BaseActivity {

	private CardReaderView cardView;
	private ReadUserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// If the extra is missing the result is null, and if it is not a ReadUserInfo the cast
		// failure is swallowed; either way userInfo stays null and the view receives null.
		try {
			userInfo = (ReadUserInfo) getIntent().getSerializableExtra("CONS");
		} catch (Exception e1) {
		}
		cardView = new CardReaderView(this, userInfo);
		this.setContentView(cardView.createView());
		b("掌上购电");
	}

	@Override
	protected void onDestroy() {
		if (cardView != null)
			cardView.stop();
		super.onDestroy();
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
		// Every key press is reported as handled, so keys not listed above are swallowed too.
		return true;
	}
}
