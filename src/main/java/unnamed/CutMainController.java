/*
 * Owns a plain ListView for the older outage screen and fills it from outages stored locally.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sc.SGPhone.AYModel.CutModel;
import com.sc.SGPhone.AYModel.PowerCut;

import java.util.ArrayList;

/** 旧停电信息界面：列出本地保存的停电信息（区域 时间 范围） */
public class CutMainController {
	final Context context;
	final ListView listView;

	public CutMainController(Context context) {
		this.context = context;
		this.listView = new ListView(context);
	}

	public ListView getContentView() {
		return listView;
	}

	/**
	 * Queries CutModel with all five filters empty. Each outage is shown as area, start and end on
	 * one line and the range on the next. Each call sets a new adapter, which replaces the earlier
	 * rows.
	 */
	public void refresh() {
		ArrayList<String> rows = new ArrayList<String>();
		for (PowerCut cut : new CutModel(context).getListViewData("", "", "", "", ""))
			rows.add(cut.getCUT_AREA() + " " + cut.getCUT_TIME_BEGIN() + "至" + cut.getCUT_TIME_END() + "\n"
					+ cut.getCUT_RANGE());
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
	}
}
