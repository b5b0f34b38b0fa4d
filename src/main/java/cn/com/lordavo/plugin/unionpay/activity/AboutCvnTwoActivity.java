/*
 * Shows a static explanation screen. It supplies only the layout name and leaves the three setup
 * hooks empty. BaseActivity.onCreate does the window setup and the back button, and this class's
 * onClick passes clicks on to BaseActivity.onClick.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.plugin.unionpay.system.LayoutIds;

/**
 * cvn2说明界面
 */
public class AboutCvnTwoActivity extends BaseActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getLayoutId() {
        return LayoutIds.aboutCvn2ActivityLayout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void initView(Bundle savedInstanceState) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void initData() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void setupListeners() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
