/*
 * Typed getters and setters over the private preferences file "pf", each value under its own
 * one-letter key, plus helpers that write and read splash images as raw files in the app cache
 * directory. Setters commit at once through PrefsStore, and getters pick the stored type from the
 * default they pass, so a key must be written and read with the same type. DatabaseHelper reads
 * and writes the version value to decide when to recopy its database.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sc.SGPhone.Bean.AppInfoBean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public class AppPrefs {

	private PrefsStore prefs;

	private Context context;

	/**
	 * Changing any of these key strings makes values already saved under the old key unreachable.
	 */
	private final String keyOne = "a";
	private final String keyTwo = "b";
	private final String keyThree = "c";
	private final String keyFour = "d";
	private final String keyFive = "e";
	private final String keySix = "f";

	public AppPrefs(Context context) {
		this.context = context;
		this.prefs = new PrefsStore(context, "pf");
	}

	public int getVersion() {
		return (Integer) this.prefs.getPrimitive(keyOne, 0);
	}

	public void setVersion(int oldVersion) {
		this.prefs.putPrimitive(keyOne, oldVersion);
	}

	public void setTimestamp(long time) {
		this.prefs.putPrimitive(keyFive, time);
	}

	/**
	 * 设置app信息
	 */
	public void setAppInfo(AppInfoBean appInfo) {
		this.prefs.putObject(keyFour, appInfo);
	}

	public void setAccount(String account) {
		this.prefs.putPrimitive(keyTwo, account);
	}

	/**
	 * 保存闪屏图片,保存的方式是以整个字节数组的方式
	 * 
	 * @param cacheName
	 *            缓存名称
	 * @param bs
	 *            图片字节数组
	 */
	public void saveSplashImage(String cacheName, byte[] bs) {

		// The whole byte array is written in one call, and any failure is only logged at verbose
		// level rather than thrown.
		String path = this.context.getCacheDir() + "/" + cacheName;

		try {
			OutputStream fileOutputStream = new FileOutputStream(path);
			fileOutputStream.write(bs);
			fileOutputStream.close();
		} catch (Exception ex) {
			Log.v(this.getClass().getSimpleName(),
					"saveSplashImage error:" + ex.getMessage());
		}
	}

	public long getTimestamp(long init) {
		return (Long) this.prefs.getPrimitive(keyFive, (long) init);
	}

	public Bitmap loadSplashImage(String cacheName) {

		// Returns null when the file is missing or cannot be decoded, since the catch drops any
		// error.
		Bitmap bitmap = null;
		String path = this.context.getCacheDir() + "/" + cacheName;

		try {
			InputStream fileInputStream = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fileInputStream);
			fileInputStream.close();
		} catch (Exception e) {
		}

		return bitmap;
	}

	public String getAccount() {
		return (String) this.prefs.getPrimitive(keyTwo, "");
	}

	public void setCounter(int c) {
		this.prefs.putPrimitive(keyThree, c);
	}

	public int getCounter() {
		// The -1 default lets callers tell a never-set counter from a stored zero.
		return (Integer) this.prefs.getPrimitive(keyThree, -1);
	}

	public void setToken(String token) {
		this.prefs.putPrimitive(keySix, token);
	}

	public AppInfoBean getAppInfo() {
		Object obj = this.prefs.getObject(keyFour, (Type) AppInfoBean.class);
		return obj == null ? null : (AppInfoBean) obj;
	}

	public String getToken() {
		return this.prefs.getPrimitive(keySix, "").toString();
	}
}
