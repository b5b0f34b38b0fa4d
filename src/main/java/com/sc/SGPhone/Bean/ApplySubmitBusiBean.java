package com.sc.SGPhone.Bean;

import java.io.Serializable;

/**
 * 营业类业务提交创建营销单的辅助Bean
 * 
 */
public class ApplySubmitBusiBean implements Serializable {

	// 默认省的代码
	public static final String PROVINCE_DEFAULT = "510000";
	/**
	 * The region fields below hold codes, not names. PROVINCE_DEFAULT has the same value as in
	 * AddrBean and ApplySubmitPayBean.
	 */
	public String cert_name;
	public String cert_no; // 证件号码
	public String cert_type_code; // 证件类型
	public String cons_name; // 客户名
	public String cons_sort_code; // 客户号分类信息
	public String city; // 市级代码
	public String province; // 省级代码
	public String mobile; // 手机
	public String homephone; // 家庭电话
	public String reason; // 申请原因
	public String operate_status; // 是否虚正式
	public String addr; // 详细地址
	public String township; // 乡镇
	public String county; // 县

}
