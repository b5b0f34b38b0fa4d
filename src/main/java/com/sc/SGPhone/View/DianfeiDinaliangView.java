/*
 * Dashboard widget that inflates a layout holding fee and consumption texts, a date range, a
 * refresh target and two circle gauges, then fills them from a ConsBean and a MeterRemandBean.
 * bind() always updates the fee section. It then hides the consumption section for post-paid
 * accounts, or shows and updates it otherwise. Each number is split into an integer part and a
 * two-digit decimal part, and each part is driven by its own ValueAnimator. The listener objects
 * for those animators receive this view and can reach its private text views and counters only
 * through the public static accessors. The view lookups in initView must finish before
 * initAnimators, because it calls reset(), which writes to those views.
 */
package com.sc.SGPhone.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DianfeiDinaliangFirstAnimListener;
import unnamed.DianfeiDinaliangSecondAnimListener;
import unnamed.DianfeiDinaliangThirdAnimListener;
import unnamed.DianfeiDinaliangFourthAnimListener;

/**
 * 仪表盘View
 */
public class DianfeiDinaliangView extends FrameLayout {
    private TextView txtDianfei;
    private TextView txtDianliang;
    private TextView txtDianliangTime;
    private View layoutDianliang;
    private View viewRefresh;
    private TextView txtDianfeiNote;
    private TextView txtQianfeiNote;
    /**
     * Duration in milliseconds shared by all four number animators and both gauge animations.
     */
    private int animDuration = 2000;
    private ConsBean consBean;
    private MeterRemandBean meterRemandBean;
    private ValueAnimator feiDecimalAnimator;
    private ValueAnimator feiIntAnimator;
    private ValueAnimator liangDecimalAnimator;
    private ValueAnimator liangIntAnimator;
    /**
     * Written and read only through the static accessors below, which is how the external animator
     * listeners reach them.
     */
    private int feiInt;
    private int feiDecimal;
    private int liangInt;
    private int liangDecimal;
    private DianFeiCircleView dianFeiCircleView;
    private DianLiangCircleView dianLiangCircleView;

    public DianfeiDinaliangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    // 供动画监听器访问内部状态
    public static TextView getDianfeiText(DianfeiDinaliangView view) {
        return view.txtDianfei;
    }

    public static void setLiangInt(DianfeiDinaliangView view, int liangInt) {
        view.liangInt = liangInt;
    }

    public static int getLiangDecimal(DianfeiDinaliangView view) {
        return view.liangDecimal;
    }

    public static void setLiangDecimal(DianfeiDinaliangView view, int liangDecimal) {
        view.liangDecimal = liangDecimal;
    }

    public static int getLiangInt(DianfeiDinaliangView view) {
        return view.liangInt;
    }

    public static void setFeiInt(DianfeiDinaliangView view, int feiInt) {
        view.feiInt = feiInt;
    }

    public static TextView getDianliangText(DianfeiDinaliangView view) {
        return view.txtDianliang;
    }

    public static void setFeiDecimal(DianfeiDinaliangView view, int feiDecimal) {
        view.feiDecimal = feiDecimal;
    }

    public static int getFeiDecimal(DianfeiDinaliangView view) {
        return view.feiDecimal;
    }

    public static int getFeiInt(DianfeiDinaliangView view) {
        return view.feiInt;
    }

    private void initView(Context context, AttributeSet attrs) {
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.customview_dianliangdianfei, this);
        // 电费
        txtDianfei = (TextView) findViewById(R.id.txt_dianfei);
        txtDianliang = (TextView) findViewById(R.id.txt_dianliang);
        txtDianliangTime = (TextView) findViewById(R.id.txt_dianliang_time);
        layoutDianliang = findViewById(R.id.layout_dianliang);
        viewRefresh = findViewById(R.id.view_shuaxin);
        txtDianfeiNote = (TextView) findViewById(R.id.txt_dianfei_note);
        txtQianfeiNote = (TextView) findViewById(R.id.txt_qianfei_note);
        dianFeiCircleView = (DianFeiCircleView) findViewById(R.id.dianFeiCircleView);
        dianLiangCircleView = (DianLiangCircleView) findViewById(R.id.dianLiangCircleView);

