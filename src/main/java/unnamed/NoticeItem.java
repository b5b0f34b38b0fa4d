/*
 * Mutable holder for one followed keyword: a supply-unit code, display text and a sort key.
 */
package unnamed;

import android.content.Context;

/** 停电关注关键字：供电单位编码与“区域-关键字”文字 */
public class NoticeItem {
	private int sortKey;
	private String code;
	private String text;

	/**
	 * The context argument is not stored.
	 */
	public NoticeItem(Context context) {
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
