/*
 * Lists cons numbers and offers adding, unbinding and editing them. onCreate wires a ListView to a
 * ConsNoListAdapter over consNoList, shows a progress indicator and asks the model for the numbers
 * through a SelectConsNoCallback; the same reload runs when the edit screen returns the expected
 * result. Listeners receive this activity and work through its static getters and setters, while
 * the static context and callback are shared by every instance. Leaving with the back key records
 * the current number in CurrentConsNo, then notifies the callback or sends a refresh broadcast.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AddConsNoClickListener;
import unnamed.ConsNoItemHelper;
import unnamed.ConsNoItemListener;
import unnamed.ConsNoListAdapter;
import unnamed.ConsNoLongClickListener;
import unnamed.CurrentConsNo;
import unnamed.DialogHelper;
import unnamed.ProgressHelper;
import unnamed.RefreshCallback;
import unnamed.ScreenUtil;
import unnamed.SelectConsNoCallback;
import unnamed.UnbindConfirmListener;

public class ConsLogoAddConsNOActivity extends Activity {
	/**
	 * Public and mutable; onActivityResult matches both fields, but startConsApplyEdit passes the
	 * literal 1001, so a returning edit screen triggers the reload only while requestCode stays
	 * 1001 and that screen answers with the value held in resultCode.
	 */
	public static int requestCode = 1001;
	public static int resultCode = 1001;
	private Button btnAdd, btnReturn, btnAddOk;
	private EditText consNoInput;
	private ListView listView;
	private ConsNoListAdapter listAdapter;
	private ConsNoItemHelper consNoHelper;
	/**
	 * The same list object is passed to listAdapter and returned by getConsNoList.
	 */
	private ArrayList consNoList;
	private ConsLogoModel model;
	private RelativeLayout topLayout, indexLayout, textBgLayout;
	/**
	 * Static, so one value is shared by all instances and kept after they finish; ConsLogoActivity
	 * sets it through setContext before starting this screen, and startConsApplyEdit forwards it.
	 */
	private static Context context;
	/**
	 * Starts empty rather than null; only setSelectedNo changes it.
	 */
	private String selectedNo = "";
	/**
	 * Static and shared like context; while it is null the back key falls back to a broadcast.
	 */
	private static RefreshCallback callback;
	private Dialog dialog;
	private EditText dialogEdit;

	public static EditText getConsNoInput(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.consNoInput;
	}

	public static ConsNoListAdapter getListAdapter(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.listAdapter;
	}

	public static String getSelectedNo(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.selectedNo;
	}

	public static void setContext(Context context2) {
		context = context2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_logo_add_cons_no_view);
		model = new ConsLogoModel(ConsLogoAddConsNOActivity.this);
		this.btnAddOk = (Button) this.findViewById(R.id.btn_cons_add_ok);
		this.btnAddOk.setOnClickListener(new AddConsNoClickListener(this));
		this.consNoInput = (EditText) this.findViewById(R.id.edt_cons_add_consno);
		this.consNoInput.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		this.btnAdd = (Button) this.findViewById(R.id.btn_cons_no_add);
		this.btnAdd.setOnClickListener(new AddConsNoClickListener(this));
		this.listView = (ListView) this.findViewById(R.id.lv_logo_cons_no_main);
		listView.setOnItemLongClickListener(new ConsNoLongClickListener(this));
		consNoHelper = new ConsNoItemHelper(this,new ConsNoItemListener(this));
		consNoList = new ArrayList();
		listAdapter = new ConsNoListAdapter(Objects.requireNonNull(consNoHelper), consNoList);
		listView.setAdapter(listAdapter);
		this.btnReturn = (Button) this.findViewById(R.id.btn_cons_return);
		this.btnReturn.setOnClickListener(new AddConsNoClickListener(this));
		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) findViewById(R.id.relative_text_bg);
		this.topLayout
				.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams topLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getTopHeight());
		topLayout.setLayoutParams(topLay);
		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		this.btnReturn.setText(null);
		this.btnReturn.setBackgroundResource(R.drawable.back1_bg);
		RelativeLayout.LayoutParams but1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		but1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		but1.addRule(RelativeLayout.CENTER_VERTICAL);
		but1.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		btnReturn.setLayoutParams(but1);
		this.init();
		// The same show-then-request pair is repeated in onActivityResult to reload the list.
		ProgressHelper.show(this);
		model.RequestSelectConsNo(new SelectConsNoCallback(this, false));
	}

	private void init() {
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		switch (arg0) {
		case KeyEvent.KEYCODE_BACK:
			// Keyboard hiding is best effort: any exception is swallowed so back handling still
			// goes on to record, notify and finish.
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(consNoInput.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}
			// Stored before notifying, so the value is already set when onRefresh runs or the
			// broadcast goes out.
			CurrentConsNo.set(new ConsElectricModel(this).getConsNoNameObject());
			// Notify the registered callback, or broadcast a refresh when none is set
			if (ConsLogoAddConsNOActivity.getCallback() != null) {
				ConsLogoAddConsNOActivity.getCallback().onRefresh("");
			} else {
				// The action and the TYPE extra value are fixed literals, so any receiver has to
				// use the same spelling.
				Intent i = new Intent();
				i.setAction("com.sc.SGPhone.AYActivicy");
				i.putExtra("TYPE", "RefreshListene");
				sendBroadcast(i);
			}
			this.finish();
			break;
		default:
			return super.onKeyDown(arg0, arg1);
		}
		return true;
	}

	/**
	 * Only the confirm button gets a listener, an UnbindConfirmListener that also receives the
	 * number temp; the other button gets null.
	 */
	public void confirmUnbind(String temp) {
		DialogHelper.showTwoButtonDialog(this, "您确定要解除绑定吗?",
				new UnbindConfirmListener(this, temp), null);
	}

	/**
	 * Static bridge that lets outside code start the private edit flow on a given instance.
	 */
	public static void openConsApply(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity, String temp) {
		consLogoAddConsNOActivity.startConsApplyEdit(temp);
	}

	/**
	 * The selected number travels under ConsApplyEditActivity.consNoKey; the forwarded context is
	 * null if setContext was never called.
	 */
	private void startConsApplyEdit(String selectConsNo) {
		Intent eidtApply = new Intent(this, ConsApplyEditActivity.class);
		eidtApply.putExtra(ConsApplyEditActivity.consNoKey, selectConsNo);
		ConsApplyEditActivity.setContext(context);
		startActivityForResult(eidtApply, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parameters shadow the static requestCode and resultCode, hence the class-qualified
		// names; on a match the list reloads with a progress indicator as in onCreate.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ConsLogoAddConsNOActivity.requestCode
				&& resultCode == ConsLogoAddConsNOActivity.resultCode) {
			ProgressHelper.show(this);
			model.RequestSelectConsNo(new SelectConsNoCallback(this,
					false));
		}
	}

	public static ConsLogoModel getModel(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.model;
	}

	public static ArrayList getConsNoList(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.consNoList;
	}

	public static void setSelectedNo(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity,
			String selectedNo) {
		consLogoAddConsNOActivity.selectedNo = selectedNo;
	}

	/**
	 * Replaces the shared callback for every instance; passing null restores the broadcast path in
	 * onKeyDown.
	 */
	public static void setCallback(RefreshCallback callback2) {
		callback = callback2;
	}

	/**
	 * Dialog and its text field are kept on the instance so the matching getters can hand them
	 * back later; both stay null until set.
	 */
	public static void setDialogEdit(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity,
			EditText dialogEdit) {
		consLogoAddConsNOActivity.dialogEdit = dialogEdit;
	}

	public static EditText getDialogEdit(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.dialogEdit;
	}

	public static void setDialog(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity, Dialog dialog) {
		consLogoAddConsNOActivity.dialog = dialog;
	}

	public static Dialog getDialog(
			ConsLogoAddConsNOActivity consLogoAddConsNOActivity) {
		return consLogoAddConsNOActivity.dialog;
	}

	public static RefreshCallback getCallback() {
		return callback;
	}
}
