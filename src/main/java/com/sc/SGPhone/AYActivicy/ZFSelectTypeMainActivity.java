/*
 * Online power purchase screen that first offers payment methods and can also build an amount
 * entry page. onCreate reads the ReadUserInfo and IS_PTYH extras, sets up ScreenUtil and shows
 * createTypeSelectView. createPayView builds a page with the customer number and name, an amount
 * field and a start button. Click handling sits in separate listener classes constructed with this
 * activity; the static getters expose its private state to any code holding a reference. A result
 * for request code 100 is read from respCode and respDesc and answered with a success message, a
 * write-card confirmation or a failure message.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ReadUserInfo;

import unnamed.OnlinePayClickListener;
import unnamed.UnionPayClickListener;
import unnamed.MobilePayClickListener;
import unnamed.PayClickListener;
import unnamed.PaySuccessClickListener;
import unnamed.StartPayClickListener;
import unnamed.WriteCardDialogListener;
import unnamed.ColorRes;
import unnamed.ScreenUtil;
import unnamed.DialogHelper;
import unnamed.ProgressHelper;

public class ZFSelectTypeMainActivity extends Activity {
	/**
	 * Set only by createPayView; hideKeyboard and getAmountInput see null until that has run.
	 */
	private EditText amountInput;
	/**
	 * Read from the IS_PTYH extra and true when the extra is absent; it picks which success dialog
	 * onActivityResult shows.
	 */
	private boolean ptyhFlag;
	/**
	 * getAmount returns this field; createPayView takes its own amount parameter, which hides it.
	 */
	private int amount;
	private ReadUserInfo userInfo;
	private Context context;
	/**
	 * Same value as the case 100 handled in onActivityResult.
	 */
	private final  int requestCode = 100;

	/**
	 * Static getters that hand private fields to code holding a reference to this activity.
	 */
	public static Context getContext(ZFSelectTypeMainActivity activity) {
		return activity.context;
	}

	public static boolean isPtyh(ZFSelectTypeMainActivity activity) {
		return activity.ptyhFlag;
	}

	public static ReadUserInfo getUserInfo(ZFSelectTypeMainActivity activity) {
		return activity.userInfo;
	}

	public static int getAmount(ZFSelectTypeMainActivity activity) {
		return activity.amount;
	}

	public static EditText getAmountInput(ZFSelectTypeMainActivity activity) {
		return activity.amountInput;
	}

	/**
	 * Builds the amount entry page as a RelativeLayout chained top to bottom: title bar, user
	 * text, amount field and start button. Each view that another is placed below gets a fixed id
	 * so the BELOW rule can point at it. The amount and ptyh parameters hide the fields of the
	 * same names.
	 */
	public View createPayView(int amount, boolean ptyh) {
		RelativeLayout rv = new RelativeLayout(context);
		RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rv.setLayoutParams(rvParams);
		rv.setBackgroundColor(ColorRes.backgroundColor);
		
		// 生成标题条
		RelativeLayout topLayout = new RelativeLayout(context);
		// The fixed id lets userIdTxt's BELOW rule place the text under the title bar.
		topLayout.setId(BontopViewId);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTopBarHeight());
		lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topLayout.setBackgroundResource(R.drawable.top_bg);
		
		topLayout.setLayoutParams(lparams);
		
		Button btn = new Button(context);
		btn.setText(null);
		// The back button's listener receives the ptyh value passed in, not the ptyhFlag field.
		btn.setOnClickListener(new PayClickListener(this,ptyh));
		btn.setBackgroundResource(R.drawable.back1_bg);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize()*2, (int) (ScreenUtil.getTitleTextSize()*4/3));
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.setMargins((int) (ScreenUtil.getTitleTextSize()/2), 0, 0, 0);
		btn.setLayoutParams(btnParams);
		topLayout.addView(btn);
		
		Button btn1 = new Button(context);
		btn1.setText(null);
		btn1.setOnClickListener(new PaySuccessClickListener(this,ptyh));
		btn1.setBackgroundResource(R.drawable.btn_new_skin_topbtn);
		btn1.setText("支付成功");
		btn1.setShadowLayer(1, 1, 1, ColorRes.topButtonShadowColor);
		btn1.setTextColor(ColorRes.backgroundColor);
		btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(18));
		// The width is a fixed 90 px that is not run through ScreenUtil.scale, while the height
		// follows the title size.
		RelativeLayout.LayoutParams btnParams1 = new RelativeLayout.LayoutParams(90, (int) (ScreenUtil.getTitleTextSize()*4/3));
		btnParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams1.setMargins(0, 0, (int) (ScreenUtil.getTitleTextSize()/2), 0);
		btn1.setLayoutParams(btnParams1);
		topLayout.addView(btn1);
		
		TextView logoTxt = new TextView(context);
		logoTxt.setText("网上购电");
		logoTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		logoTxt.setTextColor(ColorRes.backgroundColor);
		logoTxt.setShadowLayer(1, 0, 1, ColorRes.titleShadowColor);
		logoTxt.getPaint().setFakeBoldText(true);	
		RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bparams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoTxt.setLayoutParams(bparams);
		topLayout.addView(logoTxt);
		
		rv.addView(topLayout);
		
		TextView userIdTxt = new TextView(context);
		userIdTxt.setId(BAmountContentId);
		// There are four prompts. User type 10 gets the R.string.txt_beforebuypower text in both
		// modes. Otherwise, ptyh true gives a short prompt ending in a line break. ptyh false
		// gives a smart-meter checklist asking the user to confirm that the last card purchase was
		// inserted into the meter.
		if(ptyh)
		{
			if(userInfo.CONS_TYPE_INT==10 )
				userIdTxt.setText(this.getString(R.string.txt_beforebuypower)+ "\r\n\r\n您的购电的用户是：\r\n");
			else
				userIdTxt.setText("您购电的用户是：\r\n");
		}else
		{
			if(userInfo.CONS_TYPE_INT == 10 )
			{
				userIdTxt.setText(this.getString(R.string.txt_beforebuypower)+ "\r\n\r\n您的购电的用户是：");
				
			}else
			{
				userIdTxt.setText("您是智能电表用户,购电前请先确认：\r\n1.上次持卡购电已经插表.\r\n\r\n您的购电的用户是：");
			}
		}
		userIdTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(25));
		userIdTxt.setTextColor(ColorRes.contentTextColor);
		RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tparams.addRule(RelativeLayout.ALIGN_TOP);
		tparams.addRule(RelativeLayout.BELOW, topLayout.getId());
		tparams.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		userIdTxt.setLayoutParams(tparams);
		rv.addView(userIdTxt);
		
		amountInput = new EditText(context);
		
		// The later setInputType call replaces this one, so the field ends up accepting whole
		// numbers without the decimal flag.
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		amountInput.setId(BAmountInputId);
		amountInput.setHint("请输入购电金额");
		amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(25));
		amountInput.setTextColor(ColorRes.contentTextColor);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		RelativeLayout.LayoutParams aparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		aparams.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		aparams.addRule(RelativeLayout.BELOW, userIdTxt.getId());
		amountInput.setLayoutParams(aparams);
		rv.addView(amountInput);
		
		
		Button btn2 = new Button(context);
		// With ptyh true, a non-zero amount is prefilled and locked, and a zero or negative one
		// leaves the field editable. Example: 50 shows "50" disabled; 0 leaves it empty and
		// enabled; -5 shows "-5" but stays enabled. With ptyh false the field stays empty and
		// editable.
		if (ptyh)
		{
			if (amount != 0)
				amountInput.setText(String.valueOf(amount));
			amountInput.setEnabled(false);
			if (amount <=0)
			{
				amountInput.setEnabled(true);
				btn2.setEnabled(true);
			}
		}
		// Appends the customer number in brackets and then the name to whichever prompt was
		// chosen. For example, ptyh true with a type other than 10 gives
		// "您购电的用户是：\r\n[CONS_NO]CONS_NAME".
		userIdTxt.setText(userIdTxt.getText() + "[" + userInfo.CONS_NO + "]" + userInfo.CONS_NAME);

		btn2.setOnClickListener(new StartPayClickListener(this));
		btn2.setId(65778511);
		btn2.setText("开始支付");
		btn2.setGravity(Gravity.CENTER);
		btn2.setTextColor(ColorRes.buttonTextColor);
	
		btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(30));
		btn2.setBackgroundResource(R.drawable.tijiao_btn_bg);
		// The start button is full width and 70 scaled units tall, placed below the amount field
		// through that field's id.
		RelativeLayout.LayoutParams beparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)ScreenUtil.scale(70));
		beparams.addRule(RelativeLayout.BELOW, amountInput.getId());
		beparams.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		
		btn2.setLayoutParams(beparams);
		rv.addView(btn2);
		return rv;
	}

	/**
	 * Fixed ids used as anchors for RelativeLayout BELOW rules; both page builders reuse them.
	 */
	private final int BAmountContentId = 11557798;
	private final int BAmountInputId = 115577911;
	private final int BontopViewId = 6577280;

	/**
	 * Builds the first page: the same title bar with an OnlinePayClickListener back button, a
	 * prompt to choose the payment method, and a UnionPay button below the prompt. It never reads
	 * userInfo.
	 */
	public View createTypeSelectView() {
		RelativeLayout rv = new RelativeLayout(context);
		RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rv.setLayoutParams(rvParams);
		rv.setBackgroundColor(ColorRes.backgroundColor);
		// 生成标题条
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setId(BontopViewId);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTopBarHeight());
		lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topLayout.setBackgroundResource(R.drawable.top_bg);
		topLayout.setLayoutParams(lparams);
		
		Button btn = new Button(context);
		btn.setText(null);
		btn.setOnClickListener(new OnlinePayClickListener(this));
		btn.setBackgroundResource(R.drawable.back1_bg);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) ScreenUtil.getTitleTextSize()*2, (int) (ScreenUtil.getTitleTextSize()*4/3));
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnParams.setMargins((int) (ScreenUtil.getTitleTextSize()/2), 0, 0, 0);
		btn.setLayoutParams(btnParams);
		topLayout.addView(btn);

		TextView logoTxt = new TextView(context);
		logoTxt.setText("网上购电");
		logoTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		logoTxt.setTextColor(ColorRes.backgroundColor);
		logoTxt.setShadowLayer(1, 0, 1, ColorRes.titleShadowColor);
		logoTxt.getPaint().setFakeBoldText(true);	
		RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bparams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoTxt.setLayoutParams(bparams);
		topLayout.addView(logoTxt);
		
		rv.addView(topLayout);

		TextView txtView = new TextView(context);
		txtView.setId(BAmountContentId);
		txtView.setText("请选择支付方式：");
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(25));
		txtView.setTextColor(ColorRes.contentTextColor);
		txtView.setPadding((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), 0, 0);
		RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tparams.addRule(RelativeLayout.ALIGN_TOP);
		tparams.addRule(RelativeLayout.BELOW, topLayout.getId());
		txtView.setLayoutParams(tparams);
		rv.addView(txtView);
		
		
		Button btn1 = new Button(context);
		btn1.setOnClickListener(new UnionPayClickListener(this));
		btn1.setId(65778511);
		btn1.setGravity(Gravity.CENTER);
		btn1.setTextColor(ColorRes.buttonTextColor);
		btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(30));
		btn1.setText("银联");
		btn1.setBackgroundResource(R.drawable.unionpaylogo_yl_bg);
		// The UnionPay button is 160 by 65 scaled units, left aligned below the prompt with
		// 30-unit margins.
		RelativeLayout.LayoutParams btnParams1 = new RelativeLayout.LayoutParams((int)ScreenUtil.scale(160), (int)ScreenUtil.scale(65));
		btnParams1.addRule(RelativeLayout.BELOW, txtView.getId());
		btnParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnParams1.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		btn1.setLayoutParams(btnParams1);
		rv.addView(btn1);
		
		// the mobile pay button is built but not added to the layout
		Button btn2 = new Button(context);
		btn2.setOnClickListener(new MobilePayClickListener(this));
		btn1.setId(65778512);
		btn2.setGravity(Gravity.CENTER);
		btn2.setTextColor(ColorRes.buttonTextColor);
		btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.scale(30));
		btn2.setBackgroundResource(R.drawable.mobilephonepay_sj_bg);
		RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams((int)ScreenUtil.scale(160), (int)ScreenUtil.scale(65));
		btnParams2.addRule(RelativeLayout.BELOW, txtView.getId());
		btnParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnParams2.setMargins((int)ScreenUtil.scale(220), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		btn2.setLayoutParams(btnParams2);
		return rv;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// A failed read or a missing extra calls finish(), which only schedules closing. The
		// method still runs on and shows the selection page, which does not need userInfo.
		try {
            userInfo = (ReadUserInfo)(getIntent().getSerializableExtra("ReadUserInfo"));
        }catch(Exception e) {
        	finish();
        }
        if(userInfo == null) {
        	finish();
        }
        try {
            // Defaults to true if IS_PTYH is absent.
            ptyhFlag = getIntent().getBooleanExtra("IS_PTYH", true);
        } catch(Exception e) {
        }
		// context must be set before createTypeSelectView, which builds every view with it.
		this.context = this;

		// Sets the width only when none has been set, before any ScreenUtil.scale call sizes the
		// views.
		if (!ScreenUtil.isInitialized()) {
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			ScreenUtil.setScreenWidth(width);
		}

		setContentView(this.createTypeSelectView());
	}

	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The progress indicator is dismissed on every result, including those with no data.
		ProgressHelper.dismiss();
		if (data == null) {
			return;
		}
		// The requestCode parameter hides the field of the same name; the case matches the literal
		// 100.
		switch (requestCode) {
		case 100:
			String str = data.getExtras().getString("respCode");
			String s2 = data.getExtras().getString("respDesc");
			// "0000" is the success code. With ptyhFlag true only a completion message appears;
			// otherwise the user is asked whether to write the card, and WriteCardDialogListener
			// handles the answer. Any other code shows the failure text with respDesc appended.
			if ("0000".equals(str)) {
				if (ptyhFlag) {
					DialogHelper.showMessage(context, "购电完成！", null);
				} else {
					DialogHelper.showConfirm(context, "购电完成！是否进行写卡!", new WriteCardDialogListener(this),null);
				}
			} else {
				DialogHelper.showMessage(context, "支付失败！" + s2, null);
			}

			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every exception is caught and ignored, so while amountInput is still null the call does
	 * nothing.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(amountInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed. Back hides the keyboard and finishes; all other keys are dropped
		// without reaching the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			hideKeyboard();
			finish();
			break;
		default:
			break;
		}
		return true;
	}

}
