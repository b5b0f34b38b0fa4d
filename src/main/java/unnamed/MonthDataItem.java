/*
 * Plain holder for one point of the monthly consumption chart. The constructor sets all six public
 * fields at once.
 */
package unnamed;

/** 月用电量曲线的一个点 */
public class MonthDataItem {
	public int month;
	public String total;
	public String label;
	public String beginDate;
	public String ladder1;
	public String ladder2;

	public MonthDataItem(int month, String total, String label, String beginDate, String ladder1, String ladder2) {
		this.month = month;
		this.total = total;
		this.label = label;
		this.beginDate = beginDate;
		this.ladder1 = ladder1;
		this.ladder2 = ladder2;
	}
}
