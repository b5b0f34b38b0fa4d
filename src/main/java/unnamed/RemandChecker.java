/*
 * Decides whether the locally stored balance for a consNo is stale by reading its UPDATE_DATE from
 * CONS_ELECTRIC. Any of the following means the balance must be fetched again: a missing row, a
 * null or empty date, any query or parse exception, or an age over 30 minutes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;

// 本地余额是否过期：没有记录、没有更新时间或超过30分钟时需要到服务器重新取
public class RemandChecker extends PhoneDbHelper {

	public RemandChecker(Context context) {
		super(context);
	}

	public boolean needsRemand(String consNo) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select UPDATE_DATE from CONS_ELECTRIC where CONS_NO=?", new String[] { consNo });
			if (!cursor.moveToFirst() || cursor.isNull(0) || cursor.getString(0).length() == 0)
				return true;
			long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(cursor.getString(0)).getTime();
			// 30 * 60 * 1000 ms is 30 minutes, so an update made 31 minutes ago returns true.
			return System.currentTimeMillis() - time > 30 * 60 * 1000;
		} catch (Exception e) {
			return true;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
