/*
 * Starts a payment by reading the server type and order XML from the launch bundle and loading the
 * stored terminal number, key versions and public keys into Configure for that server. It then
 * runs a two-step request chain. Step 20 sends the client init request; its reply may store a new
 * terminal number and newer public keys, and in that case repeats step 20; otherwise it sends a
 * check-order request as step 21. A successful step 21 opens PayBankCardActivity with the init and
 * order entities. Every error path shown ends in a non-cancelable dialog whose button closes the
 * screen.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryEntity;
import cn.com.lordavo.plugin.unionpay.request.CardInfoParser;
import cn.com.lordavo.plugin.unionpay.request.OrderInfoParser;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.ConfigStore;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

/**
 * <p/>
 * 加载、参数初始化界面
 * 主要完成：<br>
 * 1 初始化参数配置文件<br>
 * 2 接受界面传来的参数，初始化对外接口数据实体<br>
 * 3 向服务器请求获取公钥等数据<br>
 * 4 向服务器检查订单，成功之后转换到输入银行卡信息界面<br>
 * 出错会显示错误对话框。
 * </p>
 */
public class LoadingActivity extends BaseActivity
{
	/**
	 * Filled from the xml extra in initView; setupListeners treats an empty value as an order
	 * error.
	 */
	private String orderXml = "";
	private TextView versionText;
	private ImageView loadingIcon;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Set in initView and reset in onResume; the step 20 handler uses it to keep the loading
     * screen up for at least one second.
     */
    private Long startTime;
	/** 初始化 返回结果实体 **/
	private QueryEntity initEntity = null;


	@Override
	protected final String getLayoutId()
	{
		return LayoutIds.loadingActivityLayout;
	}

	/**
	 * Empty, so this override shows nothing; the slider animated in initData is the loading
	 * indicator on this screen.
	 */
	@Override
	protected final void showLoading(int index)
	{
	}

