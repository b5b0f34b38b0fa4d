package com.sc.SGPhone.Bean;

import java.io.Serializable;

/**
 * 报修类和服务投诉类业务提交创建营销单的辅助Bean
 */
public class ApplySubmitFaultBean implements Serializable {

	/**
	 * These match ApplyFaultBean.TYPE_REPAIR and TYPE_COMPLAINT, so a change must be made in both
	 * classes.
	 */
	public static final String TYPE_REPAIR = "001";
	public static final String TYPE_COMPLAINT = "002";
	public String custno; // 客户号
	public String custname; // 联系人
	public String contactname; // 联系人姓名
	public String tel; // 联系电话
	public String citycode; // 市级代码
	public String countycode; // 县级代码
	public String contactaddr; // 联系地址
	public String type; // 故障类型
	public String acceptContent; // 故障描述
	public String urbanruralflag; // 城乡标识
	public String gps; // 客户坐标
}
