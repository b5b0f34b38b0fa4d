/*
 * Collects and submits an online electricity purchase application for one consumer account, using
 * a form of text fields and four spinners. onCreate builds the views and empty adapters, then
 * either shows an ApplyPayBean passed in the intent or queries one by consumer number through
 * PayApi. showBean fills the fields and starts the city load, and each city selection loads that
 * city's counties. The callback objects receive the activity itself and reach its private bean,
 * lists, adapters and spinners through the static accessors. Submission runs validateForm, then
 * buildSubmitBean, then PayApi, and the dialog listener classes close the screen with a result
 * code.
 */
package com.sc.SGPhone.AYActivicy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ApplyPayBean;
import com.sc.SGPhone.Bean.ApplySubmitPayBean;
import com.sc.SGPhone.Bean.CodeBean;
import com.sc.SGPhone.Bean.StreetBean;
import com.sc.SGPhone.AYModel.AyUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyResultCallback;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import unnamed.DistrictLoadCallback;
import unnamed.PayApi;
import unnamed.PayCertTypeCallback;
import unnamed.PayDistrictCallback;
import unnamed.PayUserInfoCallback;
import unnamed.PhoneValidator;

public class MyApplyPayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key for a consumer number string, read only when no serialized bean arrives
     * under CONS_KEY.
     */
    public static String CONS_NO_KEY = "consno";

    /**
     * Intent extra key for a serialized ApplyPayBean; when it is present, the form is filled
     * without a network lookup.
     */
    public static String CONS_KEY = "cons";

    /**
     * Result codes given to the caller through setResult when ConfirmClickListener or
     * CancelClickListener finishes the activity.
     */
    public static int RESULT_SUBMITTED = 1001;

    public static int RESULT_CANCELLED = 1002;

    private ApplyPayBean applyPayBean;

    /**
     * Data lists that sit behind the spinner adapters; list index i matches spinner position i +
     * 1, because position 0 holds the placeholder.
     */
    private List<AddrBean> cityList;
    private List<AddrBean> countyList;
    private List<StreetBean> streetList;

    private List<CodeBean> certTypeList;

    private PayApi payService;

    // view

    private TextView consNoView;
    private TextView consNameView;
    private TextView addrView;
    private TextView telView;
    private TextView contactNameView;
    private TextView certNoView;

    private TextView submitButton;

    private CheckBox confirmCheckBox;
    private TextView protocolView;


    private Spinner citySpinner;
    private Spinner countySpinner;
    private Spinner streetSpinner;
    private Spinner certTypeSpinner;


    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countyAdapter;
    private ArrayAdapter<String> streetAdapter;
    private ArrayAdapter<String> certTypeAdapter;

    private CountyListener countyListener;

    /**
     * First spinner entry, meaning nothing has been chosen yet; validateForm and CityListener
     * detect it by comparing text, not by position.
     */
    private final String placeholderText = "请选择";

    // 供外部回调类访问的方法
    public static ApplyPayBean getApplyPayBean(MyApplyPayActivity activity) {
        return activity.applyPayBean;
    }

    public static void setApplyPayBean(MyApplyPayActivity activity, ApplyPayBean bean) {
        activity.applyPayBean = bean;
    }

    public static void showBean(MyApplyPayActivity activity, ApplyPayBean bean) {
        activity.showBean(bean);
    }

    public static void loadCertTypes(MyApplyPayActivity activity, ApplyPayBean bean) {
        activity.loadCertTypes(bean);
    }

    public static void setCityList(MyApplyPayActivity activity, List<AddrBean> list) {
        activity.cityList = list;
    }

    public static void setCountyList(MyApplyPayActivity activity, List<AddrBean> list) {
        activity.countyList = list;
    }

    public static void setCertTypeList(MyApplyPayActivity activity, List<CodeBean> list) {
        activity.certTypeList = list;
    }

    public static ArrayAdapter<String> getCityAdapter(MyApplyPayActivity activity) {
        return activity.cityAdapter;
    }

    public static ArrayAdapter<String> getCountyAdapter(MyApplyPayActivity activity) {
        return activity.countyAdapter;
    }

    public static ArrayAdapter<String> getCertTypeAdapter(MyApplyPayActivity activity) {
        return activity.certTypeAdapter;
    }

    public static Spinner getCitySpinner(MyApplyPayActivity activity) {
        return activity.citySpinner;
    }

    public static Spinner getCountySpinner(MyApplyPayActivity activity) {
        return activity.countySpinner;
    }

    public static Spinner getCertTypeSpinner(MyApplyPayActivity activity) {
        return activity.certTypeSpinner;
    }

    public static CountyListener getCountyListener(MyApplyPayActivity activity) {
        return activity.countyListener;
    }


    /**
     * Copies the bean into the text fields, then starts the city query, so cities load only once a
     * bean is known.
     */
    private void showBean(ApplyPayBean applyPayBean) {
        consNoView.setText(applyPayBean.cons_no);
        consNameView.setText(applyPayBean.cons_name);
        addrView.setText(applyPayBean.detailaddr);
        contactNameView.setText(applyPayBean.contact_name);
        certNoView.setText(applyPayBean.getCert_No());

        // An empty or null tel falls back to the logged-in user number, so the phone field is
        // prefilled with that user's number.
        if (TextUtils.isEmpty(applyPayBean.tel)) {
            telView.setText(AyUser.getUSER_NO());
        } else {
            telView.setText(applyPayBean.tel);
        }
        loadCities(applyPayBean);
    }

    /**
     * The placeholder city needs no request: the county list is reset to the placeholder alone and
     * any loading indicator is hidden. Any other district number triggers a county query.
     */
    private void loadCounties(ApplyPayBean applyPayBean, final String city_no) {

        if (TextUtils.equals(city_no, placeholderText)) {
            countyAdapter.clear();
            countyAdapter.add(placeholderText);
            hideLoading();
        } else {
            showLoading();
            payService.queryCounties(city_no, new DistrictLoadCallback(this, applyPayBean));
        }
    }

    private void loadCities(ApplyPayBean applyPayBean) {
        showLoading();
        payService.queryCities(new PayDistrictCallback(this, applyPayBean));
    }

    /**
     * Not called inside the activity itself; callbacks reach it through the static loadCertTypes
     * wrapper.
     */
    private void loadCertTypes(ApplyPayBean applyPayBean) {
        showLoading();
        payService.queryCertTypes(new PayCertTypeCallback(this, applyPayBean));
    }

    /**
     * Used when only a consumer number was passed; PayUserInfoCallback receives the activity to
     * store and show the loaded bean.
     */
    private void loadApplyPay(String consNo) {
        showLoading();
        payService.queryApplyPay(consNo, new PayUserInfoCallback(this));
    }

    /**
     * Views, lists, adapters and listeners must all exist before the final branch, because
     * showBean and the callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_pay);
        setTitleText("网上购电申请");

        consNoView = (TextView) findViewById(R.id.txt_cons_no);
        consNameView = (TextView) findViewById(R.id.edt_cons_name);
        addrView = (TextView) findViewById(R.id.edt_detailaddr);
        telView = (TextView) findViewById(R.id.edt_tel);
        contactNameView = (TextView) findViewById(R.id.edt_contact_name);
        certNoView = (TextView) findViewById(R.id.edt_cert_no);

        submitButton = (TextView) findViewById(R.id.btn_submit);

        citySpinner = (Spinner) findViewById(R.id.spn_cons_city);
        countySpinner = (Spinner) findViewById(R.id.spn_cons_county);
        streetSpinner = (Spinner) findViewById(R.id.spn_cons_street);
        certTypeSpinner = (Spinner) findViewById(R.id.spn_cons_cert_type);

        confirmCheckBox = (CheckBox) findViewById(R.id.checkbox_confirm);
        protocolView = (TextView) findViewById(R.id.txt_protocol);

        cityList = new ArrayList<AddrBean>();
        countyList = new ArrayList<AddrBean>();
        streetList = new ArrayList<StreetBean>();
        certTypeList = new ArrayList<CodeBean>();

        cityAdapter = new CutSpinnerAdapter(this);
        countyAdapter = new CutSpinnerAdapter(this);
        streetAdapter = new CutSpinnerAdapter(this);
        certTypeAdapter = new CutSpinnerAdapter(this);

        countyListener = new CountyListener();

        citySpinner.setAdapter(cityAdapter);
        countySpinner.setAdapter(countyAdapter);
        streetSpinner.setAdapter(streetAdapter);
        certTypeSpinner.setAdapter(certTypeAdapter);

        // listener

        citySpinner.setOnItemSelectedListener(new CityListener());
        countySpinner.setOnItemSelectedListener(countyListener);
        submitButton.setOnClickListener(this);

        confirmCheckBox.setOnCheckedChangeListener(this);
        protocolView.setOnClickListener(this);

        payService = new PayApi(this);
        // Progress display by PayApi is turned off; the activity signals loading itself through
        // showLoading and hideLoading around each query.
        payService.setShowProgress(false);

        // A bean in the intent takes priority. Otherwise the consumer number may be null if
        // neither extra was supplied.
        if (getIntent().getSerializableExtra(CONS_KEY) != null) {
            applyPayBean = (ApplyPayBean) getIntent().getSerializableExtra(CONS_KEY);
            showBean(applyPayBean);
        } else {
            String consNo = getIntent().getStringExtra(CONS_NO_KEY);
            loadApplyPay(consNo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_protocol:
                openAgreement();
                break;
            case R.id.btn_submit:
                submitApplication();
                break;
        }
    }

    private void openAgreement() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "网上购电开通协议");
        intent.putExtra("url", "http://portal.example/wx/xy.html");
        startActivity(intent);
    }

    /**
     * Nothing is sent unless every check passes. Any exception thrown while starting the submit
     * call is reported in an alert instead of crashing the screen.
     */
    private void submitApplication() {
        if (validateForm()) {

            ApplySubmitPayBean submitBean = buildSubmitBean();
            try {
                payService.submitApplyPay(applyPayBean.cons_no, AyUser.getUSER_NO(), submitBean, new ApplyResultCallback(this));
            } catch (Exception e) {
                showAlert("系统错误！序列化用户信息出错", null);
            }
        }

    }

    /**
     * Reads every input first, then checks them in a fixed order; the first failing check shows a
     * toast and returns false. The cert type id is found by matching the spinner's display text
     * against each CodeBean name. If nothing matches, it stays "" and the ID-card format check
     * later on is skipped.
     */
    private boolean validateForm() {
        String consName = consNameView.getText().toString();
        String detailAddr = addrView.getText().toString();
        String contactName = contactNameView.getText().toString();
        String tel = telView.getText().toString();
        String certNo = certNoView.getText().toString();

        String city_text = citySpinner.getSelectedItem().toString();
        String county_text = countySpinner.getSelectedItem().toString();
        String cert_type = certTypeSpinner.getSelectedItem().toString();

        String certTypeId = "";

        if (certTypeList != null) {
            for (CodeBean cb : certTypeList) {
                if (cb.getProp_list_name().equals(cert_type)) {
                    certTypeId = cb.getProp_type_list();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(consName)) {
            showToast("请填写户名！");

            return false;
        }

        // A one-character name such as "A" is rejected; "AB" passes.
        if (consName.length() < 2) {
            showToast("户名不能少于两个字！");

            return false;
        }

        if (TextUtils.equals(city_text, placeholderText)) {
            showToast("请选择城市！");
            return false;
        }


        if (TextUtils.equals(county_text, placeholderText)) {
            showToast("请选择区县！");
            return false;
        }

        if (TextUtils.equals(" ", placeholderText)) {
            showToast("请选择县镇（街道）！");
            return false;
        }

        if (TextUtils.isEmpty(detailAddr)) {
            showToast("请填写详细地址！");
            return false;
        }


        // An empty contact name is caught here too, since its length 0 is below 2.
        if (contactName.length() < 2) {
            showToast("联系人名称不能少于两个字！");
            return false;
        }

        // The phone check runs on whatever text is in the field, including the user-number
        // fallback from showBean.
        if (!PhoneValidator.isMobileNumber(tel)) {
            showToast("请填写正确的移动电话号码！");
            return false;
        }

        if (TextUtils.equals(cert_type, placeholderText)) {
            showToast("请选择证件类别！");
            return false;
        }

        if (TextUtils.isEmpty(certNo)) {
            showToast("请填证件号码！");
            return false;
        }

        // type "01" numbers are checked for a valid format
        if (certTypeId.equals("01") && !PhoneValidator.isIdCardNumber(certNo)) {
            showToast("请填写正确的证件号码！");
            return false;
        }

        return true;
    }

    /**
     * Depends on validateForm having rejected the placeholder, because position 0 would give index
     * -1. For example, city spinner position 2 reads cityList.get(1). The township is always sent
     * empty and the province as a fixed code.
     */
    private ApplySubmitPayBean buildSubmitBean() {
        ApplySubmitPayBean applySubmitBean = new ApplySubmitPayBean();
        applySubmitBean.city = cityList.get(citySpinner.getSelectedItemPosition() - 1).getDistrict_no();//市
        applySubmitBean.county = countyList.get(countySpinner.getSelectedItemPosition() - 1).getDistrict_no();//区
        applySubmitBean.township = "";//镇（街道）
        applySubmitBean.cert_type_code = certTypeList.get(certTypeSpinner.getSelectedItemPosition() - 1).getProp_type_list();//证件类型
        applySubmitBean.cons_name = consNameView.getText().toString();  //户名
        applySubmitBean.province = "510000";//省
        applySubmitBean.addr = addrView.getText().toString();//地址
        applySubmitBean.contact_name = contactNameView.getText().toString();//联系人
        applySubmitBean.mobile = telView.getText().toString();//移动电话
        applySubmitBean.cert_no = certNoView.getText().toString();//证件号码
        return applySubmitBean;
    }

    // listeners

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        submitButton.setEnabled(isChecked);
    }

    /**
     * Dialog button handler that reports RESULT_SUBMITTED and closes the form. FinishClickListener
     * inherits exactly this behaviour.
     */
    public class ConfirmClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            MyApplyPayActivity.this.setResult(RESULT_SUBMITTED);
            MyApplyPayActivity.this.finish();
        }
    }

    public class FinishClickListener extends ConfirmClickListener {}

    /**
     * Dialog button handler that reports RESULT_CANCELLED to the caller and closes the form.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            MyApplyPayActivity.this.setResult(RESULT_CANCELLED);
            MyApplyPayActivity.this.finish();
        }
    }

    /**
     * Attached to the county spinner and handed out through getCountyListener; selecting a county
     * starts no load here.
     */
    public class CountyListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Reloads counties whenever the city changes. Choosing the placeholder resets the county list
     * locally. Position p maps to cityList.get(p - 1), so choosing position 1 loads counties for
     * cityList.get(0).
     */
    class CityListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (TextUtils.equals(parent.getSelectedItem().toString(), placeholderText)) {

                loadCounties(applyPayBean, placeholderText);
            } else {
                AddrBean city = cityList.get(position - 1);

                loadCounties(applyPayBean, city.getDistrict_no());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }



}
