/*
 * Wraps a Spinner that lists the accounts stored in CurrentConsNo and keeps its selection on the
 * current account number.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** 户号下拉框（本地户号表） */
public class ConsSpinner {
	private final Spinner spinner;
	private final ArrayAdapter<String> adapter;

	public ConsSpinner(Context context) {
		spinner = new Spinner(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		spinner.setAdapter(adapter);
		refresh();
	}

	public View getView() {
		return spinner;
	}

	public void setListener(AdapterView.OnItemSelectedListener listener) {
		spinner.setOnItemSelectedListener(listener);
	}

	/**
	 * Row labels come from names() but the selected index comes from nos(), so both lists must
	 * have the same order. When the current number is not in the table, the selection is left as
	 * it was. The constructor runs this once, so the list is filled when the spinner is created.
	 */
	public void refresh() {
		adapter.clear();
		adapter.addAll(CurrentConsNo.names());
		int i = CurrentConsNo.nos().indexOf(CurrentConsNo.get());
		if (i >= 0)
			spinner.setSelection(i);
	}
}
