/*
 * Runs the screen where an electricity-purchase payment is made, with every view built in code and
 * not from layout resources. onCreate reads the customer record and the IS_PTYH flag from the
 * launching Intent, sets the scaling base width, then shows the payment-method view.
 * buildAmountView builds the amount-entry view, with notice text chosen by meter type, and stores
 * its EditText in amountInput, which hideKeyboard and getAmountInput read afterwards.
 * onActivityResult handles request code 100 by reading the payment response extras and opening a
 * dialog. Which dialog opens depends on the response code and on isHandPay.
 */
package com.sc.SGPhone.Old;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.BaseActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import unnamed.ColorPalette;
import unnamed.ScaleUtil;
import unnamed.LoadingDialogs;
import unnamed.AlertUtils;
import unnamed.QueryClickListener;
import unnamed.PayClickListener;
import unnamed.UnionPayClickListener;
import unnamed.ElectricQueryClickListener;
import unnamed.ReadCardClickListener;
import unnamed.ElectricPayClickListener;
import unnamed.UnionPayLogApi;

/**
 * 掌上缴费 电费代收类型选择
 */
public class ZFSelectTypeMainActivity extends BaseActivity
{
	/**
	 * Set to this activity in onCreate before any view is built, because both view builders pass
	 * it to every widget constructor.
	 */
	private Context							context;
	/**
	 * Nothing shown here assigns it, so getState returns the int default of 0.
	 */
	private int								state;

	/** 是否是掌上缴费； true为手机端，false为表端 */
	private boolean							isHandPay;

	/**
	 * Holds the same value as the case label handled in onActivityResult. Inside that method the
	 * parameter of the same name hides this field.
	 */
	private final int						requestCode	= 100;

	/**
	 * Read from the "ReadUserInfo" extra in onCreate. buildAmountView reads CONS_TYPE_INT, CONS_NO
	 * and CONS_NAME from it.
	 */
	private ReadUserInfo					userInfo;

	/**
	 * Stays null until buildAmountView runs, and each call replaces it with a new field.
	 */
	private EditText						amountInput;

	/**
	 * The static accessors below read a field of the given instance, so they return whatever
	 * onCreate or buildAmountView last stored there.
	 */
	public static Context getContext(ZFSelectTypeMainActivity activity)
	{
		return activity.context;
	}

	public static boolean isHandPay(ZFSelectTypeMainActivity activity)
	{
		return activity.isHandPay;
	}

	public static ReadUserInfo getUserInfo(ZFSelectTypeMainActivity activity)
	{
		return activity.userInfo;
	}

	public static int getState(ZFSelectTypeMainActivity activity)
	{
		return activity.state;
	}

	/**
	 * Returns null if buildAmountView has not yet run on this instance.
	 */
	public static EditText getAmountInput(ZFSelectTypeMainActivity activity)
	{
		return activity.amountInput;
	}

