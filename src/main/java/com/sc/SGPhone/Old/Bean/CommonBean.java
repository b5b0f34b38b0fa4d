/*
 * Receives the common part of a service response as four Strings: a response code, a description,
 * a version and an application name. The class is Serializable, and each getter returns what its
 * setter last stored, or null before that.
 */
package com.sc.SGPhone.Old.Bean;

import java.io.Serializable;

/**
 * 接受返回参数的bean
 *
 */
public class CommonBean implements Serializable{
	
	private String respDesc;
	private String respCode;
	private String version;
	private String application;
	public String getApplication() {
		return application;
	}
	public String getRespCode() {
		return respCode;
	}
	public String getRespDesc() {
		return respDesc;
	}
	public String getVersion() {
		return version;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
