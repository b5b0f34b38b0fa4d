/*
 * Holds one district entry in private fields with plain getters and setters and no other logic.
 * Per the existing field comments, p_district_no names the district_no of the entry one level up,
 * so a set of these entries can be followed upward from a town to its province.
 */
package com.sc.SGPhone.Bean;

public class AddrBean {

    // 默认省的代码
    public static final String PROVINCE_DEFAULT = "510000";
    private String district_name; // 区域名称（如 市,区，镇等）
    private String district_no; // 区域编号
    private String district_type; // 区域类型（编号不同，作用不同）
    private String org_no; // 签约渠道低压供电公司
    private String p_district_no; // 上级区域编号

    public String getDistrict_name() {
        return district_name;
    }

    public String getDistrict_no() {
        return district_no;
    }

    public String getDistrict_type() {
        return district_type;
    }

    public String getOrg_no() {
        return org_no;
    }

    public String getP_district_no() {
        return p_district_no;
    }

    /**
     * Setters store the value as given, with no checks, so null and empty strings pass straight
     * through.
     */
    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setDistrict_no(String district_no) {
        this.district_no = district_no;
    }

    public void setDistrict_type(String district_type) {
        this.district_type = district_type;
    }

    public void setOrg_no(String org_no) {
        this.org_no = org_no;
    }

    public void setP_district_no(String p_district_no) {
        this.p_district_no = p_district_no;
    }

}
