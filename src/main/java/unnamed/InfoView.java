/*
 * Vertical, centered block of three stacked text views for a value, a title and an update time,
 * which showInfo fills together.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 主界面信息块：金额、标题、更新时间 */
public class InfoView extends LinearLayout {
	final TextView valueText, titleText, dateText;

	public InfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(valueText = new TextView(context));
		addView(titleText = new TextView(context));
		addView(dateText = new TextView(context));
		// Only the value line is enlarged, to 36 scaled pixels; the other two keep the default
		// size.
		valueText.setTextSize(36);
	}

	public void setHeight(int height) {
		// Sets a minimum height, not a fixed one, so the block can still grow past it.
		setMinimumHeight(height);
	}

	public void showInfo(String value, String title, String date) {
		valueText.setText(value);
		titleText.setText(title);
		dateText.setText(date);
	}
}
