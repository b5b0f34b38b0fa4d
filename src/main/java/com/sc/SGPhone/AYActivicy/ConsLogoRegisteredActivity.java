/*
 * Shows the text from ConsLogoModel.getKaiTongString() between the header and a bottom row holding
 * an accept button on the left and a decline button on the right. The text area's top and bottom
 * margins both equal the header height, leaving room for that row. All three buttons get their own
 * RegisteredClickListener bound to this activity. The back key simply closes the screen.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ConsLogoModel;

import unnamed.RegisteredClickListener;
import unnamed.ScreenUtil;

public class ConsLogoRegisteredActivity extends Activity {
	private Button btnOk, btnNo, btnReturn;
	private TextView infoText;
	private RelativeLayout topLayout, indexLayout, textBgLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_registered_view);
		this.btnOk = (Button) this.findViewById(R.id.btn_cons_kaitong_btnok);
		this.btnOk.setOnClickListener(new RegisteredClickListener(this));
		this.btnNo = (Button) this.findViewById(R.id.btn_cons_kaitong_btnno);
		this.btnNo.setOnClickListener(new RegisteredClickListener(this));
		this.btnReturn = (Button) this.findViewById(R.id.btn_cons_return);
		this.btnReturn.setOnClickListener(new RegisteredClickListener(this));
		this.infoText = (TextView) this
				.findViewById(R.id.txt_cons_registered_txt);
		this.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getContentTextSize());
		// The model is a local used only to fetch the text, so this class keeps no reference to it
		// after onCreate.
		ConsLogoModel model = new ConsLogoModel(this);
		this.infoText.setText(model.getKaiTongString());
		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) findViewById(R.id.relative_text_bg);
		init();

		this.topLayout
				.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams topLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getTopHeight());
		topLayout.setLayoutParams(topLay);
		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		this.btnReturn.setText(null);
		this.btnReturn.setBackgroundResource(R.drawable.back1_bg);
		RelativeLayout.LayoutParams but1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		but1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		but1.addRule(RelativeLayout.CENTER_VERTICAL);
		but1.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		btnReturn.setLayoutParams(but1);
		// FILL_PARENT has the same value as MATCH_PARENT; with one header height of margin at top
		// and bottom, a 1280 px tall parent and a 120 px header leave the text 1040 px.
		RelativeLayout.LayoutParams textLayout1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		textLayout1.setMargins((int) (0), ScreenUtil.getTopHeight(),
				(int) (0), ScreenUtil.getTopHeight());
		textBgLayout.setLayoutParams(textLayout1);
		// Both bottom buttons are three title sizes wide and four thirds of one tall; at 36 px
		// that is 108 by 48 px, inset 18 px from the bottom and from their own side.
		RelativeLayout.LayoutParams btnlayout1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 3,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		btnlayout1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnlayout1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnlayout1.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize() / 2),
				(int) (ScreenUtil.getTitleTextSize() / 2));
		btnNo.setLayoutParams(btnlayout1);
		btnNo.setGravity(Gravity.CENTER);
		// Background, text and size set in code override the layout's values for both bottom
		// buttons.
		btnNo.setBackgroundResource(R.drawable.btn_new_skin_topbtn);
		btnNo.setText("拒绝");
		btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getButtonTextSize());
		RelativeLayout.LayoutParams btnlayout = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 3,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		btnlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnlayout.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0,
				(int) (ScreenUtil.getTitleTextSize() / 2));
		btnOk.setLayoutParams(btnlayout);
		btnOk.setGravity(Gravity.CENTER);
		btnOk.setBackgroundResource(R.drawable.btn_new_skin_topbtn);
		btnOk.setText("同意");
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getButtonTextSize());
	}

	private void init() {
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		switch (arg0) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		default:
			return super.onKeyDown(arg0, arg1);
		}
		return true;
	}

}
