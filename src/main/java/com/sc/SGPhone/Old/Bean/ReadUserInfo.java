/*
 * Public-field, serializable consumer record built on ConsBase. IS_SELECTED starts false, and
 * CONS_TYPE and CONS_TYPE_INT are separate fields that nothing keeps in step.
 */
package com.sc.SGPhone.Old.Bean;

import com.sc.SGPhone.Bean.ConsBase;

import java.io.Serializable;

public class ReadUserInfo extends ConsBase implements Serializable {
	public String CONS_ORG;
	public String CONS_NO_TXT;
	public String CONS_NO;
	public String CONS_NAME;
	public String transType;
	public String CONS_KGORGNO;
	public String CONS_NOTE;
	public Boolean IS_SELECTED= false;
	public String REQUEST_STATUS;
	public String CONS_TYPE;
	public String PREPAYMODE;
	public int CONS_TYPE_INT;
	

}
