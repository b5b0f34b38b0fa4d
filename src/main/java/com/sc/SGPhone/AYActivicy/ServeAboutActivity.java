/*
 * Shows the About screen, with a share button in the title bar and a help link, both handled by
 * listener classes given this activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.view.View;

import com.sc.SGPhone.R;

import unnamed.AboutShareClickListener;
import unnamed.SplashOpenClickListener;

public class ServeAboutActivity extends BaseActivity {
	private View helpView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_serve_about);
		setTitleText("关于");
		showRightButton();
		setRightButtonIcon(R.drawable.icon_share);
		setRightButtonClickListener(new AboutShareClickListener(this));
		
		helpView = this.findViewById(R.id.txt_help);
		helpView.setOnClickListener(new SplashOpenClickListener(this));
	}
}
