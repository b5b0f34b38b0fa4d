/*
 * Shares a screenshot of the history screen. It masks the account number, captures the content
 * view and restores the text. It then writes the bitmap as a JPEG into the public DCIM folder and
 * hands that path to ShareHelper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HistoryShareClickListener implements View.OnClickListener {
	final MyHistoryActivity activity;

	public HistoryShareClickListener(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String origin = MyHistoryActivity.getConsNoView(activity).getText().toString();
		// Mask the middle digits of the account number while the screenshot is taken
		String target = new StringBuilder(origin.substring(0, 3)).append("****")
				.append(origin.substring(7)).toString();
		// Needs at least seven characters. For example, 1234567890 appears as 123****890 only for
		// the capture and is put back right after it.
		MyHistoryActivity.getConsNoView(activity).setText(target);
		Bitmap bitmap = MyHistoryActivity.captureView(MyHistoryActivity.getContentView(activity));
		MyHistoryActivity.getConsNoView(activity).setText(origin);
		// The file name is the current time in milliseconds. A write error is only logged, and the
		// path is shared either way.
		File file = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				new StringBuilder(String.valueOf(System.currentTimeMillis()))
						.append(".jpg").toString());
		try {
			OutputStream os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.close();
		} catch (Exception e) {
			Log.v(getClass().getSimpleName(),
					"share history error:" + e.getMessage());
		}
		new ShareHelper(activity).shareImage(file.getPath());
	}
}
