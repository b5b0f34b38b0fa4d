/*
 * Holds the fields shared by the XML message beans: application, written as a root attribute by
 * each subclass's GetXml, plus version and the respCode and respDesc pair that the parsing
 * subclasses fill from a reply.
 */
package com.sc.SGPhone.AYElec.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
	private String application;
	private String respCode;
	private String respDesc;
	private String version;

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
