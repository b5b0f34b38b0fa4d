/*
 * Runs listener.load off the main thread, captures the list it reports, and hands that list to the
 * callback in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

/** 在后台读取本地数据，读完在主线程回调（出错时回调空列表） */
public class BackgroundLoader extends AsyncTask<Void, Void, ArrayList> {
	public interface LoaderListener {
		void load(DataCallback sc);
	}

	private final LoaderListener listener;
	private final DataCallback callback;

	public BackgroundLoader(LoaderListener listener, DataCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	protected ArrayList doInBackground(Void... params) {
		// Defaults to an empty list, so a load that throws or never reports still delivers one; if
		// load reports twice, the last list wins.
		final ArrayList[] result = { new ArrayList() };
		try {
			listener.load(new DataCallback() {
				public void onSaveSuccess(ArrayList list) {
					result[0] = list;
				}
			});
		} catch (Exception e) {
		}
		return result[0];
	}

	protected void onPostExecute(ArrayList list) {
		if (callback != null)
			callback.onSaveSuccess(list);
	}
}
