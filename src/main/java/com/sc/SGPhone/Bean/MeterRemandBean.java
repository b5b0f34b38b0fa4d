/*
 * Bundles one RemandBean with a list of MeterBean readings. It exposes the remand's money and,
 * through getDianLiang, the usage between two readings. clone is Object.clone, so the copy shares
 * the same remand and meter list objects.
 */
package com.sc.SGPhone.Bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeterRemandBean implements Cloneable {
	public String result;
	public RemandBean remand;
	public ArrayList<MeterBean> meter;
	public String consno;

	public Date saveTime;

	@Override
	public MeterRemandBean clone() throws CloneNotSupportedException {
		return (MeterRemandBean) super.clone();
	}

	public class DianLiang {
		public float total;
		public Date minThedate;
		public Date maxThedate;
		public MeterBean maxMeter;
		public MeterBean minMeter;
	}

	public float getMoney() {

		// The method returns 0 when no remand is attached.
		return remand != null ? remand.money : 0;
	}

	/**
	 * The method returns null when meter is null. An empty list gives a DianLiang with total 0 and
	 * null dates and meters.
	 */
	public DianLiang getDianLiang() {
		DianLiang dl = null;

		if (meter != null) {
			dl = new DianLiang();

			MeterBean maxMeter = null;
			MeterBean minMeter = null;
			MeterBean dateMM = null;

			if (meter != null && meter.size() > 0) {
				maxMeter = meter.get(0);
				minMeter = meter.get(0);

				// The scan starts from the first element, which is compared with itself. Any entry
				// whose thedate is not an integer, or whose getTheDate is null, throws inside the
				// try and is skipped for all three checks.
				for (MeterBean m : meter) {
					try {
						int m_max = Integer.parseInt(maxMeter.thedate);
						int m_min = Integer.parseInt(minMeter.thedate);
						int m_td = Integer.parseInt(m.thedate);
						// 找日期最新的读数（当前最新读数全为0时也替换）
						if (m_td > m_max
								|| maxMeter.read1 == 0 && maxMeter.read2 == 0 && maxMeter.read3 == 0
								&& maxMeter.read4 == 0) {
							maxMeter = m;
						}

						// 找起始点
						if (m_td < m_min) {
							minMeter = m;
						}

						// 找最大到最小之间的25号
						if (m.getTheDate().getDate() == 25 && m.getTheDate().getTime() <= maxMeter.getTheDate().getTime()
								&& m.getTheDate().getTime() >= minMeter.getTheDate().getTime()) {
							dateMM = m;
						}
					} catch (Exception e) {

					}

				}

			}

			if (maxMeter != null && minMeter != null) {

				// For monthly data, total is the latest row's own total with no subtraction.
				// maxThedate is the current time, and minThedate is the month of the latest row.
				if (maxMeter.thedate.length() == 6) {// 月
					dl.total = maxMeter.total;
					dl.maxThedate = new Date();
					dl.maxMeter = maxMeter;
					dl.minMeter = minMeter;
					SimpleDateFormat spdf = new SimpleDateFormat("yyyyMM");
					try {
						dl.minThedate = spdf.parse(maxMeter.thedate);
					} catch (ParseException e) {
					}
				} else {
					// 优先用25号的读数做差，没有则用最早的读数
					if (dateMM == null) {
						dateMM = minMeter;
					}
					// For example, a latest total of 130 against a day-25 total of 100 gives 30.
					// Without a day-25 row, the earliest reading is used instead.
					dl.total = maxMeter.total - dateMM.total;
					dl.maxMeter = maxMeter;
					dl.minMeter = dateMM;
					SimpleDateFormat spdf = new SimpleDateFormat("yyyyMMdd");
					try {
						dl.maxThedate = spdf.parse(maxMeter.thedate);
					} catch (ParseException e) {
					}
					try {
						dl.minThedate = spdf.parse(dateMM.thedate);
					} catch (ParseException e) {
					}
				}
			}
		}

		return dl;
	}
}
