package com.sc.SGPhone.AYModel;

import java.io.Serializable;

public class ReadUserInfo extends ConsBase implements Serializable{
	/**
	 * A boxed Boolean that starts as false. Because the field is public, it can still be set to
	 * null.
	 */
	public Boolean	IS_SELECTED = false;
	public String CONS_KGORGNO;			//区域编号
	public String CONS_NAME;			//用户名
	public String CONS_NO;				//用户号ID
	public String CONS_NO_TXT;			//用户号和用户名  为了显示用的 一个view里
	public String CONS_NOTE; 
	public String CONS_ORG;				//供电所
	public String CONS_TYPE; 			//户型存DB
	/**
	 * Separate from CONS_TYPE. Setting one field does not update the other.
	 */
	public int 	  CONS_TYPE_INT; 		//户型区分 0 低压 1高压
	public String PREPAYMODE;
	public String REQUEST_STATUS;		//申请状态
	public String transType;			
}
