package com.sc.SGPhone.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the default one
 * and older serialized copies no longer load.
 */
public class ApplyBusinessBean implements Serializable {
	public String consno;// 用户编号
	public String cons_name;// 用户名称
	public String province; // 省(Code)
	public String city;// 市(Code)
	public String county;// 县(Code)
	public String mobile;// 移动电话
	public String reason;// 业务原因
	public String operate_status;// 是否为房屋的合法使用人（1：属实)
	public String cert_type_code;// 证件类型(01 身份证)
	public String cons_sort_code;// 用户类型 (01 居民)
	public String accountid;// accountid
	public String fail_memo;// 受理失败时的原因
	public String appno;// 受理结果流水号
	public String bussid;// 业务流水号
	public String cert_no;// 证件号码
	public String createtime;// 营业申请时间
	public String err_code;// 错误码
	public String submittime;// 提交时间
	public String submit_status;// 提交状态(001 待处理 002申请成功 003 申请失败)
}
