/*
 * Holds one organisation record as six text fields: ATTR4, a delete flag, the area, the name, the
 * number and a version. Each getter returns what the matching setter last stored, and null until
 * then. The delete flag is kept as a String, so checking it means comparing text rather than
 * testing a boolean.
 */
package com.sc.SGPhone.Old.Bean;

public class AySaOrg {

	private String ATTR4;
	private String ISDELETE;
	private String ORG_AREA;
	private String ORG_NAME;
	private String ORG_NO;
	private String version;

	public String getATTR4() {
		return ATTR4;
	}

	public String getISDELETE() {
		return ISDELETE;
	}

	public String getORG_AREA() {
		return ORG_AREA;
	}

	public String getORG_NAME() {
		return ORG_NAME;
	}

	public String getORG_NO() {
		return ORG_NO;
	}

	public String getVersion() {
		return version;
	}

	public void setATTR4(String aTTR4) {
		ATTR4 = aTTR4;
	}

	public void setISDELETE(String iSDELETE) {
		ISDELETE = iSDELETE;
	}

	public void setORG_AREA(String oRG_AREA) {
		ORG_AREA = oRG_AREA;
	}

	public void setORG_NAME(String oRG_NAME) {
		ORG_NAME = oRG_NAME;
	}

	public void setORG_NO(String oRG_NO) {
		ORG_NO = oRG_NO;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