	@Override
	protected final void onFailure(int flag,String message) {

		// 客户端初始化请求返回
		if(20 == flag){

			initEntity = new CardInfoParser().parse(message);
			if(initEntity != null){
				// The terminal number is taken from the server only when none is stored yet. It is
				// saved under the current server type, so later launches read it back in initView.
				if(TextUtils.isEmpty(Configure.terminalNo)
						&&!TextUtils.isEmpty(initEntity.getTerminalNo()))
				{

					Configure.terminalNo = initEntity.getTerminalNo();
					ConfigStore.getInstance(this,Configure.mServerType).putValue("terminalNo",Configure.terminalNo);
				}
				// 判断是否是改变以后的公钥
				if((initEntity.getPubVersion()!=null&&(initEntity.getPubVersion().compareTo(Configure.pubVersion)> 0))
						||initEntity.getKeyUpdateFlag()!=null){
					 // Each key pair is stored only when both its key and its version are
					 // non-empty, so a reply carrying just one of them changes nothing for that
					 // key.
					 if(!TextUtils.isEmpty(initEntity.getPublicKey()) && !TextUtils.isEmpty(initEntity.getPubVersion())){
						 //存储普通版本的公钥信息
						 Configure.pubVersion = initEntity.getPubVersion();
						 Configure.publickKey = initEntity.getPublicKey();
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.PUBVERSION,Configure.pubVersion);
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.PUBLICKEY,Configure.publickKey);
					 }
					 if(!TextUtils.isEmpty(initEntity.getQuanPublicKey()) && !TextUtils.isEmpty(initEntity.getQuanPubVersion())){
						 //存储全网版本的公钥信息
						 Configure.quanPubVersion = initEntity.getQuanPubVersion();
						 Configure.quanPublicKey = initEntity.getQuanPublicKey();
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.UPOPVERSION,Configure.quanPubVersion);
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.UPOPPUBLICKEY,Configure.quanPublicKey);
					 }
					 if(!TextUtils.isEmpty(initEntity.getPayPwdPublicKey()) && !TextUtils.isEmpty(initEntity.getPayPwdPubVersion())){
						 //存储支付密码公钥信息
						 Configure.payPwdPubVersion = initEntity.getPayPwdPubVersion();
						 Configure.payPwdPublicKey = initEntity.getPayPwdPublicKey();
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.PAYPADVERSION,Configure.payPwdPubVersion);
						 ConfigStore.getInstance(this,Configure.mServerType).putValue(ConfigStore.PAYPADPUBLICKEY,Configure.payPwdPublicKey);
					 }
					// Init is sent again after the keys are stored. The chain moves on to
					// checkOrder only when a reply has neither a newer public key version nor a
					// keyUpdateFlag.
					dataHolder = new NetworkTask(this,
							20);
					dataHolder.execute(new String[]{"user/clientInit.action",
							UnionPayRequests.pluginInitRequest()});

				}else{
					// 向服务器请求检查订单,解析获得订单实体
					if(System.currentTimeMillis() - startTime < 1000){
						try {
							Thread.sleep(1000-(System.currentTimeMillis()-startTime));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					dataHolder = new NetworkTask(this,21);	//返回结果后，在下面的对应处跳转到银行卡界面
					dataHolder.execute(new String[]{"trade/checkOrder.action",
							UnionPayRequests.checkOrderRequest(Configure.orderInfoEntity)});
				}
			}else{
				// A reply that parses to null is reported with the timeout message.
				showErrorDialog(getResources().getString(ResourceLookup.getStringId(StringIds.warnTimeoutText,this)));
			}
		}
		else if(21 == flag){
			// Flag 21 marks the check-order reply. Only respCode 0000 proceeds; any other code
			// shows the server's description.
			OrderInfoEntity orderInfo = new OrderInfoParser().parse(message);
			if(orderInfo != null){
				if("0000".equals(orderInfo.getRespCode())){
					Intent intent = new Intent(LoadingActivity.this,PayBankCardActivity.class);
					// The initEntity from the last step 20 reply travels with the order, so the
					// card screen receives the init data alongside the order.
					intent.putExtra("initEntity", initEntity);
					intent.putExtra("mOrderInfo", orderInfo);
					startActivityForResult(intent, 123);
				}else{
					showErrorDialog(orderInfo.getRespDesc());
				}
			}else{
				showErrorDialog(getResources().getString(ResourceLookup.getStringId(StringIds.warnTimeoutText,this)));
			}
		}
	}

	/**
	 * 报错弹窗
	 */
	@Override
	protected final void onFailureWithMessage(int flag,String message, String error) {
		// Request errors show the error text, and pressing the dialog button finishes the screen.
		showErrorDialog(error);
	}

	private void showErrorDialog(String error) {
		// Reuses the single builder from initData, so each call overwrites the previous message
		// and button. The builder must already exist, which means initData has to run before the
		// first error is shown.
		dialogBuilder.setMessage(error);
		// The button label is passed as a string resource id.
		dialogBuilder.setPositiveButton(ResourceLookup.getStringId(StringIds.systemConfirmText, this), new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialogBuilder.create().show();
	}

	@Override
	protected final void initView(Bundle savedInstanceState)
	{
		// A restored bundle supplies the order entity under ORDER_INFO_FLAG.
		if(null != savedInstanceState)
			Configure.orderInfoEntity = (OrderInfoEntity) savedInstanceState.getSerializable("ORDER_INFO_FLAG");

		//获取传递过来的serverType
		Configure.mServerType = this.getIntent().getBundleExtra("bundler").getInt("ServerType");
		orderXml = this.getIntent().getBundleExtra("bundler").getString("xml");
        startTime = System.currentTimeMillis();

		//从配置文件读取终端号与公钥版本
		Configure.terminalNo = ConfigStore.getInstance(this,Configure.mServerType).getValue("terminalNo");

		// Default versions apply when nothing is stored: 1.0.0, 1.0.0 and 0.0.0. A server version
		// that compares above the stored one triggers the key update in step 20.
		Configure.pubVersion = ConfigStore.getInstance(this,Configure.mServerType)
				.getValueOrDefault(ConfigStore.PUBVERSION,"1.0.0");
		Configure.quanPubVersion = ConfigStore.getInstance(this,Configure.mServerType)
				.getValueOrDefault(ConfigStore.UPOPVERSION,"1.0.0");
		Configure.payPwdPubVersion = ConfigStore.getInstance(this,Configure.mServerType)
				.getValueOrDefault(ConfigStore.PAYPADVERSION,"0.0.0");

		// Types 0, 1 and 2 pick fixed servers, and any other value takes the default branch. Each
		// key falls back to a built-in value only when none is stored, and only type 1 has a
		// built-in pay-password key.
		switch (Configure.mServerType){
			case 0:
				Configure.UrlServer = "http://pre-release.example/plugin/";
				Configure.publickKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
				Configure.quanPublicKey = ConfigStore.getInstance(this,Configure.mServerType).getValueOrDefault(ConfigStore
						.UPOPPUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
				Configure.payPwdPublicKey = ConfigStore.getInstance(this,Configure.mServerType).getValueOrDefault(ConfigStore
						.PAYPADPUBLICKEY,"");
				break;
			case 1:
				Configure.UrlServer = "https://payment.example/plugin/";
				Configure.publickKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDAe+mbN9wcZYpn7zaLVSRTG9l9CLtOeaUzWg8lljx86r8OW5/T7xVwbd47uyV1mGvZhAruVnvtbno1DbpLQfrIUat1QaEPvwf3hvOjVqY/PV8dFKKEok6BnG6WqtUbNENQLUAE5BwYD4ijvuV30sWFVxgpX6tA1IEF94b60U9bwIDAQAB");
				Configure.quanPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.UPOPPUBLICKEY,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3cGxf+TInYFGHYhbgbJh8WziDlFwgQ+HMZ+jQjO0N6ozxx/BEaqSVq9ge5l8Ubpc9vU3+nWtdCXDIEnpRDCCdW4ALJZr34Kp/rrhc2n68hXH2Cuqiv2XOskrqNM+t3nsAk26GkUYBbR1ECN8XlkB2lnnqBiJYWCnbNMhcaNegDQwepgoEYwxh0VJncSRGGwnSPIl5oF6nZWawUO04OWJbRflP5xKA+fX7POUfC7Wy+YFjGHdmkRjeETBHwpDCNrl3lvSRRnl4J6mD07IHzL4ro/lXEI3xgfBWxcVjPWukSaManao5s7YD6/IlpoJ20HcB6mmwYvAYIhdD+3nDKM6oQIDAQAB");
				Configure.payPwdPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PAYPADPUBLICKEY,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3cGxf+TInYFGHYhbgbJh8WziDlFwgQ+HMZ+jQjO0N6ozxx/BEaqSVq9ge5l8Ubpc9vU3+nWtdCXDIEnpRDCCdW4ALJZr34Kp/rrhc2n68hXH2Cuqiv2XOskrqNM+t3nsAk26GkUYBbR1ECN8XlkB2lnnqBiJYWCnbNMhcaNegDQwepgoEYwxh0VJncSRGGwnSPIl5oF6nZWawUO04OWJbRflP5xKA+fX7POUfC7Wy+YFjGHdmkRjeETBHwpDCNrl3lvSRRnl4J6mD07IHzL4ro/lXEI3xgfBWxcVjPWukSaManao5s7YD6/IlpoJ20HcB6mmwYvAYIhdD+3nDKM6oQIDAQAB");
				break;
			case 2:
				Configure.UrlServer = "http://staging.example/plugin/";
				Configure.publickKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
				Configure.quanPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.UPOPPUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
				Configure.payPwdPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PAYPADPUBLICKEY,"");
				break;
			default:
				Configure.UrlServer = "http://development.example/";
				Configure.publickKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
				Configure.quanPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.UPOPPUBLICKEY,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
				Configure.payPwdPublicKey = ConfigStore.getInstance(this,Configure.mServerType)
						.getValueOrDefault(ConfigStore.PAYPADPUBLICKEY,"");
				break;
		}
	}

	@Override
	protected final void initData()
	{
		// Non-cancelable, so the back key cannot dismiss an error dialog; only its button can, and
		// that button finishes the screen.
		dialogBuilder = new AlertDialog.Builder(LoadingActivity.this);
		dialogBuilder.setCancelable(false);
		
		versionText = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.loadingVersionText, this));
		loadingIcon = (ImageView) findViewById(ResourceLookup.getIdResId(ViewIds.loadingSliderImage, this));
		// Moves the icon horizontally by one parent width over 2000 ms, with an
		// accelerate-decelerate curve, repeated without end.
		TranslateAnimation animation  = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(2000);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setRepeatMode(0);
		animation.setRepeatCount(Animation.INFINITE);
		loadingIcon.startAnimation(animation );

	}

	@Override
	protected final void setupListeners()
	{
		String version = getResources().getString(ResourceLookup.getStringId(StringIds.aboutAppVersion, this));
		// The shown version is the resource prefix followed by a fixed version string.
		versionText.setText(version+"1.1.4");

		// Missing or unparseable order XML stops here with an error; otherwise step 20 starts the
		// chain.
		if(TextUtils.isEmpty(orderXml)){
			showErrorDialog(getResources().getString(ResourceLookup.getStringId(StringIds.warnXmlError, this)));
		}else{
			Configure.orderInfoEntity = new OrderInfoParser().parse(orderXml);
			if(Configure.orderInfoEntity == null){
				showErrorDialog(getResources().getString(ResourceLookup.getStringId(StringIds.warnXmlError, this)));
				return;
			}
			// orderType receives the terminal number loaded in initView, before any server reply
			// can change it.
			Configure.orderInfoEntity.setOrderType(Configure.terminalNo);
			dataHolder = new NetworkTask(this,20);
			dataHolder.execute(new String[]{"user/clientInit.action",
					UnionPayRequests.pluginInitRequest()});
		}
	}

	@Override
	protected final void onStepDone(int index)
	{
	}


	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		// Both branches return false, so this method never consumes a key press and the back key
		// is passed on.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			return false;

		}
		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("ORDER_INFO_FLAG", Configure.orderInfoEntity);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen restarts the one-second minimum used by the step 20 handler.
		startTime = System.currentTimeMillis();
	}
}
