/*
 * Hosts ReadCarController, which builds the screen, receives activity results and owns a loader
 * that is stopped on destroy. The screen width is stored in ScreenUtil once, before the view is
 * created. The volume keys change the music stream and Back finishes the activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.sc.SGPhone.AYController.ReadCarController;

import unnamed.ScreenUtil;

public class ReadCarActivity extends Activity {
  public static int requestCode1 = 1001;
  public static int requestCode2 = 1001;

  private ReadCarController controller;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
    super.onActivityResult(requestCode, resultCode, resultIntent);
    // Results are forwarded unchanged to the controller.
    controller.onActivityResult(requestCode, resultCode, resultIntent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE); 	//去除标题栏
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 	//设置为竖屏

      controller = new ReadCarController(this);
      // The width is stored only if nothing has set it yet, and always before createView runs.
      if (!ScreenUtil.isScreenWidthSet()) {
          ScreenUtil.setScreenWidth(this.getWindowManager().getDefaultDisplay().getWidth());
      }
      setContentView(controller.createView());
  }

  @Override
  protected void onDestroy() {
    if (controller != null) {
      controller.stopLoader();
    }

    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
        //增加音量
        AudioManager audiomanage_up = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Raises the music volume one step and shows the system volume slider.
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
    // Returning true for every key consumes them all, so keys other than these three get no
    // default handling.
    return true;
  }
}
