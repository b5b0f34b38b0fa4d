/*
 * Serializable holder for three strings, consno, ists and key, with plain accessors.
 */
package com.sc.SGPhone.Old.Bean;

import java.io.Serializable;

/**
 * 我的业务
 * 
 */
public class MyServiceInfo implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances read back after compatible class edits,
	 * and changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 4039951292075173226L;
	private String consno;
	private String ists;
	private String key;
	
	public String getConsno() {
		return consno;
	}
	public String getIsts() {
		return ists;
	}
	public String getKey() {
		return key;
	}
	
	public void setConsno(String consno) {
		this.consno = consno;
	}
	public void setIsts(String ists) {
		this.ists = ists;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
