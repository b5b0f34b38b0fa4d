/*
 * Keeps the current user's session values, profile values, notice text and several IS_ flags in
 * static fields, so there is one copy per loaded class rather than one per instance. Every member
 * is static, so the class is used through its name and no instance is needed. Any setter call
 * replaces the value that every other caller then reads, so storing a second user's values
 * overwrites the first user's. Nothing here locks, copies or validates; each getter returns
 * whatever was last assigned.
 */
package com.sc.SGPhone.Old.Bean;

public class AyUser {

    private static String SESSION_SECRET;
    /**
     * Starts as an empty string rather than null, so getSESSION_KEY returns a non-null value until
     * a setter stores null; every other field starts null.
     */
    private static String SESSION_KEY = "";
    private static String USER_AREA;
    private static String USER_DOCUMENTS;
    private static String USER_EXPRIE_DATE;
    private static String USER_IS_NOTLOGO;
    private static String USER_IS_PASSWOED;
    private static String USER_NAME;
    private static String USER_NO;
    private static String USER_ORG;
    private static String USER_PASSWORD;
    private static String USER_PHONE;
    private static String USER_SIGN;
    private static String NOTICE_TXT;
    private static String IS_NOTICE;

    /**
     * These four flags are plain Strings with no fixed set of values, so a caller that tests them
     * must compare against the exact text it expects.
     */
    private static String IS_XXTS;
    private static String IS_JTBH;
    private static String IS_DXDY;
    private static String IS_YETS;

    public static String getIS_DXDY() {
        return IS_DXDY;
    }

    public static String getIS_JTBH() {
        return IS_JTBH;
    }

    public static String getIS_NOTICE() {
        return IS_NOTICE;
    }

    public static String getIS_XXTS() {
        return IS_XXTS;
    }

    public static String getIS_YETS() {
        return IS_YETS;
    }

    public static String getNOTICE_TXT() {
        return NOTICE_TXT;
    }

    /**
     * Returns the shared key as last assigned; before any call to setSESSION_KEY this is the
     * initial empty string, not null.
     */
    public static String getSESSION_KEY() {
        return SESSION_KEY;
    }

    public static String getSESSION_SECRET() {
        return SESSION_SECRET;
    }

    public static String getUSER_AREA() {
        return USER_AREA;
    }

    public static String getUSER_DOCUMENTS() {
        return USER_DOCUMENTS;
    }

    public static String getUSER_EXPRIE_DATE() {
        return USER_EXPRIE_DATE;
    }

    public static String getUSER_IS_NOTLOGO() {
        return USER_IS_NOTLOGO;
    }

    public static String getUSER_IS_PASSWOED() {
        return USER_IS_PASSWOED;
    }

    public static String getUSER_NAME() {
        return USER_NAME;
    }

    public static String getUSER_NO() {
        return USER_NO;
    }

    public static String getUSER_ORG() {
        return USER_ORG;
    }

    public static String getUSER_PASSWORD() {
        return USER_PASSWORD;
    }

    public static String getUSER_PHONE() {
        return USER_PHONE;
    }

    public static String getUSER_SIGN() {
        return USER_SIGN;
    }

    public static void setIS_DXDY(String iS_DXDY) {
        IS_DXDY = iS_DXDY;
    }

    public static void setIS_JTBH(String iS_JTBH) {
        IS_JTBH = iS_JTBH;
    }

    public static void setIS_NOTICE(String iS_NOTICE) {
        IS_NOTICE = iS_NOTICE;
    }

    public static void setIS_XXTS(String iS_XXTS) {
        IS_XXTS = iS_XXTS;
    }

    public static void setIS_YETS(String iS_YETS) {
        IS_YETS = iS_YETS;
    }

    public static void setNOTICE_TXT(String nOTICE_TXT) {
        NOTICE_TXT = nOTICE_TXT;
    }

    /**
     * Replaces the key for all callers at once; passing null makes later reads return null instead
     * of the empty initial value.
     */
    public static void setSESSION_KEY(String sESSION_KEY) {
        SESSION_KEY = sESSION_KEY;
    }

    public static void setSESSION_SECRET(String sESSION_SECRET) {
        SESSION_SECRET = sESSION_SECRET;
    }

    public static void setUSER_AREA(String uSER_AREA) {
        USER_AREA = uSER_AREA;
    }

    public static void setUSER_DOCUMENTS(String uSER_DOCUMENTS) {
        USER_DOCUMENTS = uSER_DOCUMENTS;
    }

    public static void setUSER_EXPRIE_DATE(String uSER_EXPRIE_DATE) {
        USER_EXPRIE_DATE = uSER_EXPRIE_DATE;
    }

    public static void setUSER_IS_NOTLOGO(String uSER_IS_NOTLOGO) {
        USER_IS_NOTLOGO = uSER_IS_NOTLOGO;
    }

    public static void setUSER_IS_PASSWOED(String uSER_IS_PASSWOED) {
        USER_IS_PASSWOED = uSER_IS_PASSWOED;
    }

    public static void setUSER_NAME(String uSER_NAME) {
        USER_NAME = uSER_NAME;
    }

    public static void setUSER_NO(String uSER_NO) {
        USER_NO = uSER_NO;
    }

    public static void setUSER_ORG(String uSER_ORG) {
        USER_ORG = uSER_ORG;
    }

    /**
     * Stores the given text in a static field that lasts as long as the class stays loaded;
     * nothing in this class clears it.
     */
    public static void setUSER_PASSWORD(String uSER_PASSWORD) {
        USER_PASSWORD = uSER_PASSWORD;
    }

    public static void setUSER_PHONE(String uSER_PHONE) {
        USER_PHONE = uSER_PHONE;
    }

    public static void setUSER_SIGN(String uSER_SIGN) {
        USER_SIGN = uSER_SIGN;
    }

}
