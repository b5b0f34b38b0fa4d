/*
 * In the application edit form, dismisses the shared progress indicator whenever a county is
 * selected. Nothing-selected events do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;

// 完善申请信息：区县已选定，地址加载结束
public class CountyItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ConsApplyEditActivity activity;

	public CountyItemSelectedListener(ConsApplyEditActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		ProgressHelper.dismiss();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
