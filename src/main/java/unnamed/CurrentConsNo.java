/*
 * Holds process-wide static state: the current account number and the raw account table. In the
 * table, slot 0 holds numbers, 1 display names, 4 org codes, 6 prepay modes and 7 request
 * statuses. These are parallel String arrays that share the same index.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import java.util.ArrayList;
import java.util.List;

/** 当前选中的户号，及本地户号表（ConsElectricModel.getConsNoNameObject 的结果） */
public class CurrentConsNo {
	private static Object[] cons;
	private static String consNo = "";

	/**
	 * Keeps the current number if the new table still contains it. Otherwise it falls back to the
	 * first number, or to an empty string when the table has none.
	 */
	public static void setConsNoNameObject(Object[] object) {
		cons = object;
		List<String> nos = nos();
		if (!nos.contains(consNo))
			consNo = nos.isEmpty() ? "" : nos.get(0);
	}

	public static void set(Object[] object) {
		setConsNoNameObject(object);
	}

	public static void setConsNo(String no) {
		consNo = no;
	}

	public static String get() {
		return consNo;
	}

	public static String getConsNo() {
		return consNo;
	}

	public static String getOrgNo() {
		int i = nos().indexOf(consNo);
		// Returns an empty string when the current number is not in the table.
		return i < 0 ? "" : ((String[]) cons[4])[i];
	}

	static List<String> nos() {
		List<String> l = new ArrayList<String>();
		// A null table gives an empty list.
		if (cons != null)
			for (String s : (String[]) cons[0])
				l.add(s);
		return l;
	}

	/** 户号名称（[户号]户名） */
	static List<String> names() {
		List<String> l = new ArrayList<String>();
		if (cons != null)
			for (String s : (String[]) cons[1])
				l.add(s);
		return l;
	}

	public static List<ReadUserInfo> getConsList() {
		List<ReadUserInfo> list = new ArrayList<ReadUserInfo>();
		// Every slot read here must be at least as long as slot 0.
		for (int i = 0; i < nos().size(); i++) {
			ReadUserInfo ru = new ReadUserInfo();
			ru.CONS_NO = ((String[]) cons[0])[i];
			ru.CONS_NO_TXT = ((String[]) cons[1])[i];
			ru.CONS_ORG = ((String[]) cons[4])[i];
			ru.PREPAYMODE = ((String[]) cons[6])[i];
			ru.REQUEST_STATUS = ((String[]) cons[7])[i];
			list.add(ru);
		}
		return list;
	}
}
