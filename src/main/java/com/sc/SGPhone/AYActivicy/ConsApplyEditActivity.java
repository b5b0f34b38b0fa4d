/*
 * Shows an editable customer application form and submits it. The form data comes either from a
 * bean passed in the intent under consKey, or from a request by the customer number under
 * consNoKey. Each request shows a ProgressHelper spinner and hands an outside callback object to
 * ConsApplyRequest. The callbacks write the fetched city, county and certificate lists back
 * through the static setters, and they reach the adapters, spinners and listener through the
 * static getters. fillFields always starts the certificate-list load, and loading the county list
 * depends on the chosen city code. The submit control is enabled by the confirm checkbox, and its
 * click runs validateInput, then buildSubmitBean, then the submit request.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.RequestNew.ConsApplyRequest;
import com.sc.SGPhone.RequestNew.ConsApplySubmitBean;
import com.sc.SGPhone.adapter.CutSpinnerAdapter;
import com.sc.SGPhone.powercut.info.CutAddrInfo;
import com.sc.SGPhone.powercut.info.CutCodeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CertListCallback;
import unnamed.CityItemSelectedListener;
import unnamed.ConsCityListCallback;
import unnamed.ConsInfoCallback;
import unnamed.BackClickListener;
import unnamed.CountyItemSelectedListener;
import unnamed.CountyListCallback;
import unnamed.SubmitCallback;
import unnamed.ScreenUtil;
import unnamed.InputValidator;
import unnamed.DialogHelper;
import unnamed.ProgressHelper;

public class ConsApplyEditActivity extends Activity implements
		 View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private TextView consNoView, consNameView, detailAddrView, telView,
			contactNameView, certNoView, submitView;
	private Spinner citySpinner, countySpinner, streetSpinner, certTypeSpinner;
	private CheckBox confirmCheckBox;
	private TextView protocolView;
	/**
	 * The lists hold raw objects supplied by callbacks. buildSubmitBean casts city and county
	 * entries to CutAddrInfo and certificate entries to CutCodeInfo, so the callbacks must store
	 * those types.
	 */
	private List cityList, countyList, streetList, certTypeList;
	private ArrayAdapter cityAdapter, countyAdapter, streetAdapter, certTypeAdapter;
	private CountyItemSelectedListener countyListener;
	private ConsApplyBean consApplyBean;
	private static Context context;

	private ConsApplyRequest request;
	/**
	 * These are the intent extra keys. onCreate checks consKey first and falls back to consNoKey.
	 */
	public static String consNoKey = "consno";
	public static String consKey = "cons";
	/**
	 * This hint text marks "nothing chosen" in a spinner. Validation and loadCountyList compare
	 * the selected text or code against it.
	 */
	private final String selectHint = "请选择";

	public static ConsApplyBean getConsApplyBean(ConsApplyEditActivity activity) {
		return activity.consApplyBean;
	}

	private void openProtocol(){
		Intent intent = new Intent(this, ConsApplyProtocalActivity.class);
		startActivity(intent);
	}
	
	public static void setContext(Context context) {
		ConsApplyEditActivity.context = context;
	}

	public static void setConsApplyBean(ConsApplyEditActivity activity,
			ConsApplyBean consApplyBean) {
		activity.consApplyBean = consApplyBean;
	}

	public static void loadCountyList(ConsApplyEditActivity activity,
			ConsApplyBean existedConsBean, String cityCode) {
		activity.loadCountyList(existedConsBean, cityCode);
	}

	public static void setCertTypeList(ConsApplyEditActivity activity,
			List certTypeList) {
		activity.certTypeList = certTypeList;
	}

	/**
	 * When the bean's tel is empty, the phone field falls back to the logged-in user's number. The
	 * bean is passed on so the certificate-list callback receives it.
	 */
	private void fillFields(ConsApplyBean consApplyBean) {
		consNoView.setText(consApplyBean.cons_no);
		consNameView.setText(consApplyBean.cons_name);
		detailAddrView.setText(consApplyBean.detailaddr);
		contactNameView.setText(consApplyBean.contact_name);
		certNoView.setText(consApplyBean.getCert_No());
		if (TextUtils.isEmpty(consApplyBean.tel)) {
			telView.setText(AyUser.getUSER_NO());
		} else {
			telView.setText(consApplyBean.tel);
		}
		loadCertList(consApplyBean);
	}

	/**
	 * When the city argument equals the hint, the county spinner is reset to a single hint entry
	 * and the progress spinner is dismissed with no request sent. Any other value shows progress
	 * and fetches that city's counties.
	 */
	private void loadCountyList(ConsApplyBean existedConsBean, String cityCode) {
		if (TextUtils.equals(cityCode, selectHint)) {
			countyAdapter.clear();
			countyAdapter.add(selectHint);
			ProgressHelper.dismissProgress();
		} else {
			ProgressHelper.showProgress(this);
			request.startGetCountryList(cityCode, new CountyListCallback(this,
					existedConsBean));
		}
	}

	private void loadConsApplyInfo(String consNo) {
		ProgressHelper.showProgress(this);
		request.startGetConsApplyInfo(consNo, new ConsInfoCallback(this));
	}

	public static List getCityList(ConsApplyEditActivity activity) {
		return activity.cityList;
	}

	/**
	 * When validation fails, a message has already been shown and nothing is sent. An exception
	 * thrown while starting the request shows a system error message about serializing the user
	 * data.
	 */
	private void submit() {
		if (validateInput()) {
			ConsApplySubmitBean bean = buildSubmitBean();
			
			try {
				request.startSubmitApplyInfo(consApplyBean.cons_no,
						AyUser.getUSER_NO(), bean, new SubmitCallback(this));
			} catch (Exception e) {
				DialogHelper.showMessage(this, "系统错误！序列化用户信息出错", null);
			}
		}
	}

	public static void fillFields(ConsApplyEditActivity activity,
			ConsApplyBean consApplyBean) {
		activity.fillFields(consApplyBean);
	}

	public static void setCityList(ConsApplyEditActivity activity,
			List cityList) {
		activity.cityList = cityList;
	}

	private void loadCertList(ConsApplyBean existedConsBean) {
		ProgressHelper.showProgress(this);
		request.startGetCertList(new CertListCallback(this, existedConsBean));
	}

	public static ArrayAdapter getCertTypeAdapter(ConsApplyEditActivity activity) {
		return activity.certTypeAdapter;
	}

	public static void loadCityList(ConsApplyEditActivity activity,
			ConsApplyBean existedConsBean) {
		activity.loadCityList(existedConsBean);
	}

	public static void setCountyList(ConsApplyEditActivity activity,
			List countyList) {
		activity.countyList = countyList;
	}

	private void loadCityList(ConsApplyBean existedConsBean) {
		ProgressHelper.showProgress(this);
		request.startGetCityList(new ConsCityListCallback(this, existedConsBean));
	}

	/**
	 * Checks run in a fixed order, and only the first failing check shows its message. The method
	 * returns true only when every check passes.
	 */
	private boolean validateInput() {
		String consName = consNameView.getText().toString();
		String addr = detailAddrView.getText().toString();
		String conName = contactNameView.getText().toString();
		String tel = telView.getText().toString();
		String certNo = certNoView.getText().toString();
		
		String city = citySpinner.getSelectedItem().toString();
		String county = countySpinner.getSelectedItem().toString();
		String hangye = " ";
		
		// Finds the certificate type code by matching the selected spinner text against each
		// entry's list name. If no entry matches, certTypeString stays "" and the ID-card format
		// check below is skipped.
		String certTypeName = certTypeSpinner.getSelectedItem().toString();
		String certTypeString = "";
		if(certTypeList != null){
			for(int i = 0; i < certTypeList.size(); i++){
				CutCodeInfo sss = (CutCodeInfo) certTypeList.get(i);
				
				if(sss.getProp_list_name().equals(certTypeName)){
					certTypeString = sss.getProp_type_list();
					break;
				}
			}
		}
		boolean isValid = false;

		if (TextUtils.isEmpty(consName)) {
			DialogHelper.showMessage(this, "请填写户名！", null);
		} else if(consName.length() < 2){
			DialogHelper.showMessage(this, "户名不能小于两个字！", null);
		}else if (TextUtils.equals(city, selectHint)) {
			DialogHelper.showMessage(this, "请选择城市！", null);
		} else if (TextUtils.equals(county, selectHint)) {
			DialogHelper.showMessage(this, "请选择区县！", null);
		} else if (TextUtils.equals(hangye, selectHint)) {
			DialogHelper.showMessage(this, "请选择县镇（街道）！", null);
		} else if (TextUtils.isEmpty(addr)) {
			DialogHelper.showMessage(this, "请填写详细地址！", null);
		} else if(conName.length() < 2){
			DialogHelper.showMessage(this, "联系人名称不能小于两个字！", null);
		}else if (!InputValidator.isPhoneNumber(tel)) {
			DialogHelper.showMessage(this, "请填写正确的电话号码！", null);
		} else if (TextUtils.equals(certTypeName, selectHint)) {
			DialogHelper.showMessage(this, "请选择证件类别！", null);
		} else if (TextUtils.isEmpty(certNo)) {
			DialogHelper.showMessage(this, "请填证件号码！", null);
		} else if (certTypeString.equals("01")) {
			if (!InputValidator.isIdCardNo(certNo)) {
				DialogHelper.showMessage(this, "请填写正确的证件号码！", null);
			} else {
				isValid = true;
			}
		}else {
			isValid = true;
		}
		return isValid;
	}

	public static Spinner getCertTypeSpinner(ConsApplyEditActivity activity) {
		return activity.certTypeSpinner;
	}

	/**
	 * Call this only after validateInput succeeds, because it assumes a real entry is selected in
	 * each spinner.
	 */
	private ConsApplySubmitBean buildSubmitBean() {

		ConsApplySubmitBean bean = new ConsApplySubmitBean();
		// Spinner positions are offset by one: position 3 reads cityList index 2, so position 0
		// has no list element. Selecting position 0 here would ask for index -1 and throw.
		bean.city = ((CutAddrInfo) cityList.get(citySpinner
				.getSelectedItemPosition() - 1)).getDistrict_no();
		bean.county = ((CutAddrInfo) countyList.get(countySpinner
				.getSelectedItemPosition() - 1)).getDistrict_no();
		bean.township = "";
		bean.cert_type_code = ((CutCodeInfo) certTypeList
				.get(certTypeSpinner.getSelectedItemPosition() - 1))
				.getProp_type_list();
		bean.cons_name = consNameView.getText().toString();
		// The province comes from the loaded bean rather than from any spinner, so consApplyBean
		// must be set before submitting.
		bean.province = consApplyBean.getProvinceCode();
		bean.addr = detailAddrView.getText().toString();
		bean.contact_name = contactNameView.getText().toString();
		bean.mobile = telView.getText().toString();
		bean.cert_no = certNoView.getText().toString();
		
		return bean;
	}

	public static ArrayAdapter getCityAdapter(ConsApplyEditActivity activity) {
		return activity.cityAdapter;
	}

	private void initTitleBar() {
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relative_title_top);
		titleBar.setBackgroundResource(R.drawable.top_bg);
		titleBar.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleBarHeight()));

		Button backButton = (Button) findViewById(R.id.btn_left);
		// The back button is sized from the title button size: for a size of 60 it is 120 wide and
		// 80 high, with a 30 right margin and a fixed 30 px left margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleButtonSize() * 2,
				(int) (ScreenUtil.getTitleButtonSize() * 4.0f / 3.0f));
		params.addRule(RelativeLayout.ALIGN_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(
				30, // left
				0, // top
				(int) (ScreenUtil.getTitleButtonSize() * 1.0f / 2.0f), // right
				0); // bottom
		backButton.setLayoutParams(params);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	public static Spinner getCitySpinner(ConsApplyEditActivity activity) {
		return activity.citySpinner;
	}

	public static Spinner getCountySpinner(ConsApplyEditActivity activity) {
		return activity.countySpinner;
	}

	public static ArrayAdapter getCountyAdapter(ConsApplyEditActivity activity) {
		return activity.countyAdapter;
	}

	public static CountyItemSelectedListener getCountyListener(ConsApplyEditActivity activity) {
		return activity.countyListener;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		submitView.setEnabled(arg1);
	}

	@Override
	public void onClick(View arg0) {
		// The protocol text and the submit button share this listener, and clicks are told apart
		// by view id.
		switch (arg0.getId()) {
		case R.id.txt_protocol:
			openProtocol();
			break;
		case R.id.btn_submit:
			submit();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cons_apply_edit);
		consNoView = (TextView) findViewById(R.id.txt_cons_no);
		consNameView = (TextView) findViewById(R.id.edt_cons_name);
		detailAddrView =(TextView) findViewById(R.id.edt_detailaddr);
		telView = (TextView) findViewById(R.id.edt_tel);
		contactNameView = (TextView) findViewById(R.id.edt_contact_name);
		certNoView = (TextView) findViewById(R.id.edt_cert_no);
		submitView = (TextView) findViewById(R.id.btn_submit);
		citySpinner = (Spinner) findViewById(R.id.spn_cons_city);
		countySpinner = (Spinner) findViewById(R.id.spn_cons_county);
		streetSpinner = (Spinner) findViewById(R.id.spn_cons_street);
		certTypeSpinner = (Spinner) findViewById(R.id.spn_cons_cert_type);
		confirmCheckBox = (CheckBox) findViewById(R.id.checkbox_confirm);
		protocolView = (TextView) findViewById(R.id.txt_protocol);
		
		cityList = new ArrayList();
		countyList = new ArrayList();
		streetList = new ArrayList();
		certTypeList = new ArrayList();

		cityAdapter = new CutSpinnerAdapter(this);
		countyAdapter = new CutSpinnerAdapter(this);
		streetAdapter = new CutSpinnerAdapter(this);
		certTypeAdapter = new CutSpinnerAdapter(this);
		// The county listener is kept in a field so callbacks can fetch it through
		// getCountyListener. It is created with a null bean.
		countyListener = new CountyItemSelectedListener(this, null);

		citySpinner.setAdapter(cityAdapter);
		countySpinner.setAdapter(countyAdapter);
		streetSpinner.setAdapter(streetAdapter);
		certTypeSpinner.setAdapter(certTypeAdapter);
		citySpinner.setOnItemSelectedListener(new CityItemSelectedListener(this, null));
		countySpinner.setOnItemSelectedListener(countyListener);

		submitView.setOnClickListener(this);
		confirmCheckBox.setOnCheckedChangeListener(this);
		protocolView.setOnClickListener(this);

		// The request's own progress dialog is turned off, and the activity shows progress itself
		// through ProgressHelper around each request.
		request = new ConsApplyRequest(this);
		request.setOpenProgressDialog(false);

		initTitleBar();

		// If the intent has no bean, the customer number is read instead. It is null when that
		// extra is absent too, and it is passed to the request unchanged.
		if (getIntent().getSerializableExtra(consKey) != null) {
			consApplyBean = (ConsApplyBean) getIntent().getSerializableExtra(
					consKey);
			fillFields(consApplyBean);
		} else {
			String consNo = getIntent().getStringExtra(consNoKey);
			loadConsApplyInfo(consNo);
		}

	}
}
