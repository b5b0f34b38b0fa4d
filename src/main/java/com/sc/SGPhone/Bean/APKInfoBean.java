/*
 * Public string fields with no logic; callers read and write them directly.
 */
package com.sc.SGPhone.Bean;

public class APKInfoBean {
    public String version;
    public String type;
    public String url;
    public String vtype;
    public String desc;
}
