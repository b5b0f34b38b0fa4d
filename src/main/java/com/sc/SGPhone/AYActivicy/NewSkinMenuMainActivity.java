/*
 * Shows the selected customer's remaining or unpaid electricity balance and decides when to fetch
 * fresh electric, meter and monthly data through the model classes. On resume it refreshes the
 * login state and the account spinner, shows the balance through loadConsNo, which calls
 * showBalance, and, once refreshCons has run, repeats that refresh. refreshCons either shows the
 * locally stored balance or starts a remote request whose callback comes back through the static
 * accessors. The fields consUpdating and refreshPending carry state between resumes. initViews
 * must run before updateLoginState, because updateLoginState uses consSpinner and logoutButton.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsElectric;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.ConsMeterDataModel;
import com.sc.SGPhone.AYModel.ConsPrcModel;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppState;
import unnamed.BackClickListener;
import unnamed.ConsSpinner;
import unnamed.ConsSpinnerListener;
import unnamed.ConsShareClickListener;
import unnamed.CurrentConsNo;
import unnamed.DataHelper;
import unnamed.DialogHelper;
import unnamed.FormatUtil;
import unnamed.InfoView;
import unnamed.LayoutListener;
import unnamed.MeterDataCallback;
import unnamed.MonthlyDataCallback;
import unnamed.ProgressHelper;
import unnamed.QueryCallback;
import unnamed.SelectConsCallback;
import unnamed.StateReceiver;

/**
 * 主体功能页
 */
public class NewSkinMenuMainActivity extends Activity {

  private RelativeLayout topLayout;
  private TextView mTextViewTop;
  private View consShareView;
  private Button logoutButton;
  private LinearLayout consSpinnerLayout;
  private ConsSpinner consSpinner;

  private LinearLayout mainLayout;
  private Display display;
  /**
   * Reference screen width in pixels; top-bar and spinner heights and the title text size are
   * scaled by the real display width divided by this value.
   */
  private float designWidth = 640;

  private InfoView infoView;

  /**
   * Registered in onCreate for the action "com.sc.SGPhone.AYActivicy" and unregistered in
   * onDestroy.
   */
  private BroadcastReceiver receiver = new StateReceiver(this);

  /**
   * Stops onResume from starting a second account-selection request while one is running; it is
   * set at the start of that request and cleared only through setConsUpdating.
   */
  private Boolean consUpdating = false;
  /**
   * Becomes true on the first call to refreshCons and stays true, so onResume refreshes again only
   * after an initial refresh has happened.
   */
  private Boolean refreshPending = false;

  private ConsElectricModel electricModel;
  private ConsMeterDataModel meterDataModel;
  private ConsPrcModel prcModel;
  private Context context;
  private DataHelper dataHelper;

  // 根据电费显示信息
  private void showBalance(ReadUserInfo cons) {
    // Chooses the display by PREPAYMODE and reads the first row of the local electric record. A
    // null cons throws on its first field read, so the outer catch shows an empty "剩余电费" when a
    // session key exists, or "请登录" otherwise. If no mode branch returns, the method ends at the
    // empty placeholder further down.
    try {
      // The info view is sized to the main layout's current height before each display.
      infoView.setHeight(mainLayout.getHeight());
      if (TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_CATV)
          || TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_CAIJI)) {
        // This inner catch lets an empty result or bad data fall through to the later mode checks
        // and finally to the empty placeholder.
        try {
          List electricInfo =
              electricModel.selectConsLeftJoinRelaElectric(cons.CONS_NO);
          ConsElectric ce = (ConsElectric) electricInfo.get(0);
          infoView.showInfo(FormatUtil.formatAmount(ce.getREMAINING_RMB()), "剩余电费",
              FormatUtil.formatDate(ce.getUPDATE_DATE(), "DATEMMDDNEW"));
          return;
        } catch (Exception e) {
        }
      }

