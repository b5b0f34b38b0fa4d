/*
 * Spinner adapter that fixes the closed-spinner layout and the drop-down row layout when it is
 * created; callers choose the constructor that matches how they supply items.
 */
package com.sc.SGPhone.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sc.SGPhone.AYActivicy.R;

public class CutSpinnerAdapter extends ArrayAdapter {
	/**
	 * 设置自定义的spinner的样式
	 * @param context
	 */
	public CutSpinnerAdapter(Context context) {
		super(context, R.layout.cut_spinner_style_view);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Both the selected-item layout and the drop-down layout come from the caller.
	 */
	public CutSpinnerAdapter(Context context, int resource, int dropDownResource) {
	    super(context, resource);
	    setDropDownViewResource(dropDownResource);
	}
	
	public CutSpinnerAdapter
	(Context context, String[] objects) {
		// Starts pre-filled with the given strings as spinner items.
		super(context, R.layout.cut_spinner_style_view,objects);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
