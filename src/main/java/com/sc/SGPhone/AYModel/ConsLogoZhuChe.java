package com.sc.SGPhone.AYModel;

/*
 * 用户注册信息
 */
public class ConsLogoZhuChe {
	public String phone; // 手机号码
	public String password; // 密码
	public String certno; // 证件号码
	public String checkcode; // 验证码
	public String recommendtel; // 推荐人手机
}