      // These two modes only raise a dialog and do not return, so the balance area ends with the
      // empty placeholder.
      if (TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_NOTCAIJI)
          || TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_CAIJI_TG)) {
          DialogHelper.showDialog(getParent(), "该智能电表用户目前尚未安装采集，无法查询相关的电量电费信息，详情请咨询95598！",null);
      }
      //后付款、远程签价功能
      if (TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_LATER)) {
        // This lookup is outside the inner try, so an empty list throws to the outer catch and
        // shows the login-dependent text.
        List electricInfo =
            electricModel.selectConsLeftJoinRelaElectric(cons.CONS_NO);
        ConsElectric ce = (ConsElectric) electricInfo.get(0);
        String title = "剩余电费";
        // Stays 0 if parsing fails, so "0.0" is shown. A stored "-12.5" becomes 12.5 under the
        // title "未付电费". Unlike the first branch, the amount is not passed through FormatUtil.
        float remainMoney = 0;
        try {
            remainMoney = Float.parseFloat(ce.getREMAINING_RMB());
            if (remainMoney < 0) {
                remainMoney = Math.abs(remainMoney);
                title = "未付电费";
            }
        } catch (Exception e) {
        }
        try {
            infoView.showInfo(String.valueOf(remainMoney), title, FormatUtil.formatDate(ce.getUPDATE_DATE(), "DATEMMDDNEW"));
            return;
        } catch (Exception e) {
        }
      }
      // The remote-pricing mode is handled exactly as the pay-later mode above.
      if (TextUtils.equals(cons.PREPAYMODE, ReadUserInfo.PREPAYMODE_REMOTE)) {
          List electricInfo =
                  electricModel.selectConsLeftJoinRelaElectric(cons.CONS_NO);
          ConsElectric ce = (ConsElectric) electricInfo.get(0);
          String title = "剩余电费";
          float remainMoney = 0;
          try {
              remainMoney = Float.parseFloat(ce.getREMAINING_RMB());
              if (remainMoney < 0) {
                  remainMoney = Math.abs(remainMoney);
                  title = "未付电费";
              }
          } catch (Exception e) {
          }
          try {
              infoView.showInfo(String.valueOf(remainMoney), title, FormatUtil.formatDate(ce.getUPDATE_DATE(), "DATEMMDDNEW"));
              return;
          } catch (Exception e) {
          }
      }

    } catch (Exception e) {
      // 出错时按登录状态显示
      if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {
         infoView.showInfo("", "剩余电费", "");
      } else {
         infoView.showInfo("请登录", "查询余额", "");
      }
      return;
    }

    // Reached only when no mode branch returned.
    try {
      infoView.showInfo("", "剩余电费", "");
    } catch (Exception e) {
      if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {
         infoView.showInfo("", "剩余电费", "");
      } else {
         infoView.showInfo("请登录", "查询余额", "");
      }
    }
  }

  /**
   * Searches the cached account list linearly and shows the first entry whose CONS_NO matches. A
   * null or empty number, no match, or any exception calls showBalance(null), which shows the
   * login-dependent placeholder.
   */
  private void loadConsNo(String consNo) {
    try {
      if (consNo != null && !"".equals(consNo)) {
        List<ReadUserInfo> cons = CurrentConsNo.getConsList();
        ReadUserInfo find = null;
        for (ReadUserInfo ru : cons) {
          if (ru.CONS_NO != null && ru.CONS_NO.equals(consNo)) {
            find = ru;
            showBalance(find);
            return;
          }
        }
      }
      // 取不到
      showBalance(null);
    } catch (Exception e) {
      // 任何异常都返回
      showBalance(null);
      return;
    }
  }

  private void refreshCons() {
    // Recorded before any early return, so later resumes repeat the refresh even when this call
    // only showed local data.
    refreshPending = true;
    // When AppState.enabled is off, only the balance is shown from the cached list and no remote
    // request is made.
    if (!AppState.enabled) {
      // 只更新余额，不更新抄表
      loadConsNo(CurrentConsNo.getConsNo());
      return;
    }

    List electricInfo =
        electricModel.selectConsLeftJoinRelaElectric(CurrentConsNo.getConsNo());

    // 本地电费记录是否存在
    try {
      // With no local electric row there is nothing to inspect, so the balance is shown from the
      // cached account list.
      if (electricInfo == null
          || (electricInfo != null && electricInfo.size() == 0))
      {
        loadConsNo(CurrentConsNo.getConsNo());
        return;
      }
      ConsElectric curElectric = (ConsElectric) electricInfo.get(0);
      // Price data is requested for the account before any branch below.
      prcModel.GetConsPrc(curElectric.getCONS_NO());
      // 后付款、未采集或远程算费用户：未采集只提示，电表地址为C时才查询
      if (TextUtils.equals(curElectric.getPREPAYMODE(), ConsElectric.PREPAYMODE_LATER) ||
              TextUtils.equals(curElectric.getPREPAYMODE(), ConsElectric.PREPAYMODE_NOTCAIJI) ||
              TextUtils.equals(curElectric.getPREPAYMODE(), ConsElectric.PREPAYMODE_REMOTE)) {
          // For an account without collection, the balance is shown, any progress dialog is closed
          // and a notice is displayed.
          if(TextUtils.equals(curElectric.getPREPAYMODE(), ConsElectric.PREPAYMODE_NOTCAIJI))
          {
              loadConsNo(CurrentConsNo.getConsNo());
              ProgressHelper.dismiss();
              DialogHelper.showDialog(getParent(), "该智能电表用户目前尚未安装采集，无法查询相关的电量电费信息，详情请咨询95598！",null);
          }
          else if ("C".equals(curElectric.getCONS_ELEC_ADDR()))
          {
              // For the other two modes a remote fetch happens only when CONS_ELEC_ADDR is exactly
              // "C"; otherwise nothing more is done.
              ProgressHelper.show(getParent());
              loadRecentRecords(CurrentConsNo.getConsNo());
          }
        // All three modes return here, so they never reach the getISConsNoUpdate check.
        return;
      }

      // A false result means the local data is used; a true result starts a remote fetch behind a
      // progress dialog.
      if (!electricModel.getISConsNoUpdate(curElectric.getCONS_NO()))
      {
        loadConsNo(CurrentConsNo.getConsNo());
      } else {
        ProgressHelper.show(getParent());
        loadRecentRecords(CurrentConsNo.getConsNo());
      }
    } catch (Exception e) {
      showBalance(null);
    }
  }

  private void loadRecentRecords(String consNo) {
    if (consNo == null || consNo.equals("")) return;

    // The start date is five days before today, as eight digits of year, month and day.
    // QueryCallback receives the activity and the account number for the reply.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    Calendar now = Calendar.getInstance();
    now.add(Calendar.DATE, -5);
    String dataStart = sdf.format(now.getTime());

    try {
      electricModel.RequestAll(
          consNo, "0 1 2 4", String.valueOf(dataStart), new QueryCallback(this, consNo, null));
    } catch (Exception e) {
      // On failure loadConsNo(null) shows the login-dependent placeholder.
      loadConsNo(null);
    }
  }

  /**
   * Reached through queryRecentRecords. It passes the value returned by
   * GetConsMeterDataMaxDateYYMMDD for this account as the second argument.
   */
  private void loadMeterData(String consNo) {
    if (consNo == null || consNo.equals("")) return;
    try {
      meterDataModel.GetConsMeterReadDataModel(
          consNo,
          meterDataModel.GetConsMeterDataMaxDateYYMMDD(consNo),
          new MeterDataCallback(this, consNo));
    } catch (Exception e) {
      // The progress dialog is closed before falling back to the placeholder.
      ProgressHelper.dismiss();
      loadConsNo(null);
    }
  }

  /**
   * Reached through queryMeterData. The start month is seven months back, formatted as yyyyMM.
   */
  private void loadMonthlyData(String consNo) {
      if (consNo == null || consNo.equals("")) return;
      try {
          ProgressHelper.show(getParent());
          SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
          final java.util.Date mFormatEnd  = new Date();
          // Date normalises a negative month into the previous year: March, index 2, minus 7 gives
          // -5, which becomes August of the year before.
          mFormatEnd.setMonth(mFormatEnd.getMonth() - 7);
          String mEnd = sdf.format(mFormatEnd);
          meterDataModel.GetConsMeterReadDataModel186(consNo, mEnd, new MonthlyDataCallback(this, consNo));
      } catch (Exception e) {
          loadConsNo(null);
      }
  }

  private void initViews() {
    // Inflated with the parent activity as context.
    View view = View.inflate(getParent(), R.layout.new_skin_main, null);
    setContentView(view);

    topLayout = (RelativeLayout) view.findViewById(R.id.relativelayour_top);
    topLayout.setBackgroundResource(R.drawable.top_bg);
    mTextViewTop = (TextView) view.findViewById(R.id.txt_newskin_top);
    consShareView = view.findViewById(R.id.layout_cons_share);
    logoutButton = (Button) view.findViewById(R.id.btn_cons_return);
    logoutButton.setOnClickListener(new BackClickListener(this));
    consShareView.setOnClickListener(new ConsShareClickListener(this));
    consSpinnerLayout = (LinearLayout) view.findViewById(R.id.linearlayout_spinner_cons);

    display = this.getWindowManager().getDefaultDisplay();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, -2);
    // On a 1080-pixel-wide display, 100 / 640 * 1080 = 168.75, so the height becomes 168 pixels.
    topParams.height = (int) (100 / designWidth * display.getWidth());
    topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    topLayout.setLayoutParams(topParams);
    // Applied as raw pixels: 40 / 640 * 1080 = 67.5 px on a 1080-pixel-wide display.
    float textSize = (float) (40 / designWidth * display.getWidth());
    mTextViewTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(-1, -2);
    spinnerParams.height = (int) (100 / designWidth * display.getWidth());
    // The spinner row sits below the top bar, and the main layout sits below the spinner row, so
    // the three stack vertically.
    spinnerParams.addRule(RelativeLayout.BELOW, topLayout.getId());
    consSpinnerLayout.setLayoutParams(spinnerParams);
    // Uses the context field, so onCreate must assign context before calling initViews.
    consSpinner = new ConsSpinner(context);
    consSpinner.setListener(new ConsSpinnerListener(this, null));
    consSpinnerLayout.addView(consSpinner.getView());

    mainLayout = (LinearLayout) view.findViewById(R.id.linearlayour_mainhd);
    RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(-1, -1);
    mainParams.addRule(RelativeLayout.BELOW, consSpinnerLayout.getId());
    mainLayout.setLayoutParams(mainParams);
    mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters here. The context and models are created first, because CurrentConsNo is
    // filled from electricModel. initViews runs before updateLoginState, because that method
    // touches consSpinner and logoutButton. prcModel exists before refreshCons can use it.
    super.onCreate(savedInstanceState);
    // A window feature must be requested before setContentView, which initViews calls.
    requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置为竖屏

    context = getParent();
    electricModel = new ConsElectricModel(getParent());
    meterDataModel = new ConsMeterDataModel(getParent());
    CurrentConsNo.setConsNoNameObject(electricModel.getConsNoNameObject());

    initViews();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.sc.SGPhone.AYActivicy");
    this.registerReceiver(receiver, intentFilter);

    // 更新电费电价信息
    prcModel = new ConsPrcModel(this);
    // 更新登录状态
    updateLoginState();
  }

  @Override
  protected void onDestroy() {
    try {
      // An unregister failure is ignored so that super.onDestroy still runs.
      if (receiver != null) this.unregisterReceiver(receiver);
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 监听系统按键
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // 子视图返回父视图
        NewSkinMenuActivityGroup.instance.goBack();
        break;
      default:
        return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  protected void onResume() {
    // The login text and the spinner are updated before the balance is shown.
    if (consSpinner != null) {
      //onResume时先更新登录情况
      updateLoginState();
      consSpinner.refresh();
    }

    // infoView is null until setInfoView has been called, so the balance is shown only after that.
    if (infoView != null) {
      // 更新余额，不判断条件
      loadConsNo(CurrentConsNo.getConsNo());
    }
      // Logged in means the session key is non-null and non-empty.
      if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {

          try {
              SharedPreferences sp =
                      getSharedPreferences("aysgphoneupdatecons", Context.MODE_PRIVATE);
              String prompt = sp.getString("consupdate", "");
              // When the stored "consupdate" flag is "1" and no request is running, an
              // account-selection request starts and the rest of the refresh is skipped.
              if (prompt != null && !prompt.equals("") && prompt.equals("1") && !consUpdating) {
                  consUpdating = true;
                  ProgressHelper.show(this.getParent());
                  ConsLogoModel consLogoModel = new ConsLogoModel(this);
                  consLogoModel.RequestSelectConsNo(new SelectConsCallback(this));
                  // Android requires super.onResume on every path, so it is called before each
                  // early return.
                  super.onResume();
                  return;
              }
          } catch (Exception e) {
          }
      }

    // The first resume does nothing here, because refreshPending becomes true only inside
    // refreshCons.
    if (refreshPending) {
      if (!AppState.enabled) {
        super.onResume();
        return;
      }

      // 更新抄表信息，根据需要是否显示余额
      refreshCons();
    }
    super.onResume();
  }


    /**
     * When logged out, the spinner is hidden and the button reads "登录". infoView may still be null
     * during onCreate, which is why it is checked.
     */
    void updateLoginState() {
        if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {
            consSpinner.getView().setVisibility(View.VISIBLE);
            logoutButton.setText("注销");
        } else {
            //如果已注销则提示登录
            if(infoView != null)
            {
                infoView.showInfo("请登录", "查询余额", "");
            }
            consSpinner.getView().setVisibility(View.GONE);
            logoutButton.setText("登录");
        }
    }

    //region getter setter
  public static void setInfoView(NewSkinMenuMainActivity activity, InfoView infoView) {
    activity.infoView = infoView;
  }

  public static ConsSpinner getConsSpinner(NewSkinMenuMainActivity activity) {
    return activity.consSpinner;
  }

  public static LinearLayout getMainLayout(NewSkinMenuMainActivity activity) {
    return activity.mainLayout;
  }

  public static void queryByConsNo(NewSkinMenuMainActivity activity, String consNo) {
    activity.loadConsNo(consNo);
  }

  public static void queryRecentRecords(NewSkinMenuMainActivity activity, String consNo) {
    activity.loadMeterData(consNo);
  }

    public static void queryMeterData(NewSkinMenuMainActivity activity, String consNo) {
        activity.loadMonthlyData(consNo);
    }

    /**
     * The account-selection callback path must clear this, or onResume will not start another
     * selection request.
     */
    public static void setConsUpdating(NewSkinMenuMainActivity activity, Boolean updating) {
        activity.consUpdating = updating;
    }

    public static void refresh(NewSkinMenuMainActivity activity) {
        activity.refreshCons();
    }


  public static DataHelper getDataHelper(NewSkinMenuMainActivity activity) {
    return activity.dataHelper;
  }

  public static Display getDisplay(NewSkinMenuMainActivity activity) {
    return activity.display;
  }

    public static ConsElectricModel getElectricModel(NewSkinMenuMainActivity activity) {
        return activity.electricModel;
    }

    public static InfoView getInfoView(NewSkinMenuMainActivity activity) {
        return activity.infoView;
    }

    public static ConsMeterDataModel getMeterDataModel(NewSkinMenuMainActivity activity){
        return activity.meterDataModel;
    }

  public static Context getContext(NewSkinMenuMainActivity activity) {
    return activity.context;
  }

  //endregion
}
