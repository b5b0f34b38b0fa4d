package com.sc.SGPhone.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and instances serialized earlier will then fail to deserialize.
 */
@SuppressWarnings("serial")
public class SaleNetWorkBean implements Serializable {

    /**
     * No field has an initializer, so every getter returns null until its setter has been called.
     */
    private String NETWORK_ADDR;
    private String NETWORK_AREA;
    /**
     * Start and end times are plain strings with no format enforced, and they are never compared,
     * so an end before a start is accepted.
     */
    private String NETWORK_END_TIME;
    private String NETWORK_GPS;
    /**
     * Coordinates are kept as text exactly as set; nothing here parses or range-checks them, so
     * callers must cope with null or non-numeric values.
     */
    private String NETWORK_GPS_LAT;
    private String NETWORK_GPS_LON;
    private String NETWORK_ID;
    /**
     * Unlike the other fields this is an Object. Serializing the bean throws
     * NotSerializableException unless the stored value is null or itself Serializable.
     */
    private Object NETWORK_IMAGE;
    /**
     * This is a String rather than a boolean; whatever flag value is set is stored verbatim and
     * interpreted only by callers.
     */
    private String NETWORK_ISDELETE;
    private String NETWORK_JULI;
    private String NETWORK_NAME;
    private String NETWORK_ORG;
    private String NETWORK_PHONE;
    private String NETWORK_START_TIME;
    private String NETWORK_TIME;
    private String NETWORK_TYPE;

    /**
     * @return the nETWORK_ADDR
     */
    public String getNETWORK_ADDR() {
        return NETWORK_ADDR;
    }

    /**
     * @return the nETWORK_AREA
     */
    public String getNETWORK_AREA() {
        return NETWORK_AREA;
    }

    /**
     * @return the nETWORK_END_TIME
     */
    public String getNETWORK_END_TIME() {
        return NETWORK_END_TIME;
    }

    /**
     * @return the nETWORK_GPS
     */
    public String getNETWORK_GPS() {
        return NETWORK_GPS;
    }

    /**
     * @return the nETWORK_GPS_LAT
     */
    public String getNETWORK_GPS_LAT() {
        return NETWORK_GPS_LAT;
    }

    /**
     * @return the nETWORK_GPS_LON
     */
    public String getNETWORK_GPS_LON() {
        return NETWORK_GPS_LON;
    }

    /**
     * @return the nETWORK_ID
     */
    public String getNETWORK_ID() {
        return NETWORK_ID;
    }

    /**
     * @return the nETWORK_IMAGE
     */
    public Object getNETWORK_IMAGE() {
        return NETWORK_IMAGE;
    }

    /**
     * @return the nETWORK_ISDELETE
     */
    public String getNETWORK_ISDELETE() {
        return NETWORK_ISDELETE;
    }

    /**
     * @return the nETWORK_JULI
     */
    public String getNETWORK_JULI() {
        return NETWORK_JULI;
    }

    /**
     * @return the nETWORK_NAME
     */
    public String getNETWORK_NAME() {
        return NETWORK_NAME;
    }

    /**
     * @return the nETWORK_ORG
     */
    public String getNETWORK_ORG() {
        return NETWORK_ORG;
    }

    /**
     * @return the nETWORK_PHONE
     */
    public String getNETWORK_PHONE() {
        return NETWORK_PHONE;
    }

    /**
     * @return the nETWORK_START_TIME
     */
    public String getNETWORK_START_TIME() {
        return NETWORK_START_TIME;
    }

    /**
     * @return the nETWORK_TIME
     */
    public String getNETWORK_TIME() {
        return NETWORK_TIME;
    }

    /**
     * @return the nETWORK_TYPE
     */
    public String getNETWORK_TYPE() {
        return NETWORK_TYPE;
    }

    /**
     * @param mETWORKADDR
     *            the nETWORK_ADDR to set
     */
    public void setNETWORK_ADDR(String mETWORKADDR) {
        // Setters store the argument as given, including null or empty strings, with no trimming
        // or validation.
        NETWORK_ADDR = mETWORKADDR;
    }

    /**
     * @param mETWORKAREA
     *            the nETWORK_AREA to set
     */
    public void setNETWORK_AREA(String mETWORKAREA) {
        NETWORK_AREA = mETWORKAREA;
    }

    /**
     * @param mETWORKENDTIME
     *            the nETWORK_END_TIME to set
     */
    public void setNETWORK_END_TIME(String mETWORKENDTIME) {
        NETWORK_END_TIME = mETWORKENDTIME;
    }

    /**
     * @param mETWORKGPS
     *            the nETWORK_GPS to set
     */
    public void setNETWORK_GPS(String mETWORKGPS) {
        NETWORK_GPS = mETWORKGPS;
    }

    /**
     * @param mETWORKGPSLAT
     *            the nETWORK_GPS_LAT to set
     */
    public void setNETWORK_GPS_LAT(String mETWORKGPSLAT) {
        NETWORK_GPS_LAT = mETWORKGPSLAT;
    }

    /**
     * @param mETWORKGPSLON
     *            the nETWORK_GPS_LON to set
     */
    public void setNETWORK_GPS_LON(String mETWORKGPSLON) {
        NETWORK_GPS_LON = mETWORKGPSLON;
    }

    /**
     * @param mETWORKID
     *            the nETWORK_ID to set
     */
    public void setNETWORK_ID(String mETWORKID) {
        NETWORK_ID = mETWORKID;
    }

    /**
     * @param mETWORKIMAGE
     *            the nETWORK_IMAGE to set
     */
    public void setNETWORK_IMAGE(Object mETWORKIMAGE) {
        NETWORK_IMAGE = mETWORKIMAGE;
    }

    /**
     * @param mETWORKISDELETE
     *            the nETWORK_ISDELETE to set
     */
    public void setNETWORK_ISDELETE(String mETWORKISDELETE) {
        NETWORK_ISDELETE = mETWORKISDELETE;
    }

    /**
     * @param mETWORKJULI
     *            the nETWORK_JULI to set
     */
    public void setNETWORK_JULI(String mETWORKJULI) {
        NETWORK_JULI = mETWORKJULI;
    }

    /**
     * @param mETWORKNAME
     *            the nETWORK_NAME to set
     */
    public void setNETWORK_NAME(String mETWORKNAME) {
        NETWORK_NAME = mETWORKNAME;
    }

    /**
     * @param mETWORKORG
     *            the nETWORK_ORG to set
     */
    public void setNETWORK_ORG(String mETWORKORG) {
        NETWORK_ORG = mETWORKORG;
    }

    /**
     * @param mETWORKPHONE
     *            the nETWORK_PHONE to set
     */
    public void setNETWORK_PHONE(String mETWORKPHONE) {
        NETWORK_PHONE = mETWORKPHONE;
    }

    /**
     * @param mETWORKSTARTTIME
     *            the nETWORK_START_TIME to set
     */
    public void setNETWORK_START_TIME(String mETWORKSTARTTIME) {
        NETWORK_START_TIME = mETWORKSTARTTIME;
    }

    /**
     * @param mETWORKTIME
     *            the nETWORK_TIME to set
     */
    public void setNETWORK_TIME(String mETWORKTIME) {
        NETWORK_TIME = mETWORKTIME;
    }

    /**
     * @param mETWORKTYPE
     *            the nETWORK_TYPE to set
     */
    public void setNETWORK_TYPE(String mETWORKTYPE) {
        NETWORK_TYPE = mETWORKTYPE;
    }

}
