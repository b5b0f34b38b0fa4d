/*
 * Provides the common skeleton for the payment screens. onCreate sets up a titleless portrait
 * window with the keyboard hidden and inflates the layout named by getLayoutId. It then calls
 * initView, configures the shared back button, and calls initData and setupListeners, in that
 * order. Subclasses show and hide loading dialogs with showLoading, showNonCancelableLoading and
 * dismissLoading. finishWithResult packs the shared order held in Configure into a result intent
 * with code 514, clears the session globals and finishes; onActivityResult relays that code so
 * each screen in the chain closes. A static timestamp shared by all instances debounces clicks and
 * back presses.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.request.UnionPayRequests;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.DrawableIds;
import cn.com.lordavo.plugin.unionpay.system.SessionState;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.DialogUtil;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

public abstract class BaseActivity extends Activity implements OnClickListener {

    /**
     * 上一次点击的时间。
     */
    private static long lastClickTime;

    /**
     * 返回按钮。
     */
    protected Button backButton;

    /**
     * Set to false in onDestroy, so later callbacks can tell the screen is gone.
     */
    protected boolean isAlive = true;

    /**
     * 是否前台，默认是在前台。
     */
    protected boolean isForeground = true;

    /**
     * 数据异步持有者
     */
    protected NetworkTask dataHolder = null;

    /**
     * 对话框加载
     */
    protected ProgressDialog progressDialog = null;

    /**
     * 取得布局id
     * 
     * @return 布局名
     */
    protected abstract String getLayoutId();

    /**
     * 步骤完成回调
     * 
     * @param step
     */
    protected void onStepDone(final int step) {
    }

    /**
     * 步骤失败回调
     * 
     * @param step
     *            步骤
     * @param respCode
     *            失败码
     */
    protected void onFailure(final int step, final String respCode) {
        // Only dismisses the loading dialog; an override that skips super leaves the dialog
        // showing.
        dismissLoading();
    }

    /**
     * 步骤失败回调
     * 
     * @param step
     *            步骤
     * @param respCode
     *            失败码
     * @param memo
     *            描述
     */
    protected void onFailureWithMessage(final int step, final String respCode, final String memo) {
        dismissLoading();
        if (!TextUtils.isEmpty(respCode)) {
            // Code 1016 shows the memo in a dialog whose confirm button runs
            // NegativeErrorListener, then returns. Any other code, including an empty one, falls
            // through. That path shows the memo only if it is non-empty, so an empty memo shows
            // nothing.
            if ("1016".equals(respCode)) {
                new AlertDialog.Builder(this).setMessage(memo)
                        .setNegativeButton(ResourceLookup.getStringId(StringIds.systemConfirmText, this), new NegativeErrorListener(this)).show();
                return;
            }
        }
        if (!TextUtils.isEmpty(memo)) {
            DialogUtil.showMessage(memo, this);
        }
    }

    /**
     * 初始化view
     * 
     * @param savedInstanceState
     *            缓存数据
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 取消加载框
     */
    protected final void dismissLoading() {
        // Clearing the field makes the next showLoading build a new dialog. A dialog that exists
        // but is already hidden is kept and reused.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 返回支付结果并关闭页面
     * 
     * @param respCode
     *            响应码
     */
    protected final void finishWithResult(final String respCode) {

        // Creates an empty entity when none is set, so a result can still be returned; the
        // merchant fields in the bundle are then null.
        if (Configure.orderInfoEntity == null) {
            Configure.orderInfoEntity = new OrderInfoEntity();
        }
        Configure.orderInfoEntity.setRespCode(respCode);

        // 9000 picks the cancel text and 0000 the success text. Every other code, including null,
        // picks the fail text. The code itself is stored unchanged.
        if ("9000".equals(respCode)) {
            Configure.orderInfoEntity.setRespDesc(getResources().getString(ResourceLookup.getStringId(StringIds.payCancelText, this)));
        } else if ("0000".equals(respCode)) {
            Configure.orderInfoEntity.setRespDesc(getResources().getString(ResourceLookup.getStringId(StringIds.paySuccessText, this)));
        } else {
            Configure.orderInfoEntity.setRespDesc(getResources().getString(ResourceLookup.getStringId(StringIds.payFailText, this)));
        }
        // Built only after the response code and description have been set on the entity passed
        // in.
        final String xml = UnionPayRequests.lanchPayResponse(Configure.orderInfoEntity);

        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // 把订单结果的xml放入返回数据
        bundle.putString("xml", xml);
        bundle.putString("merchantId", Configure.orderInfoEntity.getMerchantId());
        bundle.putString("subMerchantId", Configure.orderInfoEntity.getSubMerchantId());
        bundle.putString("merchantOrderId", Configure.orderInfoEntity.getMerchantOrderId());
        bundle.putString("merchantOrderTime", Configure.orderInfoEntity.getMerchantOrderTime());
        bundle.putString("merchantOrderAmt", Configure.orderInfoEntity.getMerchantOrderAmt());
        bundle.putString("respCode", Configure.orderInfoEntity.getRespCode());
        bundle.putString("respDesc", Configure.orderInfoEntity.getRespDesc());
        intent.putExtras(bundle);
        // The globals are cleared only after every bundle value has been copied out of the entity;
        // clearing them earlier would make the getters above throw a NullPointerException.
        Configure.sessionID = "";
        Configure.orderInfoEntity = null;
        SessionState.active = false;
        // onActivityResult matches this code to pass the result on and finish, so the result
        // travels down the activity stack.
        setResult(514, intent);

        finish();
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 显示加载框
     */
    protected void showLoading(final int step) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(ResourceLookup.getStringId(StringIds.warnPleaseWait, this)));
            progressDialog.setCancelable(true);

            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            // A reused dialog is made cancelable again, since showNonCancelableLoading may have
            // turned that off. The key listener is replaced on every call.
            progressDialog.setCancelable(true);
        }
        progressDialog.setOnKeyListener(new ProgressKeyListener(this));
        progressDialog.show();
    }

    /**
     * 显示不可取消的加载框。
     */
    protected final void showNonCancelableLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(ResourceLookup.getStringId(StringIds.warnPleaseWait, this)));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            // A reused dialog loses its cancelable flag here. It keeps any key listener that
            // showLoading installed earlier.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * 初始化监听器
     */
    protected abstract void setupListeners();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (resultCode) {

        // When a child finishes with 514, this screen returns the same intent and closes, so the
        // result cascades to the original caller.
        case 514:
            setResult(resultCode, data);
            finish();
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * 判断：2次点击间隔时间。
     * 
     * @return 是否连续点击2次
     */
    private static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;

        // Returns true when the previous call came less than 500 ms earlier. For example, calls at
        // 1000 and 1300 ms give 300 and return true; calls at 1000 and 1600 ms return false. The
        // timestamp is updated either way, so a rapid series keeps being rejected. A gap of zero
        // or less counts as a new click. Because the field is static, the gap spans all screens.
        if (0L < timeD && timeD < 500L) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // The back button's text marks the exit state. Only a screen whose button was given the
        // exit text in onCreate asks for confirmation. The positive "no" button does nothing, and
        // the negative "yes" button runs ExitConfirmListener.
        if (getResources().getString(ResourceLookup.getStringId(StringIds.systemExitText, this)).equals(backButton.getText().toString())) {
            new AlertDialog.Builder(this).setMessage(ResourceLookup.getStringId(StringIds.payTypeSwitchIsExitText, this))
                    .setPositiveButton(ResourceLookup.getStringId(StringIds.systemNoText, this), null)
                    .setNegativeButton(ResourceLookup.getStringId(StringIds.systemYesText, this), new ExitConfirmListener(this)).show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * 按钮点击监听器
     */
    @Override
    public void onClick(final View v) {
        // Rapid repeat taps on any view are dropped before reaching the back button check.
        if (isDoubleClick()) {
            return;
        }
        if (v == backButton) {
            onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceLookup.getLayoutId(getLayoutId(), this));
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before backButton is looked up, so backButton is still null inside initView.
        initView(savedInstanceState);

        // Classes are compared by simple name. LoadingActivity skips this block, so its backButton
        // stays null.
        if (!getClass().getSimpleName().equals(LoadingActivity.class.getSimpleName())) {
            backButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.allPageLeftButton, this));
            backButton.setVisibility(Button.VISIBLE);
            backButton.setOnClickListener(this);

            if (getClass().getSimpleName().equals(PayBankCardActivity.class.getSimpleName())) {
                backButton.setText(ResourceLookup.getStringId(StringIds.systemExitText, this));
                backButton.setBackgroundResource(ResourceLookup.getDrawableId(DrawableIds.bgExitButton, this));
            } else if (getClass().getSimpleName().equals(PayResultActivity.class.getSimpleName())) {
                backButton.setVisibility(Button.GONE);
            } else {
                backButton.setText(ResourceLookup.getStringId(StringIds.systemReturnText, this));
                backButton.setBackgroundResource(ResourceLookup.getDrawableId(DrawableIds.bgReturnButton, this));
            }
        }

        initData();
        setupListeners();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = false;
        // Only the first down event of a held back key is handled, and debounced presses are
        // ignored. The method returns false for the back key in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isDoubleClick()) {
                onBackPressed();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }
}
