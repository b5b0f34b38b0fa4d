/*
 * Handles the end of a meter-data read. It closes the progress dialog and falls back to records
 * already stored for the account when the read returned nothing. It then opens a detail screen
 * with the first record. Each instance has a fixed detail screen class, so subclasses only choose
 * which activity is opened.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;
import com.sc.SGPhone.AYActivicy.ConsNewReadDataActivity;

import java.util.ArrayList;

/** 抄表数据读取完成：打开最近一期的用电详情（无采集数据时用已存的抄表数据） */
public class MeterReadCallback implements DataCallback {
	final ConsMainActivity activity;
	final String consNo;
	/**
	 * Activity class that gets launched. The public constructor uses ConsNewReadDataActivity.
	 */
	private final Class target;

	public MeterReadCallback(ConsMainActivity activity, String consNo) {
		this(activity, consNo, ConsNewReadDataActivity.class);
	}

	MeterReadCallback(ConsMainActivity activity, String consNo, Class target) {
		this.activity = activity;
		this.consNo = consNo;
		this.target = target;
	}

	public void onSaveSuccess(ArrayList list) {
		ProgressHelper.dismiss();
		// A null or empty result is replaced by the stored records for consNo. If those are empty
		// too, only a toast is shown and nothing opens.
		if (list == null || list.isEmpty())
			list = ConsMainActivity.getMeterDataModel(activity).GetConsMeterDataArrayList(consNo);
		if (list == null || list.isEmpty()) {
			Toast.makeText(activity, "暂无抄表数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// When this activity is embedded in a parent activity, the parent starts the new screen.
		Activity host = activity.getParent() != null ? activity.getParent() : activity;
		// The first record is cast to Serializable so it can travel under the DataValue extra.
		host.startActivity(new Intent(host, target).putExtra("DataValue", (java.io.Serializable) list.get(0)));
	}
}
