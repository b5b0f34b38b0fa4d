/*
 * Carries a sequence number, title, content and delete flag as strings. The first three fields are
 * package-private, so classes in this package can read them without the getters, while ISDELETE is
 * private.
 */
package com.sc.SGPhone.Old.Bean;

public class GeneralEntity {

	String SEQUENCENO=null;
	String TITLE=null;
	String CONTENT=null;
	private String ISDELETE;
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
