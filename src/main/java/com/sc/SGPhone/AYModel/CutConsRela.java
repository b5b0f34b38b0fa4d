/*
 * Holds three string fields, CUT_ID, RELA_ID and CONS_NO, exposed through plain getters and
 * setters with no checks.
 */
package com.sc.SGPhone.AYModel;

public class CutConsRela {
    private String CUT_ID;
    private String RELA_ID;
    private String CONS_NO;

    public String getCONS_NO() {
        return CONS_NO;
    }

    public String getCUT_ID() {
        return CUT_ID;
    }

    public String getRELA_ID() {
        return RELA_ID;
    }

    public void setCONS_NO(String CONS_NO) {
        this.CONS_NO = CONS_NO;
    }

    public void setCUT_ID(String CUT_ID) {
        this.CUT_ID = CUT_ID;
    }

    public void setRELA_ID(String RELA_ID) {
        this.RELA_ID = RELA_ID;

    }


}
