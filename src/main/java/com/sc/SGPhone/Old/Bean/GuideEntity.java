package com.sc.SGPhone.Old.Bean;

/**
 * All four values stay strings even though the column notes list INT types; no conversion happens
 * here, and every field starts null.
 */
public class GuideEntity {

	String SEQUENCENO=null;//SEQUENCENO  INT            N          编号
	String TITLE=null;//TITLE       VARCHAR(50)    Y          "标题" 
	String CONTENT=null;//CONTENT     VARCHAR(4000)  Y          '内容 
	String ISDELETE=null;//ISDELETE    INT(1)         Y          "删除状态" 标记: 没有删除 否 删除 是 
	public String getCONTENT() {
		return CONTENT;
	}
	public String getISDELETE() {
		return ISDELETE;
	}
	public String getSEQUENCENO() {
		return SEQUENCENO;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public void setISDELETE(String iSDELETE) {
		ISDELETE = iSDELETE;
	}
	public void setSEQUENCENO(String sEQUENCENO) {
		SEQUENCENO = sEQUENCENO;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
}
