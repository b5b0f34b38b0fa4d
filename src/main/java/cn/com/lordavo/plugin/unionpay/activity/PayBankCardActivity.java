/*
 * Lets the user pick a saved card or type a card number, then asks the server for that card's
 * payment key and acts on the reply. initView takes the saved-card list and order from the
 * launching intent, initData binds the views and click targets, and setupListeners builds the card
 * dropdown, fills in the first saved card and starts a PayKeyLoader thread. The card input's tag
 * chooses the mode: a SessionInfo tag means a saved card, and a null tag means a typed number.
 * Order data is shared through the static Configure.orderInfoEntity, which submit writes the
 * chosen bank id into and which is kept in the instance state bundle.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryPayKeyEntity;
import cn.com.lordavo.plugin.unionpay.entity.SessionInfo;
import cn.com.lordavo.plugin.unionpay.keyboard.CardListAdapter;
import cn.com.lordavo.plugin.unionpay.request.CardDetailParser;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.DialogUtil;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

import java.util.List;

/**
 * 银行卡支付
 */
public class PayBankCardActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	/**
	 * Holds either a saved card's display text, with that card's SessionInfo as its tag, or a
	 * number the user typed, with a null tag.
	 */
	EditText cardNumberInput;

	// 卡号标签容器
	private LinearLayout tagContainer;

	// 得到响应的更多卡的图标
	private ImageView dropdownArrow;

	// 卡号输入框的父布局，弹出的卡列表会对齐此布局
	private RelativeLayout dropdownAnchor;

	InputMethodManager inputMethodManager;

	private TextView supportBanksLink;
	private TextView amountText;
	private TextView orderTitleText;

	// 提交按钮
	private Button submitButton;

	private LinearLayout bankSelectLayout;

	// 得到父布局的全局变量
	private RelativeLayout anchorLayout;

	// 设置关于按钮变量
	private Button aboutButton;

	// 设置切换按钮变量
	private Button bankSelectButton;

	// 查询出来的银行卡列表
	private List cardList = null;
	private OrderInfoEntity orderInfo;
	private ListView popupListView = null;
	// 将popuwindow变量设置为全局变量
	PopupWindow popupWindow = null;
	// 将adapter设置为变量
	private CardListAdapter cardAdapter = null;

	/**
	 * Handed to the dropdown's CardListAdapter in isDoubleClick, together with the card list.
	 */
	Handler handler = new PayBankCardHandler(this);

	@Override
	protected final String getLayoutId() {
		return LayoutIds.payBankCardActivityLayout;
	}

	@Override
	protected final void onFailure(int action, String response) {
		super.onFailure(action, response);
		// The response text is parsed as a pay-key reply: respCode "0000" goes on to the
		// activation check, and any other code only shows respDesc.
		QueryPayKeyEntity payKeyEntity = new CardDetailParser().parse(response);
		// 判断返回码如果成功
		if ("0000".equals(payKeyEntity.getRespCode())) {
			// Cleared only on the success path; only activateStatus "0" (activation dialog) and
			// "1" (verify screen) lead anywhere, and other values leave the screen unchanged.
			isForeground = false;
			// 判断卡的开通状态
			if (payKeyEntity.getActivateStatus().equals("0")) {
				// 卡未开通
				AlertDialog.Builder buider = new AlertDialog.Builder(this);
				buider.setMessage("此卡需要开通银联在线支付");
				// 点击现在开通跳转到开通银行卡界面
				buider.setPositiveButton("现在开通", new OpenUnionPayListener(this,
						payKeyEntity));
				// 点击放弃开通
				buider.setNegativeButton("放弃开通", new CancelOpenListener(
						this));
				buider.create().show();

			} else if (payKeyEntity.getActivateStatus().equals("1")) {
				// 卡已开通
				Intent intent = new Intent(this, VerifyBankCardActivity.class);
				// 将数据封装到intent里面
				intent.putExtra(VerifyBankCardActivity.QUERY_PAY_KEY_EXTRA,
						payKeyEntity);
				// Request code 123 is also used for the support-banks and about screens started
				// from onClick.
				startActivityForResult(intent, 123);
			}

		} else {
			// 错误代码显示对话框
			DialogUtil.showMessage(payKeyEntity.getRespDesc(), this);
		}
	}

	@Override
	protected final void initView(Bundle savedInstanceState) {

		// 得到卡的列表
		if (getIntent().getSerializableExtra("initEntity") != null) {

			// The QueryEntity's items become cardList, and each element is cast to SessionInfo
			// wherever it is used.
			QueryEntity queryEntity = (QueryEntity) getIntent()
					.getSerializableExtra("initEntity");
			if (queryEntity != null) {
				this.cardList = queryEntity.getItems();
			}
		}
		// 得到订单信息
		if (getIntent().getSerializableExtra("mOrderInfo") != null) {
			orderInfo = (OrderInfoEntity) getIntent().getSerializableExtra(
					"mOrderInfo");
		}
		// 防止底层回收掉
		if (savedInstanceState != null) {
			// After recreation this puts back the order entity that onSaveInstanceState stored
			// under ORDER_INFO_FLAG, so later reads of Configure.orderInfoEntity find it again.
			Configure.orderInfoEntity = (OrderInfoEntity) savedInstanceState
					.getSerializable("ORDER_INFO_FLAG");
		}
	}

	@Override
	protected final void initData() {
		// 获得父布局
		anchorLayout = (RelativeLayout) findViewById(ResourceLookup.viewId(
				ViewIds.loginTitleLayout, this));
		bankSelectLayout = (LinearLayout) findViewById(ResourceLookup.viewId(
				ViewIds.payTypeSwitchOrderMsgLayout, this));
		bankSelectButton = (Button) findViewById(ResourceLookup.viewId(
				ViewIds.payTypeSwitchOpenButton, this));
		orderTitleText = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.payTypeSwitchMerchantNameText, this));
		amountText = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.payTypeSwitchAmountText, this));

		dropdownAnchor = (RelativeLayout) findViewById(ResourceLookup.viewId(
				ViewIds.payBankCardNumberLayout, this));
		cardNumberInput = (EditText) findViewById(ResourceLookup.viewId(
				ViewIds.payBankCardNumberEdit, this));
		dropdownArrow = (ImageView) findViewById(ResourceLookup.viewId(
				ViewIds.payBankCardNumberMoreImage, this));
		tagContainer = (LinearLayout) findViewById(ResourceLookup.viewId(
				ViewIds.payBankCardMoreCardLayout, this));
		supportBanksLink = (TextView) findViewById(ResourceLookup.viewId(
				ViewIds.paySupportBankCardText, this));
		submitButton = (Button) findViewById(ResourceLookup.viewId(
				ViewIds.payNextButton, this));
		aboutButton = (Button) findViewById(ResourceLookup.viewId(
				ViewIds.payAboutButton, this));

		// 设置卡输入框的焦点监听以改变图标
		cardNumberInput.setOnFocusChangeListener(PayBankCardActivity.this);
		// 1、给图标设置点击事件-popwindow
		dropdownArrow.setOnClickListener(this);
		// The order row and the switch button both open the same CardTypeDialog in onClick.
		bankSelectLayout.setOnClickListener(this);
		bankSelectButton.setOnClickListener(this);
		supportBanksLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
	}

	@Override
	protected final void setupListeners() {
		// 调用方法填充卡列表弹出框
		isDoubleClick();
		// The popup is built before this check, so it exists even with an empty list, though the
		// arrow that opens it is then hidden.
		if (cardList.size() > 0) {
			// The filled-in text is getToken(), a space, StringUtils.cardTypeName(getDeviceId())
			// and getUserId() in parentheses, so token T, type name N and user id U give "T N
			// (U)"; the tag then becomes that SessionInfo.
			dropdownArrow.setVisibility(View.VISIBLE);
			// 2、显示最近的一张卡在输入框(尾号，卡)
			cardNumberInput.setText(new StringBuilder(((SessionInfo) cardList
					.get(0)).getToken() + " ").append(
					StringUtils.cardTypeName(((SessionInfo) cardList.get(0))
							.getDeviceId()))
					.append(" (" + ((SessionInfo) cardList.get(0)).getUserId())
					.append(")").toString());

			// 3、为输入框标签赋值（取得卡号keySession）
			cardNumberInput.setTag(cardList.get(0));
		} else {
			// With no saved cards the field stays empty and untagged, so submit takes the
			// typed-number path.
			dropdownArrow.setVisibility(View.GONE);
		}

		if (Configure.orderInfoEntity != null) {
			// The title view shows the order's getOpenTime() value.
			orderTitleText.setText(Configure.orderInfoEntity.getOpenTime());
			// 展示金额
			if (!TextUtils.isEmpty(Configure.orderInfoEntity
					.getMerchantOrderAmt())) {
				// The amount is StringUtils.formatAmount of getMerchantOrderAmt followed by the
				// yuan string resource; an empty amount leaves the view as it is.
				amountText.setText(new StringBuilder(StringUtils
						.formatAmount(Configure.orderInfoEntity
								.getMerchantOrderAmt())).append(
						getResources().getString(
								ResourceLookup.stringId(
										StringIds.payTypeSwitchYuanText, this)))
						.toString());
			}
		}
		// 添加格式空格显示
		DialogUtil.addFormatWatcher(cardNumberInput);
		// PayKeyLoader runs on a plain background thread; onRestart starts a BankListLoader
		// instead.
		new Thread(new PayKeyLoader(PayBankCardActivity.this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isAlive = false;
	}

	/**
	 * 卡输入框获得焦点时，判断输入框填充的是否是*卡，是的话整体移除，并且更改模式，更改标签
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == cardNumberInput) {
			String str = cardNumberInput.getText().toString();
			// Only gaining focus while the text contains "*" switches to typing mode, so typed
			// digits are never wiped and losing focus does nothing.
			if (hasFocus && str.contains("*")) {
				// 清空输入框
				cardNumberInput.setText("");

				// 清空标签数组
				tagContainer.removeAllViews();
				tagContainer.setVisibility(View.GONE);

				// 更改模式
				cardNumberInput.setTag(null);
				// Clearing bankId drops the saved card's session key from the shared order,
				// matching the now empty tag.
				Configure.orderInfoEntity.setBankId("");
			}
		}
	}

	/**
	 * 填充弹出的卡列表
	 */
	private void isDoubleClick() {
		// Each call inflates a new list layout, adapter and PopupWindow over the current cardList
		// and replaces the previous ones; onRestart calls it again after reloading the list.
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater
				.inflate(
						ResourceLookup.layoutId(
								cn.com.lordavo.plugin.unionpay.system.LayoutIds.cardListViewLayout,
								this), null);
		popupListView = (ListView) layout
				.findViewById(ResourceLookup.viewId(
						cn.com.lordavo.plugin.unionpay.system.ViewIds.cardListView,
						this));
		cardAdapter = new CardListAdapter(this, handler, cardList);
		popupListView.setAdapter(cardAdapter);

		// 动态设置popuwindow的宽度和高度
		popupWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 需要设置一下此参数，点击外边可消失
		popupWindow.setOutsideTouchable(true);
		// 设置这些参数点击外边archor也可以消失
		// 设置可以获取焦点
		popupWindow.setFocusable(true);
		// 设置弹出框可以触摸
		popupWindow.setTouchable(true);
		// 设置背景图'bitmap对象'
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	/**
	 * 更多卡、提交、跳转
	 */
	@Override
	public void onClick(View view) {
		// Views registered in initData are matched by identity; any other view goes to
		// BaseActivity's onClick.
		if (view == supportBanksLink) {
			Intent intent = new Intent(PayBankCardActivity.this,
					SupportBanksActivity.class);
			startActivityForResult(intent, 123);
		} else if (view == bankSelectButton) {
			new CardTypeDialog().show(PayBankCardActivity.this, anchorLayout);
		} else if (view == dropdownArrow) {
			// The dropdown opens directly under the card-number row with no offset.
			popupWindow.showAsDropDown(dropdownAnchor, 0, 0);
		} else if (view == submitButton) {
			// A tagged field means a saved card: its session key becomes the order's bankId and is
			// sent with the card's userId in the card-number slot.
			if (cardNumberInput.getTag() != null) {
				// 获取session对象
				SessionInfo sessionInfo = (SessionInfo) cardNumberInput
						.getTag();
				// 将sessionkey封装到orderInfoEntity
				Configure.orderInfoEntity.setBankId(sessionInfo.getSessionKey());
				queryPayKey(sessionInfo.getUserId(),
						sessionInfo.getSessionKey(),
						Configure.orderInfoEntity.getMerchantId());
			} else {
				// 注意要清除上次选择的卡
				Configure.orderInfoEntity.setBankId("");
				// 获取输入框的文本
				String strCard = cardNumberInput.getText().toString()
						.replace(" ", "");
				// Spaces added by the format watcher are stripped first, so "6222 0212 3456 7890"
				// becomes 16 digits.
				if (TextUtils.isEmpty(strCard)) {
					// 卡号为空
					DialogUtil.showMessageRes(
							ResourceLookup.stringId(StringIds.warnCardNullText,
									this), this);
				} else {
					// 检查银行卡号位数-去除空格
					String cardno = StringUtils.removeSpaces(strCard);
					// Only lengths 16, 18, 19 or 23 pass: 16 digits goes on to queryPayKey with an
					// empty session key, while 17 or 20 digits shows warnCardErrorText.
					boolean cardNoValid = ((cardno.length() == 16)
							|| (cardno.length() == 18)
							|| (cardno.length() == 19) || (cardno.length() == 23));
					if (!cardNoValid) {
						DialogUtil.showMessageRes(
								ResourceLookup.stringId(
										StringIds.warnCardErrorText, this), this);
					} else {
						// 请求支付因子，页面跳转
						queryPayKey(strCard, "",
								Configure.orderInfoEntity.getMerchantId());
					}
				}

			}

		} else if (view == bankSelectLayout) {
			new CardTypeDialog().show(PayBankCardActivity.this, anchorLayout);
		} else if (view == aboutButton) {
			Intent intent = new Intent(PayBankCardActivity.this,
					AboutActivity.class);
			startActivityForResult(intent, 123);

		} else {
			super.onClick(view);
		}
	}

	/**
	 * 请求支付因子 查询绑定的卡信息
	 * 
	 * @param cardno
	 */
	private void queryPayKey(String cardno, String sessionkey, String merchantId) {
		// Every submit creates a new NetworkTask in dataHolder; the request carries the terminal
		// number, the card number or user id, an empty third value, the session key, the merchant
		// id and the order's id and time.
		dataHolder = new NetworkTask(PayBankCardActivity.this);
		String merOrderTime = Configure.orderInfoEntity.getMerchantOrderTime();
		String sendParams = UnionPayRequests.queryPayKeyRequest(
				Configure.terminalNo, cardno, "", sessionkey, merchantId,
				Configure.orderInfoEntity.getMerchantOrderId(), merOrderTime);
		// The first element is the action path and the second is the request string.
		String[] params = { "user/queryPayKey.action", sendParams };
		dataHolder.execute(params);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Reloads cardList from the same intent and rebuilds the popup over it, then starts
		// BankListLoader in the background.
		if (getIntent().getSerializableExtra("initEntity") != null) {
			QueryEntity queryEntity = (QueryEntity) getIntent()
					.getSerializableExtra("initEntity");
			if (queryEntity != null) {
				this.cardList = queryEntity.getItems();
			}
		}
		isDoubleClick();
		new Thread(new BankListLoader(PayBankCardActivity.this)).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 防止底层回收掉
		super.onSaveInstanceState(outState);
		// Pairs with initView, which reads this key back into the static order entity.
		outState.putSerializable("ORDER_INFO_FLAG", Configure.orderInfoEntity);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// 防止底层回收掉
		super.onRestoreInstanceState(savedInstanceState);
		// Puts the current Configure.orderInfoEntity into the restored bundle under
		// ORDER_INFO_FLAG; initView is what reads the saved copy back.
		savedInstanceState.putSerializable("ORDER_INFO_FLAG",
				Configure.orderInfoEntity);
	}

}
