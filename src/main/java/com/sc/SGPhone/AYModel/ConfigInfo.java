/*
 * Holds a reminder setting: an int id plus state and txt strings, each stored exactly as passed to
 * its setter.
 */
package com.sc.SGPhone.AYModel;

/*
 * 提醒设置项
 */
public class ConfigInfo {
	private int id;
	private String state;
	private String txt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
