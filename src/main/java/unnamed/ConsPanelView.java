/*
 * Builds the account panel in code as a vertical stack of two text lines and three buttons whose
 * handlers are supplied from outside. showCons takes the account name from CurrentConsNo and the
 * balance from the local database through ConsElectricModel; refresh reloads CurrentConsNo from
 * that same model.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ConsElectric;
import com.sc.SGPhone.AYModel.ConsElectricModel;

import java.util.List;

/** 用电页内容面板：当前户号、余额与用电量，切换户号、刷新、查看用电详情 */
public class ConsPanelView {
	private final Context context;
	private final LinearLayout view;
	final TextView consText, infoText;
	final Button switchButton, refreshButton, detailButton;

	public ConsPanelView(Context context) {
		this.context = context;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.addView(consText = new TextView(context));
		view.addView(infoText = new TextView(context));
		view.addView(switchButton = button("切换户号"));
		view.addView(refreshButton = button("刷新"));
		view.addView(detailButton = button("用电详情"));
	}

	private Button button(String text) {
		Button b = new Button(context);
		b.setText(text);
		return b;
	}

	public View getView() {
		return view;
	}

	public void setContentViewListener(View.OnClickListener l) {
		detailButton.setOnClickListener(l);
	}

	public void setRefreshListener(View.OnClickListener l) {
		refreshButton.setOnClickListener(l);
	}

	public void setSwitchListener(View.OnClickListener l) {
		switchButton.setOnClickListener(l);
	}

	/** 重读本地户号表 */
	public void refresh() {
		CurrentConsNo.setConsNoNameObject(new ConsElectricModel(context).getConsNoNameObject());
	}

	public void showCons(String consNo) {
		// A null or empty number shows the add-account prompt and clears the figures line.
		if (consNo == null || consNo.equals("")) {
			consText.setText("请添加户号");
			infoText.setText("");
			return;
		}
		int i = CurrentConsNo.nos().indexOf(consNo);
		// If the number is not among the known numbers, the raw number is shown instead of a name.
		consText.setText(i < 0 ? consNo : CurrentConsNo.names().get(i));
		List list = new ConsElectricModel(context).selectConsLeftJoinRelaElectric(consNo);
		// Without a row or a remaining balance, the whole info line becomes dashes, even when a
		// monthly usage exists.
		if (list == null || list.isEmpty() || ((ConsElectric) list.get(0)).getREMAINING_RMB() == null) {
			infoText.setText("剩余电费：--");
			return;
		}
		ConsElectric ce = (ConsElectric) list.get(0);
		// A missing monthly usage on its own shows -- for that value, and the balance still
		// appears.
		infoText.setText("剩余电费：" + FormatUtil.formatAmount(ce.getREMAINING_RMB()) + "元\n当月电量："
				+ (ce.getELECTRIC_MONTH() == null ? "--" : ce.getELECTRIC_MONTH()) + "度\n"
				+ FormatUtil.formatDate(ce.getUPDATE_DATE(), "DATEMMDDNEW"));
	}
}
