/*
 * Holds one customer message and its reply as plain strings, with a getter and setter for each
 * field and no validation or conversion, so any field stays null until it is set.
 */
package com.sc.SGPhone.AYModel;

public class CustMessage {
    /**
     * MESSAGE_ID is only stored here; nothing in this class checks that it is present or unique.
     */
    private String MESSAGE_ID;
    private String MESSAGE_TXT;
    /**
     * Dates are kept as strings exactly as supplied; nothing here parses them or checks their
     * format.
     */
    private String MESSAGE_DATE;
    /**
     * The reply text and reply date are independent fields, so either can be set without the
     * other, and both stay null until their setters run.
     */
    private String REPLY_TXT;
    private String REPLY_DATE;
    private String USER_NO;
    /**
     * Name, phone, address, area and organisation are stored as given and are never combined or
     * checked against each other by this class.
     */
    private String MESSAGE_NAME;
    private String MESSAGE_PHONE;
    private String MESSAGE_ADDR;
    private String MESSAGE_AREA;
    private String MESSAGE_ORG;

    public String getMESSAGE_ADDR() {
        return MESSAGE_ADDR;
    }

    public String getMESSAGE_AREA() {
        return MESSAGE_AREA;
    }

    public String getMESSAGE_DATE() {
        return MESSAGE_DATE;
    }

    public String getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public String getMESSAGE_NAME() {
        return MESSAGE_NAME;
    }

    public String getMESSAGE_ORG() {
        return MESSAGE_ORG;
    }

    public String getMESSAGE_PHONE() {
        return MESSAGE_PHONE;
    }

    public String getMESSAGE_TXT() {
        return MESSAGE_TXT;
    }

    public String getREPLY_DATE() {
        return REPLY_DATE;
    }

    public String getREPLY_TXT() {
        return REPLY_TXT;
    }

    public String getUSER_NO() {
        return USER_NO;
    }


    public void setMESSAGE_ADDR(String MESSAGE_ADDR) {
        this.MESSAGE_ADDR = MESSAGE_ADDR;
    }

    public void setMESSAGE_AREA(String MESSAGE_AREA) {
        this.MESSAGE_AREA = MESSAGE_AREA;
    }

    public void setMESSAGE_DATE(String MESSAGE_DATE) {
        this.MESSAGE_DATE = MESSAGE_DATE;
    }

    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }

    public void setMESSAGE_NAME(String MESSAGE_NAME) {
        this.MESSAGE_NAME = MESSAGE_NAME;
    }

    public void setMESSAGE_ORG(String MESSAGE_ORG) {
        this.MESSAGE_ORG = MESSAGE_ORG;
    }

    public void setMESSAGE_PHONE(String MESSAGE_PHONE) {
        this.MESSAGE_PHONE = MESSAGE_PHONE;
    }

    public void setMESSAGE_TXT(String MESSAGE_TXT) {
        this.MESSAGE_TXT = MESSAGE_TXT;
    }

    public void setREPLY_DATE(String REPLY_DATE) {
        this.REPLY_DATE = REPLY_DATE;
    }

    public void setREPLY_TXT(String REPLY_TXT) {
        this.REPLY_TXT = REPLY_TXT;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }


}
