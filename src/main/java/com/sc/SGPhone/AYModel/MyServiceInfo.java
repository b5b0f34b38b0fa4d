/*
 * Holds a customer number, a household type and an account key in a form that Java serialization
 * can write and read.
 */
package com.sc.SGPhone.AYModel;

import java.io.Serializable;

public class MyServiceInfo implements Serializable{

	/**
	 * A fixed id keeps the serialized form stable, instead of using an id computed from the
	 * class's shape.
	 */
	private static final long serialVersionUID = 4039951292075173226L;
	
	private String consno;	//客户号
	private String ists;	//户型
	private String key;		//account number
	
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
