/*
 * Opens the app's SQLite database, whose contents come from a zipped copy in the assets rather
 * than from SQL statements. onCreate copies that file into place and records version 1 in
 * AppPrefs. The constructor recopies an existing file whenever the recorded version differs from
 * 1.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 数据库文件名
	 */
	private static String databaseName = "SGPhoneDB.db";

	private Context context;

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, 1);
		this.context = context;

		// 若数据库存在的话，执行升级操作.
		if (this.databaseExists()) {
			AppPrefs prefs = new AppPrefs(context);
			// onCreate ignores its argument, so passing null here only triggers the copy and the
			// version reset.
			if (prefs.getVersion() != 1)
				this.onCreate(null);
		}
	}

	/**
	 * 将数据库拷贝到本地
	 */
	public void copyDatabaseFromAssets() {
		InputStream asset = null;
		OutputStream fileOutputStream = null;

		try {
			asset = context.getAssets().open("SGPhoneDB_bak.zip");
			// The whole database entry is read into memory before the old file is deleted and
			// rewritten.
			byte[] buffer = ZipUtil.readZipEntry(asset, "SGPhoneDB.db");

			File dbFile = this.context.getDatabasePath(databaseName);
			File dbDir = dbFile.getParentFile();

			if (!dbDir.exists())
				dbDir.mkdirs();

			if (dbFile.exists())
				dbFile.delete();

			dbFile.createNewFile();

			fileOutputStream = new FileOutputStream(dbFile);
			fileOutputStream.write(buffer);

		} catch (Exception e) {
			// Any failure while reading or writing ends the copy early.
			return;
		}
		try {
			fileOutputStream.flush();
		} catch (Exception e1) {
		}
		try {
			fileOutputStream.close();
		} catch (Exception e1) {
		}
		try {
			asset.close();
		} catch (Exception e1) {
		}
	}

	/**
	 * 判断数据库是否已存在
	 */
	public boolean databaseExists() {
		File dbFile = this.context.getDatabasePath(databaseName);
		return dbFile.exists();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.copyDatabaseFromAssets();
		// 将数据库版本设置成默认值.
		AppPrefs prefs = new AppPrefs(context);
		prefs.setVersion(1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
