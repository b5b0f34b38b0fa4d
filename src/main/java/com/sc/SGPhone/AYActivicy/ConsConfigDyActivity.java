/*
 * Edits the list of outage keyword subscriptions stored in AyUser.NOTICE_TXT. onCreate parses the
 * stored text into NoticeItem objects held in noticeList, the same list the NoticeAdapter shows.
 * It also binds an area spinner and wires the add and return actions. The add button validates a
 * keyword and an area, then appends an item. Leaving through the return button or the back key
 * writes the list back as text, saves AyUser through ConsLogoModel and returns result 2 so
 * ConsConfigActivity can refresh its summary. The static accessors let other classes reach the
 * list, the adapter and the selected area.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.CutModel;
import com.sc.SGPhone.R;

import java.util.ArrayList;

import unnamed.AreaSelectedListener;
import unnamed.DialogHelper;
import unnamed.KeyLongClickListener;
import unnamed.NoticeAdapter;
import unnamed.NoticeItem;
import unnamed.ScreenUtil;
import unnamed.SpinnerBinder;

public class ConsConfigDyActivity extends Activity implements View.OnClickListener {

	// 顶部布局
	private RelativeLayout topLayout;
	// 首页按钮布局
	private RelativeLayout indexLayout;
	// 返回按钮布局
	private Button returnButton;
	// 添加按钮布局
	private Button addButton;
	// text布局
	private RelativeLayout textBgLayout;
	// 输入
	private EditText keyEdit;
	// 区域
	private Spinner areaSpinner;
	private NoticeAdapter keyAdapter;
	private ListView keyListView;
	/**
	 * Set from outside through setSelectedArea; the add check treats empty or "---" as no usable
	 * area.
	 */
	private String selectedArea = "";
	/**
	 * The adapter shows this exact list, so items must be added to it in place. Replacing the
	 * field after onCreate would leave the adapter on the old list.
	 */
	private ArrayList noticeList = new ArrayList();
	private ConsLogoModel logoModel;

	/**
	 * Each non-empty entry must be at least six characters. The code is its first five characters
	 * and the text starts after the sixth, so "00001-East-pump" gives code "00001" and text
	 * "East-pump". Shorter entries make substring throw, and nothing here catches it. Sort keys
	 * count only the entries kept.
	 */
	private ArrayList loadNoticeList() {
		noticeList = new ArrayList();
		String noticText = AyUser.getNOTICE_TXT();

		if (noticText != null && !"null".equals(noticText)
				&& !noticText.equals("")) {
			String[] noticeArray = noticText.split(",");
			if (noticeArray.length > 0) {
				int idx = 0;
				for (String item : noticeArray) {
					if (item == null || "".equals(item)) {
						continue;
					} else {

						NoticeItem noticeItem = new NoticeItem(this);
						noticeItem.setSortKey(idx);
						noticeItem.setCode(item.substring(0, 5));
						noticeItem.setText(item.substring(6));
						noticeList.add(noticeItem);
						idx++;
					}
				}
			}
		}

		return noticeList;
	}

	public static ArrayList getNoticeList(ConsConfigDyActivity activity) {
		return activity.noticeList;
	}

	public static void setSelectedArea(ConsConfigDyActivity activity,
			String value) {
		activity.selectedArea = value;
	}

	public static NoticeAdapter getKeyAdapter(ConsConfigDyActivity activity) {
		return activity.keyAdapter;
	}

	private void initEmpty() {

	}

	/**
	 * Failures from the input service are ignored.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyEdit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cons_return:
			saveNoticeList();
			hideKeyboard();
			Intent retIntent = new Intent();
			setResult(2, retIntent);
			finish();
			break;
		case R.id.btn_config_add:
			hideKeyboard();
			String key = keyEdit.getText().toString();
			// Commas are stripped because the saved list uses them to separate entries.
			key = key == null ? "" : key;
			key = key.replace(",", "");
			// At most five items are allowed. The keyword must then be 1 to 12 characters after
			// stripping commas, and an area must be selected.
			if (noticeList.size() >= 5) {
				DialogHelper.showMessage(this, "已添加5条关键字信息，请删除后在添加！", null);
			} else {
				if (key != null && !"".equals(key) && key.length() <= 12) {
					if (selectedArea != null && !"---".equals(selectedArea)
							&& !"".equals(selectedArea)) {
						if (noticeList == null) {
							noticeList = new ArrayList();
						}
						NoticeItem noticeItem = new NoticeItem(this);
						noticeItem.setSortKey(99);
						// With selectedArea "00001 East" and key "pump", the text is "East-pump"
						// and the code "00001"; new items get sort key 99.
						noticeItem.setText(selectedArea.substring(6) + "-"
								+ key);
						noticeItem.setCode(selectedArea.substring(0, 5));
						noticeList.add(noticeItem);

						if (keyAdapter != null) {
							keyAdapter.notifyDataSetChanged();
						}
					} else {
						DialogHelper.showMessage(this, "请选择停电区域！", null);
					}

				} else {
					DialogHelper.showMessage(this, "请输入正确的关键字信息！", null);
				}

			}
			break;
		}
	}

	/**
	 * Joins the items as code-text pairs separated by commas, the same form that loadNoticeList
	 * and ConsConfigActivity parse back. An empty list stores "", which both read as no entries.
	 * An item that throws while being read is left out.
	 */
	private void saveNoticeList() {
		if (noticeList != null) {
			String value = "";
			for (int i = 0; i < noticeList.size(); i++) {

				try {
					NoticeItem noticeItem = (NoticeItem) noticeList.get(i);
					if (i == 0) {
						value += noticeItem.getCode() + "-"
								+ noticeItem.getText();
					} else {
						value += "," + noticeItem.getCode() + "-"
								+ noticeItem.getText();
					}
				} catch (Exception ex) {

				}
			}
			AyUser.setNOTICE_TXT(value);
			logoModel.SaveAyUserToDB();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_config_dy_view);
		returnButton = (Button) findViewById(R.id.btn_cons_return);
		returnButton.setOnClickListener(this);

		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) findViewById(R.id.relative_text_bg);
		keyEdit = (EditText) findViewById(R.id.edt_cons_config_key);
		areaSpinner = (Spinner) findViewById(R.id.spn_cons_config_area);
		addButton = (Button) findViewById(R.id.btn_config_add);
		addButton.setOnClickListener(this);

		keyListView = (ListView) findViewById(R.id.lv_cons_config_dy);

		CutModel cutModel = new CutModel(this);
		logoModel = new ConsLogoModel(this);
		// The first area name is blanked, and the add check refuses an empty selection.
		String[] pickArray = cutModel.getArecName();
		if (pickArray.length > 0) {
			pickArray[0] = "";
		}
		new SpinnerBinder(this, areaSpinner, cutModel.getOrgNo(),
				pickArray, "", new AreaSelectedListener(this, null),
				R.layout.spinner_configdy_style_view);
		// loadNoticeList also stores the list in noticeList, so the adapter and the add handler
		// share it.
		keyAdapter = new NoticeAdapter(this, this, loadNoticeList());
		keyListView.setAdapter(keyAdapter);
		keyListView.setOnItemLongClickListener(new KeyLongClickListener(this));

		topLayout.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleBarHeight());
		topLayout.setLayoutParams(param);
		((TextView) findViewById(R.id.txt_cons_logo)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		returnButton.setText(null);
		returnButton.setBackgroundResource(R.drawable.back1_bg);

		RelativeLayout.LayoutParams backBtnParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3.0f));
		backBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2.0f), 0, 0, 0);
		returnButton.setLayoutParams(backBtnParam);

		initEmpty();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back does the same as the return button: it saves, returns result 2 and closes,
		// consuming the event.
		case KeyEvent.KEYCODE_BACK:
			hideKeyboard();
			saveNoticeList();
			Intent retIntent = new Intent();
			setResult(2, retIntent);
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

}
