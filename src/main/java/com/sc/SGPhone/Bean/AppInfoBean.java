/*
 * Groups two public fields with a Version block of long counters and a Splash block of event
 * fields. Both are non-static inner classes, so each instance is tied to an enclosing AppInfoBean.
 */
package com.sc.SGPhone.Bean;

public class AppInfoBean {
    public String appi;
    public String appa;
    public Version version;
    public Splash splash;

    public class Version {
        public long appsplash;
        public long sys_splash;
        public long general;
        public long agreement;
        public long guide;
        public long elecprice;
        public long netpoint;
        public long orgcity;
    }

    public class Splash {
        public String eventtype;
        public String eventcontent;
        public String sid;
        public String version;
    }
}
