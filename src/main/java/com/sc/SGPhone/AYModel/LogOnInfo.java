/*
 * Holds a login's flags, card password, account key and card number as strings, with plain getters
 * and setters.
 */
package com.sc.SGPhone.AYModel;

public class LogOnInfo {
	private String isnotlogo; //标记是不是有服务密码--关系到是不是输入电卡号密码能登陆
	private String ispassword;  //服务密码标记：1管理了，0未管理
	private String isxxts;	//消息提示绑定标记
	private String password;  //电卡密码
	private String userkey;	//account number
	/**
	 * The only field with a default. It starts as an empty string, so getUsername returns ""
	 * rather than null until setUsername is called.
	 */
	private String username = "";  //电卡号
	
	public String getIsnotlogo() {
		return isnotlogo;
	}
	public String getIspassword() {
		return ispassword;
	}
	public String getIsxxts() {
		return isxxts;
	}
	public String getPassword() {
		return password;
	}
	public String getUserkey() {
		return userkey;
	}
	public String getUsername() {
		return username;
	}
	public void setIsnotlogo(String isnotlogo) {
		this.isnotlogo = isnotlogo;
	}
	public void setIspassword(String ispassword) {
		this.ispassword = ispassword;
	}
	public void setIsxxts(String isxxts) {
		this.isxxts = isxxts;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
