/*
 * Binds parallel code and name arrays to a spinner. Names are displayed, the entry whose code
 * equals selValue is preselected, and each selection is reported to the listener as {code, name}.
 * codes must line up index by index with values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * 把编码/名称数组绑定到下拉框，选中 selValue 对应的项；选择变化时以 {编码, 名称} 回调
 */
public class SpinnerBinder implements AdapterView.OnItemSelectedListener {
	private final String[] codes;
	private final String[] values;
	private final Spinner spinner;
	private final TaskCallback listener;

	public SpinnerBinder(Context context, Spinner spinner, String[] codes, String[] values, String selValue,
			TaskCallback listener, int layout) {
		this.spinner = spinner;
		this.codes = codes;
		this.values = values;
		this.listener = listener;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, layout, values);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// A null or unknown selValue selects position 0. For example, codes {A, B} with selValue C
		// select A.
		int index = selValue == null ? -1 : Arrays.asList(codes).indexOf(selValue);
		spinner.setSelection(index < 0 ? 0 : index);
		spinner.setOnItemSelectedListener(this);
	}

	/** 当前选中项的 {编码, 名称} */
	public Object[] getSelection() {
		int i = spinner.getSelectedItemPosition();
		return new Object[] { codes[i], values[i] };
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null)
			listener.onTaskStarted(new Object[] { codes[position], values[position] });
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
