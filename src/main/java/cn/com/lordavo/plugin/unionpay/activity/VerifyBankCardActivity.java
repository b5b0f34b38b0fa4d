/*
 * Drives the card verification and payment step: it shows the bank card, reveals the fields the
 * card's check flag asks for, requests an SMS code and submits the payment. Card data arrives as a
 * QueryPayKeyEntity extra and is copied into the static Configure.orderInfoEntity, which the
 * request builders read. Each request runs in a NetworkTask tagged 100 for the SMS code or 101 for
 * payment. The task calls back showLoading, onStepDone, onFailure or onFailureWithMessage, and
 * these overrides branch on that code. Results from the pay result page and the online-payment web
 * page come back through onActivityResult.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.plugin.unionpay.crypto.TripleDes;
import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryPayKeyEntity;
import cn.com.lordavo.plugin.unionpay.keyboard.KeyboardListener;
import cn.com.lordavo.plugin.unionpay.keyboard.PasswordKeyboard;
import cn.com.lordavo.plugin.unionpay.request.OrderInfoParser;
import cn.com.lordavo.plugin.unionpay.request.OrderParser;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.CryptoUtil;
import cn.com.lordavo.plugin.unionpay.system.HttpEngine;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.SessionState;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.DialogUtil;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyBankCardActivity extends BaseActivity implements View.OnTouchListener, KeyboardListener{
	private RelativeLayout verifyGetSmsLayout;
	private TextView verifyUpdatePhoneNumberText;
	private EditText verifyGetSmsEdit;
	private Button verifyConfirmButton;
	private EditText verifyBankPwdEdit;
	private Button verifyGetSmsButton;
	private PasswordKeyboard passwordKeyboard;
	private TextView verifyBankCardNumberText;
	private RelativeLayout verifySelectIdKindLayout;
	private TextView verifyIdKindText;
	private EditText verifyIdCardNoEdit;
	private Button verifyCvn2DescButton;
	EditText verifyValidEdit;
	private EditText verifyCvn2Edit;
	private TextView verifyPhoneNumberEdit;
	private LinearLayout verifyPhoneNumberLayout;
	private LinearLayout verifyValidLayout;
	private LinearLayout verifyIdCardNoLayout;
	private RelativeLayout verifyCvn2Layout;
	private LinearLayout verifyBankPwdLayout;
	private ProgressBar verifyGetSmsProgressBar;
	/**
	 * Two-slot arrays passed to PasswordKeyboard with the bank password and CVN2 fields. They are
	 * created once in initData and reused each time the keyboard opens.
	 */
	private String[] bankPwdResults;
	private String[] cvn2Results;
	/**
	 * Set in initView from the launching intent. Most methods dereference it with no null check,
	 * so the activity depends on that extra being present.
	 */
	QueryPayKeyEntity queryPayKey;
	// Names of the ID kinds and their codes
	String[][] idKindTable = new String[][] {
			{ "身份证", "军官证", "护照", "回乡证", "台胞证", "警官证", "士兵证", "其它证件" },
			{ "01", "02", "03", "04", "05", "06", "07", "99" } };

	public static String queryPayKeyExtra = "QueryPayKeyEntity";
	/**
	 * Takes the value of queryPayKeyExtra at class initialisation. Both fields are non-final, so
	 * reassigning one later leaves the other unchanged.
	 */
	public static String QUERY_PAY_KEY_EXTRA = queryPayKeyExtra;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Request codes passed to NetworkTask. The callback overrides use them to tell the SMS-code
	 * request (100) from the payment request (101).
	 */
	private final int mobileMacRequestCode = 100;
	private final int payRequestCode = 101;
	private int pendingRequestCode = mobileMacRequestCode;
	private int lastRequestCode = mobileMacRequestCode;

	String cardNo = "";
	/**
	 * Row preselected in the ID-kind picker. It starts at 0 to match the setIdKind(0) call in
	 * setupListeners.
	 */
	int selectedIdKindIndex = 0;
	Handler handler = new BankCardHandler(this);
	
	/**
	 * Hides the system input method for the touched field and opens PasswordKeyboard in its place.
	 * It passes length 3 for CVN2 or 6 for the bank password, the matching result array and the
	 * card number. Any other view does nothing.
	 */
	void showKeyboardFor(View v) {
        InputMethodManager submitter = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v == verifyCvn2Edit) {
            submitter.hideSoftInputFromWindow(verifyCvn2Edit
                    .getWindowToken(), 0);
            passwordKeyboard.show(verifyCvn2Edit, 3, 257, cvn2Results, queryPayKey.getCardNo());
        } else if (v == verifyBankPwdEdit) {
            submitter.hideSoftInputFromWindow(verifyBankPwdEdit
                    .getWindowToken(), 0);
            passwordKeyboard.show(verifyBankPwdEdit, 6, 258, bankPwdResults, queryPayKey.getCardNo());
        } 
    }

	/**
	 * Shows the name from row 0 and stores the code from row 1 as the view's tag, so the code
	 * travels with the label. t must be 0 to 7; for example, 2 sets the tag to "03".
	 */
	final void setIdKind(int t) {
		verifyIdKindText.setText(idKindTable[0][t]);
		verifyIdKindText.setTag(idKindTable[1][t]);
	}

	@Override
	protected final String getLayoutId() {
		return LayoutIds.verifyBankCardActivityLayout;
	}

	@Override
	protected final void onStepDone(int requestCode) {
		// Only the SMS request swaps its button for a spinner, so only that swap is undone here.
		// The payment request's loading state is left to BaseActivity.
		if (requestCode == mobileMacRequestCode) {
			verifyGetSmsProgressBar.setVisibility(View.GONE);
			verifyGetSmsButton.setVisibility(View.VISIBLE);
		} else {
			super.onStepDone(requestCode);
		}
	}

	@Override
	protected final void onFailure(int requestCode, String jsonstr) {
		// jsonstr is the message text NetworkTask hands over. The base handling runs first, then
		// the body is parsed with the parser that fits the request.
		super.onFailure(requestCode, jsonstr);
		switch (requestCode) {
		case mobileMacRequestCode: {
			// Restores the SMS button before the response is examined, so the spinner never stays
			// up. A null parse shows nothing more.
			onStepDone(requestCode);
			OrderInfoEntity result = new OrderParser().parse(jsonstr);
			if (result != null) {
				if ("0000".equals(result.getRespCode())) {
					Toast.makeText(
							this,
							ResourceLookup
									.getStringId(
											StringIds.noteMsgSucceedText, this),
							Toast.LENGTH_LONG).show();
					// SessionState.countdownSeconds is static, and setupListeners reads it to
					// resume this countdown on a new instance.
					SessionState state = new SessionState();
					state.startSmsCountdown(verifyGetSmsButton);
				} else {
					DialogUtil.showMessage(result.getRespDesc(), this);
				}
			}
			break;
		}
		case payRequestCode: {
			// The SMS code is cleared on every payment response, so the user must enter it again
			// before onClick accepts a new submission.
			verifyGetSmsEdit.setText("");
			OrderInfoEntity result = new OrderInfoParser().parse(jsonstr);
			// Codes 0000 and 1020 both open the result page, with request code 123.
			if (result != null && ("0000".equals(result.getRespCode()) || "1020".equals(result.getRespCode()))) {
				Intent i = new Intent(this, PayResultActivity.class);
				startActivityForResult(i, 123);
			} else if (result != null && "1006".equals(result.getRespCode())) {
				// Code 1006 uses the shared non-cancelable builder, so the user must press
				// confirm, which runs ErrorConfirmListener. Each use overwrites the builder's
				// message and button.
				dialogBuilder
						.setMessage(result.getRespDesc().toString());
				dialogBuilder.setPositiveButton(ResourceLookup.getStringId(
						StringIds.systemConfirmText, this),
						new ErrorConfirmListener(this));
				dialogBuilder.create().show();
			} else if (result != null
					&& ("1030".equals(result.getRespCode())
					|| "1028".equals(result.getRespCode())
					|| "1032".equals(result.getRespCode()))) {
				// For 1030, 1028 and 1032 the user may reopen online payment. The order's
				// open-payment fields are read now and handed to OpenUnionPayListener; the
				// negative button goes to CancelOpenListener.
				String cardNo = queryPayKey.getCardNo();
				String openTime = queryPayKey.getOpenTime();
				String openOrderId = queryPayKey.getOpenOrderId();
				String merchantId = queryPayKey.getMerchantId();
				String respDesc = result.getRespDesc();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(respDesc);
				builder.setPositiveButton("现在开通",
						new OpenUnionPayListener(this, cardNo, openTime,
								openOrderId, merchantId));
				builder.setNegativeButton("放弃开通", new CancelOpenListener(this));
				builder.create().show();
			} else {
				// Any other code, or a parse that returned null, ends here. A message is shown
				// only when a result was parsed, but message 103 goes to the handler in both
				// cases.
				if (result != null) {
					DialogUtil.showMessage(result.getRespDesc(), this);
				}
				handler.sendEmptyMessage(103);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected final void onFailureWithMessage(int requestCode, String errCode,
			String errMsg) {
		// Restores the SMS button first, so a failed SMS request leaves it clickable. For the
		// payment code, onStepDone passes to the base class.
		onStepDone(requestCode);
		super.onFailureWithMessage(requestCode, errCode, errMsg);
	}

	@Override
	protected final void initView(Bundle savedInstanceState) {
		// Restores the static order from the bundle written in onSaveInstanceState, because static
		// fields do not outlive the process. The setters below need it non-null.
		if (savedInstanceState != null) {
			Configure.orderInfoEntity = (OrderInfoEntity) savedInstanceState
					.getSerializable("ORDER_INFO_FLAG");
		}
		queryPayKey = (QueryPayKeyEntity) getIntent().getSerializableExtra(
				queryPayKeyExtra);

		// Copies the card details into the shared order, since the SMS and payment request
		// builders receive only Configure.orderInfoEntity.
		Configure.orderInfoEntity.setCardNo(queryPayKey.getCardNo());
		Configure.orderInfoEntity.setCardType(queryPayKey.getCardType());
		Configure.orderInfoEntity.setBankName(queryPayKey.getBankName());
		Configure.orderInfoEntity.setPhoneNo(queryPayKey.getPhoneNo());
	}
	
	/**
	 * Opens CPWebViewActivity on the online-payment opening page. The query string is encrypted by
	 * CryptoUtil.encryptWithDesKey under the key from TripleDes.generateKey2 and appended after
	 * data=. The plain fields ride along as extras for that activity, and the result returns with
	 * request code 124.
	 */
	public final void openPayOnline(String cardNo, String openTime, String openOrderId, String merchantId) {	
		// A null saveId becomes an empty string, so the query carries "saveId=" instead of
		// "saveId=null" and the saveId extra is never null.
		if(queryPayKey.getSaveId()==null){
			queryPayKey.setSaveId("");
		}
		String url=HttpEngine.serverUrl(Configure.UrlServer)+"user/openPayOnline.action?pubVersion=1.0.0&data=";
		String data="merchantId="+merchantId+"&openOrderId="+openOrderId+"&openTime="+openTime+"&cardNo="+cardNo+"&saveId="+queryPayKey.getSaveId()+
				"&merchantOrderId="+Configure.orderInfoEntity.getMerchantOrderId()+"&merchantOrderTime="+Configure.orderInfoEntity.getMerchantOrderTime();
		try {
			String encData=CryptoUtil.encryptWithDesKey(TripleDes.generateKey2(), data);
			url=url+encData;
			Intent intent=new Intent(this, CPWebViewActivity.class);
			intent.putExtra("saveId", queryPayKey.getSaveId());
			intent.putExtra("merchantId", merchantId);
			intent.putExtra("openOrderId", openOrderId);
			intent.putExtra("openTime", openTime);
			intent.putExtra("cardNo", cardNo);
			intent.putExtra("isPwd", queryPayKey.getPayPwdStatus());
			intent.putExtra("pageType", "102");
			intent.putExtra(queryPayKeyExtra, queryPayKey);
			intent.putExtra("url", url);
			startActivityForResult(intent, 124);
		} catch (Exception e) {
			// If encryption or building the intent throws, the trace is printed and no page opens.
			e.printStackTrace();
		}
	}

	/**
	 * Binds every view through ResourceLookup ids and wires the listeners. setupListeners reads
	 * these views, so it depends on this having run first.
	 */
	@Override
	protected final void initData() {
		verifyBankCardNumberText = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.verifyBankCardNumberText, this));
		verifySelectIdKindLayout = (RelativeLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifySelectIdKindLayout, this));
		verifyIdCardNoLayout = (LinearLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyIdCardNoLayout, this));
		verifyIdKindText = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.verifyIdKindText, this));
		verifyIdCardNoEdit = (EditText) findViewById(ResourceLookup.getIdResId(ViewIds.verifyIdCardNoEdit, this));
		verifyValidLayout = (LinearLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyValidLayout, this));
		verifyCvn2Layout = (RelativeLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyCvn2Layout, this));		
		verifyValidEdit = (EditText) findViewById(ResourceLookup.getIdResId(ViewIds.verifyValidEdit, this));
		verifyCvn2Edit = (EditText) findViewById(ResourceLookup.getIdResId(ViewIds.verifyCvn2Edit, this));
		verifyCvn2DescButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.verifyCvn2DescButton, this));
		verifyValidEdit.addTextChangedListener(new PhoneNumberWatcher(this));
		verifyPhoneNumberLayout = (LinearLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyPhoneNumberLayout, this));
		verifyPhoneNumberEdit = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.verifyPhoneNumberEdit, this));
		verifyUpdatePhoneNumberText = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.verifyUpdatePhoneNumberText, this));
	    verifyGetSmsLayout = (RelativeLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyGetSmsLayout, this));
		verifyGetSmsEdit = (EditText) findViewById(ResourceLookup.getIdResId(ViewIds.verifyGetSmsEdit, this));
		verifyGetSmsButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.verifyGetSmsButton, this));
		verifyGetSmsProgressBar = (ProgressBar) findViewById(ResourceLookup.getIdResId(ViewIds.verifyGetSmsProgressBar, this));
		verifyBankPwdLayout = (LinearLayout) findViewById(ResourceLookup.getIdResId(ViewIds.verifyBankPwdLayout, this));
		verifyBankPwdEdit = (EditText) findViewById(ResourceLookup.getIdResId(ViewIds.verifyBankPwdEdit, this));
		verifyConfirmButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.verifyConfirmButton, this));
		bankPwdResults = new String[2];
	    cvn2Results = new String[2];
		passwordKeyboard = new PasswordKeyboard(this, this);
		verifyBankPwdEdit.setOnTouchListener(this);
		verifyBankPwdEdit.setOnFocusChangeListener(new FieldFocusListener(this, (byte) 0));
		verifyCvn2Edit.setOnTouchListener(this);
		verifyCvn2Edit.setOnFocusChangeListener(new FieldFocusListener(this, (byte) 0));
		// A single onClick handles all of these views and tells them apart by reference.
		verifySelectIdKindLayout.setOnClickListener(this);	
		verifyUpdatePhoneNumberText.setOnClickListener(this);
		verifyCvn2DescButton.setOnClickListener(this);
	    verifyGetSmsButton.setOnClickListener(this);
		verifyConfirmButton.setOnClickListener(this);
		// Shared builder for the 1006 dialog. setCancelable(false) stops the back key from
		// dismissing it.
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setCancelable(false);
	}

	@Override
	protected final void showLoading(int requestCode) {
		// Payment gets a loading dialog the user cannot cancel. The SMS request instead swaps its
		// button for the inline spinner, which onStepDone swaps back.
		if (requestCode == payRequestCode) {
			showNonCancelableLoading();
		} else {
			verifyGetSmsProgressBar.setVisibility(View.VISIBLE);
			verifyGetSmsButton.setVisibility(View.GONE);
			super.showLoading(requestCode);
		}
	}

	@Override
	protected final void setupListeners() {
		String phone = "如果您的银行预留手机号已变更，需要使用新的银行预留手机号重新开通银联在线支付。"
				+ "<font color='#0A90C4'>现在开通>></font>";
		verifyUpdatePhoneNumberText.setText(Html.fromHtml(phone));
		// The counter is static and outlives the instance, so any value other than 60 restarts the
		// countdown on this new button.
		if (SessionState.countdownSeconds != 60) {
			new SessionState().startSmsCountdown(verifyGetSmsButton);
		}

		verifyConfirmButton.setText(ResourceLookup.getStringId(
				StringIds.payConfirmText, this));

		// Positions 0 to 6 of the check flag map in order to the CVN2, valid, bank password, ID
		// kind, ID number, phone number and SMS layouts. '0' hides a layout and any other
		// character shows it; for example, "1000011" shows CVN2, phone and SMS. A null flag or one
		// shorter than 7 leaves the layouts as inflated.
		if (queryPayKey.getCheckFlag() != null
				&& queryPayKey.getCheckFlag().length() >= 7) {
			char[] flag = queryPayKey.getCheckFlag().toCharArray();
			verifyCvn2Layout.setVisibility(flag[0] == '0' ? View.GONE
					: View.VISIBLE);
			verifyValidLayout.setVisibility(flag[1] == '0' ? View.GONE
					: View.VISIBLE);
			verifyBankPwdLayout.setVisibility(flag[2] == '0' ? View.GONE
					: View.VISIBLE);
			verifySelectIdKindLayout.setVisibility(flag[3] == '0' ? View.GONE
					: View.VISIBLE);
			verifyIdCardNoLayout.setVisibility(flag[4] == '0' ? View.GONE
					: View.VISIBLE);
			
			verifyPhoneNumberLayout.setVisibility(flag[5] == '0' ? View.GONE
					: View.VISIBLE);

			verifyGetSmsLayout.setVisibility(flag[6] == '0' ? View.GONE 
					: View.VISIBLE);
		}
		// Sets the ID-kind tag up front, because onClick calls getTag().toString() on it when the
		// confirm button is pressed.
		setIdKind(0);
		// Builds the card label from three parts. The bank name is cut to four characters plus an
		// ellipsis when longer, or left empty when missing; then come the card type name and the
		// last four digits. For example, bank "ABCDEFG" and card "6222000011112222" give "ABCD…
		// <type>(**2222)". A card number of four characters or fewer is shown unmasked.
		StringBuffer btnTitle = new StringBuffer();
		btnTitle.append(!TextUtils.isEmpty(queryPayKey
				.getBankName()) ? queryPayKey.getBankName()
						.length() > 4 ? queryPayKey.getBankName()
						.subSequence(0, 4)
						+ "…"
						: queryPayKey.getBankName() : "")
				.append(" ")
				.append(StringUtils.cardTypeName(queryPayKey
						.getCardType())).append("(");
		String cardNo = queryPayKey.getCardNo();
		btnTitle.append(cardNo != null && cardNo.length() > 4 ? "**"
				+ cardNo.substring(cardNo.length() - 4, cardNo.length())
				: cardNo).append(")");
		verifyBankCardNumberText.setText(btnTitle.toString());
		// CardInfoRunnable runs on its own thread, not on the UI thread.
		new Thread(new CardInfoRunnable(this)).start();
		// The phone number is shown through StringUtils.maskMiddle, and only when one is present.
		if (!TextUtils.isEmpty(queryPayKey.getPhoneNo())) {
			String str=StringUtils.maskMiddle(queryPayKey.getPhoneNo()).toString();
			verifyPhoneNumberEdit.setText(new StringBuilder(String.valueOf(str)).toString());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. 124 is acted on only when the request was also
		// 124 (from openPayOnline), and 514 is passed up to the caller before finishing.
		switch (resultCode) {
		case 124:
			if(124==requestCode){
				if(data!=null){
					// Stores the returned phone number in the order even when it is empty. The
					// displayed number changes only when it passes the pattern below.
					QueryPayKeyEntity entity = (QueryPayKeyEntity) data.getSerializableExtra("cardInfo");
					Configure.orderInfoEntity.setPhoneNo(entity.getPhoneNo());
					if (!TextUtils.isEmpty(entity.getPhoneNo())) {
						String phone_no = entity.getPhoneNo();
						// Accepts only 11-digit numbers that start with 1 followed by one of the
						// listed prefixes. Any other number leaves the old display in place,
						// although the order already holds the new value.
						Pattern p = Pattern
								.compile("(^1((((3[5-9])|(47)|(5[0-2])|(5[7-9])|(82)|(8[7-8]))\\d{8})|((34[0-8])\\d{7}))$)|(^1((3[0-2])|(5[5-6])|(8[0-6]))\\d{8}$)|(^1((33[0-9])|(349)|(53[0-9])|(80[0-9])|(89[0-9]))\\d{7}$)");
						Matcher m = p.matcher(phone_no);
						if (m.matches()) {
							verifyPhoneNumberEdit.setText(new StringBuilder(String
									.valueOf(StringUtils.maskMiddle(entity.getPhoneNo())
											.toString())).toString());
						}
					}
				}
			} 
			break;
		case 514:
			setResult(resultCode, data);
			finish();
			break;
		default:
			// Result codes other than 124 and 514 reach the base class. A 124 from a different
			// request is dropped.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		} else if (v == verifyCvn2DescButton) {
			Intent intent = new Intent(this, AboutCvnTwoActivity.class);
			// Opens the CVN2 help page with request code 123.
			startActivityForResult(intent, 123);
		} else if (v == verifySelectIdKindLayout) {
			
			// The picker preselects selectedIdKindIndex, and CardTypeSelectListener handles the
			// choice.
			new AlertDialog.Builder(this)
					.setTitle(
							ResourceLookup.getStringId(
									StringIds.userInfoSelectIdTypeText, this))
					.setSingleChoiceItems(idKindTable[0], selectedIdKindIndex, new CardTypeSelectListener(this)
					).show();
			
		} 
		else if (v == verifyUpdatePhoneNumberText) {
			// Tapping the phone notice reopens online payment with the order's own open-payment
			// fields.
			openPayOnline(queryPayKey.getCardNo(), queryPayKey.getOpenTime(), queryPayKey.getOpenOrderId(), queryPayKey.getMerchantId());
		} 
		else if (v == verifyGetSmsButton) {
			// An SMS code can be requested only when a phone number is on file; otherwise a
			// warning is shown and no task starts.
			if (TextUtils.isEmpty(queryPayKey.getPhoneNo())) {
				DialogUtil
						.showMessage(ResourceLookup.getStringId(StringIds.warnPhoneNoNullText, this), this);
			} else {
				// Kept in dataHolder so ProgressKeyListener can cancel it with the back key. A
				// cancel ends in onStepDone, which restores the button.
				dataHolder = new NetworkTask(this, mobileMacRequestCode);
				dataHolder.execute(new String[] { "user/getMobileMac.action",
						UnionPayRequests.getMobileMacRequest(
								Configure.orderInfoEntity, Configure.terminalNo) });
			}
		} else if (v == verifyConfirmButton) {
			verifyCvn2Edit.getText().toString();
			String smsCode = verifyGetSmsEdit.getText().toString();
			verifyIdKindText.getTag().toString();
			verifyIdCardNoEdit.getText().toString();
			verifyPhoneNumberEdit.getText().toString();
 			 // The SMS code must be non-empty and at least 6 characters long. For example, "12345"
 			 // is refused, while longer codes pass.
 			 if (TextUtils.isEmpty(smsCode)) {
				DialogUtil.showMessage(
						ResourceLookup.getStringId(StringIds.systemMacNullText, this), this);
 			} else if ( smsCode.length() < 6) {
				DialogUtil.showMessage(
				ResourceLookup.getStringId(StringIds.systemMacError, this), this);
			} else { 					
				// The code goes into the shared order because payRequest builds the body from
				// Configure.orderInfoEntity.
				Configure.orderInfoEntity.setSmsCode(smsCode);
				dataHolder = new NetworkTask(this, payRequestCode);
				dataHolder
						.execute(new String[] {
								"trade/pay.action",
								UnionPayRequests.payRequest(
										Configure.orderInfoEntity, "")
										});
			}
		}
	}	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the static order so initView can restore it after the activity is recreated.
		super.onSaveInstanceState(outState);
		outState.putSerializable("ORDER_INFO_FLAG",
				Configure.orderInfoEntity);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// A touch outside the field makes both secure fields non-focusable.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			verifyBankPwdEdit.setFocusable(false);
	    	verifyCvn2Edit.setFocusable(false);
		}
		// A press opens the custom keyboard. Returning false lets the field still run its normal
		// touch handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			showKeyboardFor(v);
		}
		return false;
	}
}