	/**
	 * Builds a vertical chain in a RelativeLayout: title, bold tip, info text, amount field, then
	 * the pay button. Each widget is placed BELOW the id of the one before it, so the fixed setId
	 * values set the order. Meter type 10 shows the title and tip. Otherwise both stay GONE and
	 * info carries all the text.
	 */
	public View buildAmountView(int amount, boolean isElectricPay)
	{
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setBackgroundColor(ColorPalette.colorWhite);
		TextView tvInfo = new TextView(context);
		TextView tvTitle = new TextView(context);
		TextView tvTip1 = new TextView(context);
		tvInfo.setId(11557798);
		tvTitle.setId(11557777);
		tvTip1.setId(11557778);
		tvInfo.setLineSpacing(3, 1);
		tvTitle.setLineSpacing(3, 1);
		tvTip1.setLineSpacing(3, 1);

		tvTitle.setVisibility(View.GONE);
		tvTip1.setVisibility(View.GONE);
		tvTip1.setTypeface(null, Typeface.BOLD);

		// For type 10 both branches set the same three texts. For other meters the text depends on
		// isElectricPay.
		if (isElectricPay)
		{
			if (userInfo.CONS_TYPE_INT == 10)
			{// 10:智能表
				tvTitle.setText("        尊敬的客户，您目前使用的是智能费控电表，并已经开通了网上购电远程下发功能，网上购电后电费将直接下发至电表。购电前请先确认以下信息：");
				tvTip1.setText("1.确保上次持卡购电已经插表。");
				tvInfo.setText("2.若已停电，在收到电费远程下发成功的短信后，您需要插电卡复电。\r\n3.购电成功后可能因网络通信异常，造成电费远程下发失败，若出现此情况，我们将及时为您进行处理。\r\n\r\n您的购电的用户是：\r\n\r\n");

				tvTitle.setVisibility(View.VISIBLE);
				tvTip1.setVisibility(View.VISIBLE);
			}
			else
			{// 普表
				tvInfo.setText("您购电的用户是：\r\n\r\n");
			}
		}
		else
		{
			if (userInfo.CONS_TYPE_INT == 10)
			{// 10:智能表
				tvTitle.setText("        尊敬的客户，您目前使用的是智能费控电表，并已经开通了网上购电远程下发功能，网上购电后电费将直接下发至电表。购电前请先确认以下信息：");
				tvTip1.setText("1.确保上次持卡购电已经插表。");
				tvInfo.setText("2.若已停电，在收到电费远程下发成功的短信后，您需要插电卡复电。\r\n3.购电成功后可能因网络通信异常，造成电费远程下发失败，若出现此情况，我们将及时为您进行处理。\r\n\r\n您的购电的用户是：\r\n\r\n");

				tvTitle.setVisibility(View.VISIBLE);
				tvTip1.setVisibility(View.VISIBLE);
			}
			else
			{
				tvInfo.setText("您是智能电表用户,购电前请先确认：\r\n1.上次持卡购电已经插表.\r\n\r\n您的购电的用户是：\r\n\r\n");
			}

		}

		tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(25));
		tvInfo.setTextColor(ColorPalette.colorCharcoal);
		LayoutParams paramInfo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// With the title shown, info follows the tip with no top gap. With it hidden, info gets
		// the same 30-unit top margin the title would have had.
		if (tvTitle.getVisibility() == View.VISIBLE)
		{
			paramInfo.setMargins((int) ScaleUtil.scaleForBase(30), 0, (int) ScaleUtil.scaleForBase(30),
			(int) ScaleUtil.scaleForBase(30));
		}
		else
		{
			paramInfo.setMargins((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30),
			(int) ScaleUtil.scaleForBase(30),
			(int) ScaleUtil.scaleForBase(30));
		}
		paramInfo.addRule(RelativeLayout.BELOW, tvTip1.getId());
		tvInfo.setLayoutParams(paramInfo);

		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(25));
		tvTitle.setTextColor(ColorPalette.colorCharcoal);
		LayoutParams paramTitle = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramTitle.setMargins((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30), 0);
		paramTitle.addRule(RelativeLayout.ALIGN_TOP);
		tvTitle.setLayoutParams(paramTitle);

		tvTip1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(25));
		tvTip1.setTextColor(ColorPalette.colorCharcoal);
		LayoutParams paramTip1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramTip1.setMargins((int) ScaleUtil.scaleForBase(30), 0,
		(int) ScaleUtil.scaleForBase(30), 0);
		paramTip1.addRule(RelativeLayout.BELOW, tvTitle.getId());
		tvTip1.setLayoutParams(paramTip1);

		layout.addView(tvInfo);
		layout.addView(tvTitle);
		layout.addView(tvTip1);

		amountInput = new EditText(context);
		// The later setInputType call replaces this value, so the field ends up with
		// TYPE_CLASS_NUMBER and no decimal flag.
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		amountInput.setId(115577911);
		amountInput.setHint("请输入购电金额");
		amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(25));
		amountInput.setTextColor(ColorPalette.colorCharcoal);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		LayoutParams paramInput = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramInput.setMargins((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30));
		paramInput.addRule(RelativeLayout.BELOW, tvInfo.getId());
		amountInput.setLayoutParams(paramInput);

		layout.addView(amountInput);

		Button btnPay = new Button(context);

		// Worked cases for electric pay: amount 50 fills in "50" and locks the field. Amount 0
		// leaves it empty and editable. Amount -5 fills in "-5" and stays editable. When
		// isElectricPay is false the field stays empty and editable.
		if (isElectricPay)
		{
			if (amount != 0)
			{
				amountInput.setText(String.valueOf(amount));
			}
			amountInput.setEnabled(false);
			if (amount <= 0)
			{
				amountInput.setEnabled(true);
				btnPay.setEnabled(true);
			}
		}

		// Adds "[number]name" to the end of the branch text, which ends in blank lines so the
		// customer appears on its own line.
		tvInfo.setText(tvInfo.getText() + "[" + userInfo.CONS_NO + "]" + userInfo.CONS_NAME);

		btnPay.setOnClickListener(new UnionPayClickListener(this));
		btnPay.setId(65778511);
		btnPay.setText("开始支付");
		btnPay.setGravity(Gravity.CENTER);
		btnPay.setTextColor(ColorPalette.colorWhite);
		btnPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(30));
		// The background comes from a theme attribute, resolved by getAttrResourceId, so it
		// follows the current theme.
		btnPay.setBackgroundResource(getAttrResourceId(R.attr.selector_rightangle));
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ScaleUtil.scaleForBase(70));
		layoutParams.addRule(RelativeLayout.BELOW, amountInput.getId());
		layoutParams.setMargins((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30));

		btnPay.setLayoutParams(layoutParams);
		layout.addView(btnPay);

		return layout;
	}

	/**
	 * Lays out the prompt and two fixed-size buttons side by side under it. Both use
	 * ALIGN_PARENT_LEFT, and the second is offset by a 220-unit left margin: the first is 160 wide
	 * plus 30 margin, leaving a 30-unit gap.
	 */
	public View buildPayMethodView()
	{
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setBackgroundColor(ColorPalette.colorWhite);

		TextView tv = new TextView(context);
		tv.setId(11557798);
		tv.setText("请选择支付方式：");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(25));
		tv.setTextColor(ColorPalette.colorCharcoal);
		tv.setPadding((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30), 0, 0);
		LayoutParams tvParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RelativeLayout.ALIGN_TOP);
		tv.setLayoutParams(tvParams);

		layout.addView(tv);

		Button btnQuery = new Button(context);

		btnQuery.setOnClickListener(new QueryClickListener(this));
		btnQuery.setId(65778511);
		btnQuery.setGravity(Gravity.CENTER);
		btnQuery.setTextColor(ColorPalette.colorLightGray);
		btnQuery.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(30));
		btnQuery.setText("银联");
		btnQuery.setBackgroundResource(R.drawable.unionpaylogo_yl_bg);
		LayoutParams layoutParams = new LayoutParams((int) ScaleUtil.scaleForBase(160),
		(int) ScaleUtil.scaleForBase(65));
		layoutParams.addRule(RelativeLayout.BELOW, tv.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.setMargins((int) ScaleUtil.scaleForBase(30), (int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30));

		btnQuery.setLayoutParams(layoutParams);
		layout.addView(btnQuery);

		Button btnPay = new Button(context);

		btnPay.setOnClickListener(new PayClickListener(this));
		btnQuery.setId(65778512);
		btnPay.setGravity(Gravity.CENTER);
		btnPay.setTextColor(ColorPalette.colorLightGray);
		btnPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleUtil.scaleForBase(30));

		btnPay.setBackgroundResource(R.drawable.mobilephonepay_sj_bg);
		LayoutParams params = new LayoutParams((int) ScaleUtil.scaleForBase(160), (int) ScaleUtil.scaleForBase(65));
		params.addRule(RelativeLayout.BELOW, tv.getId());
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.setMargins((int) ScaleUtil.scaleForBase(220), (int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30),
		(int) ScaleUtil.scaleForBase(30));
		btnPay.setLayoutParams(params);
		return layout;
	}

	/**
	 * Any exception is swallowed, so calling this before amountInput exists, while it is still
	 * null, does nothing.
	 */
	public void hideKeyboard()
	{
		try
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(amountInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception ex)
		{}
	}

	/**
	 * Activity返回值处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The loading dialog is closed before the null check, so it closes even when the result
		// carries no data.
		LoadingDialogs.closeDialog();
		if (data == null)
		{
			return;
		}
		switch (requestCode)
		{
		case 100:
			UnionPayLogApi unionPayLogApi = new UnionPayLogApi(context);
			data.getExtras().getString("xml");
			String respCode = data.getExtras().getString("respCode");
			String respDesc = data.getExtras().getString("respDesc");
			String orderNo = data.getExtras().getString("merchantOrderId");
			String amount = data.getExtras().getString("merchantOrderAmt");
			// "0000" is the success code. On success the response fields go to the chosen
			// follow-up listener. On any other code respDesc is appended to the failure text.
			if ("0000".equals(respCode))
			{

				// Phone-side pay gets one confirm button. Meter-side pay asks whether to write the
				// card, with no listener for the second button.
				if (isHandPay)
				{// 手机端
					AlertUtils.showSingleButtonDialog(context, "购电完成！",
					new ElectricQueryClickListener(this, unionPayLogApi, orderNo, amount));
				}
				else
				{
					AlertUtils.showTwoButtonDialog(context, "购电完成！是否进行写卡!",
					new ReadCardClickListener(this, unionPayLogApi, orderNo, amount),
					null);
				}

			}
			else
			{
				AlertUtils.showSingleButtonDialog(context, "支付失败！" + respDesc,
				new ElectricPayClickListener(this, unionPayLogApi, orderNo, amount));
			}
			break;

		default:
			// Any other request code is passed to the base class.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		// requestWindowFeature has to run before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try
		{
			userInfo = (ReadUserInfo) getIntent().getSerializableExtra("ReadUserInfo");
		}
		catch (Exception ex)
		{
			finish();
		}
		// finish() does not stop this method, so the steps below still run.
		if (userInfo == null)
		{
			finish();
		}

		try
		{
			// Defaults to true, meaning phone-side pay, when the extra is missing.
			isHandPay = getIntent().getBooleanExtra("IS_PTYH", true);
		}
		catch (Exception ex)
		{

		}
		context = ZFSelectTypeMainActivity.this;
		// The base width is set only once, from the current display width. It has to be set before
		// buildPayMethodView, since every size there goes through scaleForBase.
		if (!ScaleUtil.isInitialized())
		{
			ScaleUtil.setBaseWidth(getWindowManager().getDefaultDisplay().getWidth());
		}

		setContentView(buildPayMethodView());

		setTitleText("掌上购电");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// Back closes the keyboard and the activity and consumes the event. Other keys go to the
		// base class.
		case KeyEvent.KEYCODE_BACK:
			hideKeyboard();
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
