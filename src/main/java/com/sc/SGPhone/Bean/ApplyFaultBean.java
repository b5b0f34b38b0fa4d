/*
 * Holds one fault or complaint record as public fields. Per the existing comment on faulttype, it
 * carries TYPE_REPAIR or TYPE_COMPLAINT, and urbanruralflag carries one of the URBANRURALFLAG
 * codes.
 */
package com.sc.SGPhone.Bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ApplyFaultBean implements Serializable {

	public static final String TYPE_REPAIR = "001";
	public static final String TYPE_COMPLAINT = "002";

	public static final String URBANRURALFLAG_CITY = "01";
	public static final String URBANRURALFLAG_TOWN = "02";
	/**
	 * Filled once by the static block below with display labels for the two flag codes. get on any
	 * other code, or on null, returns null.
	 */
	public static final HashMap<String, String> urbanruralflagMap = new HashMap<String, String>();

	static {
		urbanruralflagMap.put(URBANRURALFLAG_CITY, "城市");
		urbanruralflagMap.put(URBANRURALFLAG_TOWN, "乡镇");
	}

	public String faultid;
	public String consno;
	public String accountid;
	public String fault_desc;
	public String city;
	// 市(城区)名称
	public String cityname;
	public String county;
	// 区(县)名称
	public String countyname;
	public String fault_addr;
	public String fault_date;
	public String fault_reportdate;
	// 故障类型 001：供电故障 002：服务投诉
	public String faulttype;
	public String consname;
	// 故障现象
	public List<Res> res;
	// 乡镇标识
	public String urbanruralflag;
	// 联系人
	public String contact_person;
	// 坐标
	public String gps;

	/**
	 * Being a non-static inner class, each Res keeps a reference to an enclosing ApplyFaultBean,
	 * and serializing a Res also serializes that bean.
	 */
	public class Res implements Serializable {

		public String resid;
		public String restype;
	}
}
