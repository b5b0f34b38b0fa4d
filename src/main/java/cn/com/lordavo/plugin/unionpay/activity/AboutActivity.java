/*
 * Shows the about screen. onCreate builds a titleless portrait window from a layout looked up by
 * name through ResourceLookup, fills the version label and the hotline button text, and registers
 * the activity as click listener for both buttons. onClick then either opens the dialer with the
 * hotline number filled in or acts like the system back key. It extends Activity directly, so it
 * sets up its own back button instead of relying on BaseActivity.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.DrawableIds;
import cn.com.lordavo.plugin.unionpay.system.LayoutIds;
import cn.com.lordavo.plugin.unionpay.system.StringIds;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

/**
 * 关于页
 */
public class AboutActivity extends Activity implements OnClickListener {

    /**
     * 客户热线
     */
    private final String hotlineNumber = "95516";

    /**
     * 版本号。
     */
    private TextView    versionText;

    /**
     * 客服热线拨打按钮。
     */
    private Button      hotlineButton;

    /**
     * 返回按钮。
     */
    private Button      backButton;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate.
        if (v == hotlineButton) {
            Uri uri = Uri.parse("tel:" + hotlineNumber);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else if (v == backButton) {
            onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceLookup.getLayoutId(LayoutIds.aboutActivityLayout, this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        backButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.allPageLeftButton, this));
        backButton.setText(ResourceLookup.getStringId(StringIds.systemReturnText, this));
        backButton.setBackgroundResource(ResourceLookup.getDrawableId(DrawableIds.bgReturnButton, this));

        versionText = (TextView) findViewById(ResourceLookup.getIdResId(ViewIds.aboutVersionText, this));
        hotlineButton = (Button) findViewById(ResourceLookup.getIdResId(ViewIds.aboutServerCallButton, this));

        String appName = getResources().getString(ResourceLookup.getStringId(StringIds.aboutAppVersion, this));
        // The label is the localized prefix followed by a fixed version string written into this
        // line.
        versionText.setText(appName + "1.1.4");

        String temp = getResources().getString(ResourceLookup.getStringId(StringIds.aboutServerTel, this));

        // The localized text is used as a format pattern with the hotline number as its only
        // argument.
        hotlineButton.setText(String.format(temp, hotlineNumber));

        hotlineButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
}
