/*
 * Card-recharge screen: reads the account passed as the serialized "CONS" extra and hands it to
 * ReadCardView, which builds the content and is released on destroy. The volume keys adjust the
 * music stream and Back finishes the activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.sc.SGPhone.AYModel.ReadUserInfo;

import unnamed.ReadCardView;

/**
 * 卡充值显示界面类
 */
public class ReadCardMainActivity extends Activity {

	private ReadUserInfo userInfo;
	private ReadCardView view;
	  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 	//去除标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 	//设置为竖屏

        try
        {
        	// A missing extra or a failed cast leaves userInfo null, and the view is still built
        	// with it.
        	userInfo = (ReadUserInfo) getIntent().getSerializableExtra("CONS");
        }catch(Exception ex)
        {}
         
        view = new ReadCardView(this,userInfo);
        setContentView(view.createView());
    }

    @Override
    protected void onDestroy() {
      if (view != null) {
        // The view's resources are released before the activity is torn down.
        view.release();
      }

      super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
          //增加音量
          AudioManager audiomanage_up = (AudioManager) getSystemService(AUDIO_SERVICE);
          audiomanage_up.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanage_up.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, AudioManager.FLAG_SHOW_UI);
          break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
          //减小音量
          AudioManager audiomanage_down = (AudioManager) getSystemService(AUDIO_SERVICE);
          audiomanage_down.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanage_down.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, AudioManager.FLAG_SHOW_UI);
          break;
        case KeyEvent.KEYCODE_BACK:
          finish();
          break;
      }
      // Every key is consumed, so keys other than volume and Back are ignored.
      return true;
    }
}
