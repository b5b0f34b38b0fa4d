/*
 * Hosts a WebView that loads the page URL passed in the launching Intent, with a close-button
 * layout stacked on top of it. The back key and the page script's pay call both send the same
 * queryPayKey request. That request is built from the identifiers that initView copies out of the
 * Intent. onFailure parses the reply text and uses respCode, openStatus and pageType to decide
 * whether to just finish, forward the card to VerifyBankCardActivity, or return it to the caller.
 * Any extra missing from the Intent leaves its field null, and that null is then passed into the
 * requests.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import cn.com.lordavo.plugin.unionpay.entity.QueryOpenPayOnlineRspEntity;
import cn.com.lordavo.plugin.unionpay.entity.QueryPayKeyEntity;
import cn.com.lordavo.plugin.unionpay.request.OpenCardParser;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.DialogWebChromeClient;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

import java.lang.reflect.Field;

public class CPWebViewActivity extends BaseActivity{
	private WebView webView;  
	private FrameLayout container;  
	private String url;  
	ImageView closeButton;
	String saveId;
	String merchantId;
	String openOrderId;
	String openTime;
	String cardNo;
	private String pageType;
	private QueryPayKeyEntity cardInfo;
    /**
     * One listener instance, attached to the overlaid close image in initData.
     */
    View.OnClickListener clickListener = new BackClickListener(CPWebViewActivity.this);
    private NetworkTask payTask = null;
    private NetworkTask backTask = null;	

	/**
	 * 查询在线支付开通结果
	 */
	void queryOpenPayOnline(String saveId, String merchantId, String openOrderId, String openTime, String cardNo)
	{
		// Posts to queryOpenPayOnline.action with the same request builder and arguments as the
		// back-key and pay requests; only the path differs.
		dataHolder = new NetworkTask(this);
		dataHolder.execute(new String[] { "user/queryOpenPayOnline.action",
				UnionPayRequests.setPayPwdRequest(Configure.terminalNo, saveId, merchantId, openOrderId, openTime, cardNo)});
	}

	@Override
	protected final String getLayoutId()
	{
		return LayoutIds.cpWebViewActivityLayout;
	}

	@Override
	protected final void onFailure(int code,String message)
	{
		super.onFailure(code, message);
		// The message is parsed as the server reply. Example: respCode "0000", openStatus "1",
		// pageType "102" copies payKey and payKeyId into cardInfo and returns it with RESULT_OK
		// under the key "cardInfo".
		QueryOpenPayOnlineRspEntity mEntity = new OpenCardParser().parse(message);
		// Comparing from the literal side means a null respCode falls to the else branch and
		// finishes.
		if("0000".equals(mEntity.getRespCode())){
			if (mEntity.getOpenStatus().equals("0")) {
				finish();
			}else if (mEntity.getOpenStatus().equals("1")) {
				if (pageType.equals("101")) {
					Intent intent = new Intent(CPWebViewActivity.this,VerifyBankCardActivity.class);
					cardInfo.setPayKey(mEntity.getPayKey());
					cardInfo.setPayKeyId(mEntity.getPayKeyId());
					intent.putExtra(VerifyBankCardActivity.QUERY_PAY_KEY_EXTRA, cardInfo);
					// Hands this activity's result target on to VerifyBankCardActivity, so its
					// result reaches whoever started this activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					startActivity(intent);
					finish();
				} else if (pageType.equals("102")) {
					Intent data = new Intent();
					cardInfo.setPayKey(mEntity.getPayKey());
					cardInfo.setPayKeyId(mEntity.getPayKeyId());
					data.putExtra("cardInfo", cardInfo);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected final void onFailureWithMessage(int code,String message, String error) {
        // Any error with a message closes the page after hiding the loading indicator.
        dismissLoading();
		finish();
	}

	@Override
	protected final void initView(Bundle savedInstanceState)
	{
		// Each extra is copied only when present, so a missing one keeps the field's earlier
		// value.
		if(getIntent().getStringExtra("url")!=null){
			url = getIntent().getStringExtra("url");
		}
		if(getIntent().getStringExtra("saveId")!=null){
			saveId = getIntent().getStringExtra("saveId");
		}
		if(getIntent().getStringExtra("merchantId")!=null){
			merchantId = getIntent().getStringExtra("merchantId");
		}
		if(getIntent().getStringExtra("openOrderId")!=null){
			openOrderId = getIntent().getStringExtra("openOrderId");
		}
		if(getIntent().getStringExtra("openTime")!=null){
			openTime = getIntent().getStringExtra("openTime");
		}
		if(getIntent().getStringExtra("pageType")!=null){
			pageType = getIntent().getStringExtra("pageType");
		}
		if(getIntent().getStringExtra("cardNo")!=null){
			cardNo = getIntent().getStringExtra("cardNo");
		}
		// cardInfo is needed by both success branches in onFailure, which write the pay key into
		// it.
		if (getIntent().getSerializableExtra(VerifyBankCardActivity.QUERY_PAY_KEY_EXTRA) != null) {
			cardInfo = (QueryPayKeyEntity) getIntent().getSerializableExtra(VerifyBankCardActivity.QUERY_PAY_KEY_EXTRA);
		}
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected final void initData()
	{
		/**
		 * 创建布局
		 */
		webView = new WebView(this);
		container=(FrameLayout) findViewById(ResourceLookup.getIdResId(ViewIds.cpWebViewMain, this));
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent; it is attached to the container below.
		View layout  = inflater.inflate(ResourceLookup.getLayoutId(LayoutIds.goBackViewLayout, this), null);
		closeButton = (ImageView) layout.findViewById(ResourceLookup.getIdResId(ViewIds.webViewGoBackImage, this));
		// The order matters: the FrameLayout draws later children on top, so the close layout
		// covers the WebView.
		container.addView(webView);	
		container.addView(layout);	
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);		
		webView.setWebChromeClient(new DialogWebChromeClient());		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Registered only on API 17 and later; it exposes this activity to page script under
			// the name "upionpay".
			webView.addJavascriptInterface(CPWebViewActivity.this, "upionpay");
		}
		webView.setWebViewClient(new PaymentWebViewClient(CPWebViewActivity.this));
		webView.setWebViewClient(new UrlOverrideClient(CPWebViewActivity.this));
		// Built-in zoom stays on for gestures, while this call hides the on-screen zoom buttons.
		setZoomControlGone(webView);
		System.out.println(url);
		// With no url extra the WebView stays blank, and only the close button and back key
		// remain.
		if(url != null){
			webView.loadUrl(url);
		}
		closeButton.setOnClickListener(clickListener);
	}

	@Override
	protected final void setupListeners()
	{
	}
	

	 /**
     *监听Android系统返回键
     */
    public void onBackPressed() {
    	// Back does not close the page directly; whether it closes depends on how the reply is
    	// handled.
    	backTask = new NetworkTask(this);
    	backTask.execute(new String[] { "user/queryPayKey.action",
    			UnionPayRequests.setPayPwdRequest(Configure.terminalNo, saveId, merchantId, openOrderId, openTime, cardNo)});
    }
	/**
	 * 页面脚本通过 upionpay 接口调用
	 */
    public void pay(){
		// Sends the same request as the back key.
		payTask = new NetworkTask(this);
    	payTask.execute(new String[] { "user/queryPayKey.action",
    			UnionPayRequests.setPayPwdRequest(Configure.terminalNo, saveId, merchantId, openOrderId, openTime, cardNo)});
	}
    /**
     * 移除webview缩放按钮
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void setZoomControlGone(View webView){
    	Class classType;
    	Field field;
    	try{
    		classType = WebView.class;
    		// Reads a private WebView field by reflection. If the field does not exist, the
    		// NoSuchFieldException is caught and the default zoom buttons remain.
    		field = classType.getDeclaredField("mZoomButtonsController"); //mZoomButtonsController是webview在底层的实例
    		field.setAccessible(true);
    		//创建一个ZoomButtonsController的实例 -- 关键要传webview进去
    		ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView); 
    		//获取ZoomButtonsController中的ZoomControls
    		ZoomControls zoomControls = (ZoomControls) mZoomButtonsController.getZoomControls();
    		//更改GONE属性
    		zoomControls.setVisibility(View.GONE);
    		// Swaps in a controller whose zoom controls are already set to GONE.
    		field.set(webView, mZoomButtonsController);
    	}catch (SecurityException e){
    		e.printStackTrace();
    	}catch (NoSuchFieldException e){
    		e.printStackTrace();
    	}catch (IllegalArgumentException e){
    		e.printStackTrace();
    	}catch (IllegalAccessException e){
    		e.printStackTrace();
    	}
    }
}