        initAnimators();
    }

    /**
     * Puts placeholder texts back and animates the fee gauge to DianFeiCircleView.highThreshold.
     * It touches neither the animators nor the consumption gauge, which is what allows
     * initAnimators to call it before the animators exist.
     */
    public void reset() {
        txtDianfei.setText("--");
        txtQianfeiNote.setText("");
        txtDianliang.setText("--");
        txtDianliangTime.setText("--年--日");
        layoutDianliang.setVisibility(View.VISIBLE);

        DianFeiCircleView dianFeiCircleView = (DianFeiCircleView) findViewById(R.id.dianFeiCircleView);
        dianFeiCircleView.setValueWithAnimation(DianFeiCircleView.highThreshold, animDuration);
    }

    public void setRefreshListener(OnClickListener onClickListener) {
        viewRefresh.setOnClickListener(onClickListener);
    }

    /**
     * consBean.prepaymode must be non-null, because equals is called on it. Visibility is set in
     * both branches, so rebinding a prepaid account after a post-paid one brings the consumption
     * section back.
     */
    public void bind(ConsBean consBean, MeterRemandBean meterRemandBean) {
        this.consBean = consBean;
        this.meterRemandBean = meterRemandBean;

        updateMeterInfo(this.meterRemandBean);

        // 如果是后付费用户，就不显示电量
        if (consBean.prepaymode.equals(ConsBean.PREPAYMODE_LATER)) {
            layoutDianliang.setVisibility(View.GONE);
        }
        // 否则预付费或半预付费
        else {
            layoutDianliang.setVisibility(View.VISIBLE);
            updateLiang(this.meterRemandBean);
        }
    }

    /**
     * 更新电费
     *
     * @param meterRemandBean
     */
    private void updateMeterInfo(MeterRemandBean meterRemandBean) {
        // Three cases. Fee exactly 0 with a max-meter record: show the sum of its three money
        // fields, labeled with that record's month. Negative fee: show it with the remand date,
        // labeled as owed. Anything else (positive, or 0 without a record): show the fee as the
        // remaining balance.
        float money = 0;
        MeterRemandBean.DianLiang dianLiang = meterRemandBean.getDianLiang();

        String dianliangText = "";
        String qianfeiText = "";
        // 如果电费=0，且电量信息存在，就取用最大表记录里的电费
        if (meterRemandBean.getMoney() == 0 && dianLiang != null && dianLiang.maxMeter != null) {
            money = dianLiang.maxMeter.noladder_totalmoney
                    + dianLiang.maxMeter.moneyladder1
                    + dianLiang.maxMeter.moneyladder2;

            Date theDate = dianLiang.maxMeter.getTheDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月电费");
            dianliangText = sdf.format(theDate);

            qianfeiText = "当前无欠费";
        }

        // 如果电费存在负数
        else if (meterRemandBean.getMoney() < 0) {
            money = meterRemandBean.getMoney();

            Date thedate = meterRemandBean.remand.getThedate();

            SimpleDateFormat sdf = new SimpleDateFormat("截止yyyy年MM月");
            dianliangText = sdf.format(thedate);

            qianfeiText = "需缴纳电费";
        }
        // 其他情况直接显示剩余电费
        else {
            money = meterRemandBean.getMoney();
            dianliangText = "剩余电费(元)";
            qianfeiText = "";
        }

        // 显示提示文本
        txtDianfeiNote.setText(dianliangText);
        txtQianfeiNote.setText(qianfeiText);

        // The integer part uses abs, so −12.345 shows 12. For the decimals, 12.345 formats as
        // "12.345" and the two digits after the point give 34, so the third digit is dropped. If
        // parsing throws, decimalPart stays 0.
        int intPart = (int) Math.abs(money);
        int decimalPart = 0;
        try {
            // 保留3位小数，取小数点后的前2位数字
            String temp = String.format("%.3f", money);
            String text = temp.substring(temp.indexOf(".") + 1, temp.indexOf(".") + 3);
            decimalPart = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The single value given is the end value of each animation. Both animators are restarted
        // on every bind.
        feiIntAnimator.setIntValues(intPart);
        feiDecimalAnimator.setIntValues(decimalPart);

        feiIntAnimator.start();
        feiDecimalAnimator.start();

        final DianFeiCircleView dianFeiCircleView = (DianFeiCircleView) findViewById(R.id.dianFeiCircleView);
        // The gauge gets the signed amount, not the abs value used for the text.
        dianFeiCircleView.setValueWithAnimation(money, animDuration);


    }

    private void updateLiang(MeterRemandBean meterRemandBean) {
        // 更新动画
        updateLiangAnimation(meterRemandBean);
        // 更新日期区间
        updateDateRange(meterRemandBean);

        final DianLiangCircleView dianLiangCircleView = (DianLiangCircleView) findViewById(R.id.dianLiangCircleView);
        MeterRemandBean.DianLiang dianLiang = meterRemandBean.getDianLiang();
        // A missing consumption record drives the gauge to 0.
        dianLiangCircleView.setValueWithAnimation(dianLiang != null ? dianLiang.total : 0, animDuration);
    }

    /**
     * 更新用电量动画
     *
     * @param meterRemandBean
     */
    private void updateLiangAnimation(MeterRemandBean meterRemandBean) {
        MeterRemandBean.DianLiang dianLiang = meterRemandBean.getDianLiang();
        float value = dianLiang != null ? dianLiang.total : 0;
        // A plain cast truncates toward zero. There is no abs here, unlike the fee path.
        int intPart = (int) value;
        int decimalPart = 0;
        try {
            // 保留3位小数，取小数点后的前2位数字
            String temp = String.format("%.3f", value);
            String text = temp.substring(temp.indexOf(".") + 1, temp.indexOf(".") + 3);
            decimalPart = Integer.parseInt(text);
        } catch (Exception e) {
        }

        liangIntAnimator.setIntValues(intPart);
        liangDecimalAnimator.setIntValues(decimalPart);

        liangIntAnimator.start();
        liangDecimalAnimator.start();
    }

    /**
     * 更新用电区间, 格式：10.25-10.31
     *
     * @param meterRemandBean
     */
    private void updateDateRange(MeterRemandBean meterRemandBean) {
        // For example, a minimum of Oct 25 and a maximum of Oct 31 give "10.25-10.31". If
        // dianLiang or a date is null, the exception is caught and finally still sets the text,
        // clearing it to "".
        MeterRemandBean.DianLiang dianLiang = meterRemandBean.getDianLiang();
        String date = "";
        try {
            Date maxThedate = dianLiang.maxThedate;
            Date minThedate = dianLiang.minThedate;

            // 截止日期
            SimpleDateFormat sdfCzrq1 = new SimpleDateFormat("M月d日HH时mm分");
            SimpleDateFormat sdfCzrq2 = new SimpleDateFormat("M.d");
            date = sdfCzrq2.format(minThedate) + "-" + sdfCzrq2.format(maxThedate);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            txtDianliangTime.setText(date);
        }
    }

    private void initAnimators() {
        // Runs before the animators are created. The ofInt(0, 0) values are placeholders that
        // updateMeterInfo and updateLiangAnimation replace.
        reset();
        feiDecimalAnimator = ValueAnimator.ofInt(0, 0);
        feiIntAnimator = ValueAnimator.ofInt(0, 0);
        liangDecimalAnimator = ValueAnimator.ofInt(0, 0);
        liangIntAnimator = ValueAnimator.ofInt(0, 0);

        feiDecimalAnimator.setDuration(animDuration);
        feiIntAnimator.setDuration(animDuration);
        liangDecimalAnimator.setDuration(animDuration);
        liangIntAnimator.setDuration(animDuration);

        // 更新进度监听
        feiDecimalAnimator.addUpdateListener(new DianfeiDinaliangFirstAnimListener(this));
        feiIntAnimator.addUpdateListener(new DianfeiDinaliangSecondAnimListener(this));
        liangDecimalAnimator.addUpdateListener(new DianfeiDinaliangThirdAnimListener(this));
        liangIntAnimator.addUpdateListener(new DianfeiDinaliangFourthAnimListener(this));
    }

    public boolean isAnimating() {
        // True while any of the four number animators or either gauge is still animating.
        return (feiDecimalAnimator.isRunning()
                || feiIntAnimator.isRunning()
                || liangDecimalAnimator.isRunning()
                || liangIntAnimator.isRunning() || dianLiangCircleView.isAnimating() || dianFeiCircleView.isAnimating());
    }
}
