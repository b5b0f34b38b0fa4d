/*
 * Turns raw strings into one chart point. The constructor parses the value, works out a month
 * offset and two flags, and formats the value as whole-number text, and bad input falls back to
 * defaults rather than throwing.
 */
package com.sc.SGPhone.Old.Bean;

import android.graphics.Bitmap;

import java.text.DecimalFormat;

public class LineDataClass {
	public int ID;
	public String Text;
	public String ImageText;
	public float x;
	public float y;
	public float Data;
	public String Month;
	public int countMonth=1;
	public String ImageTextMonth;
	public float h_x;
	public float h_y;
	public Bitmap Image;
	public boolean IsLad1=false;
	public boolean IsLad2=false;
	public boolean isSy=false;
	public LineDataClass() {
		
	}
	public LineDataClass(int id, String f_ELECTRIC, String month, String time,String islad1,String islad2) {
		ID = id;
		try {
			Data = Float.valueOf(f_ELECTRIC);
		} catch (Exception e) {
			Data=0;
		}
		Month = month;
		ImageTextMonth=time;
		try {
			// Characters 4 to 5 give the month, so "201803" gives 3. When m exceeds ID, 12 is
			// added: ID 1 gives 1-(3-12)=10, while ID 5 gives 2. Any failure leaves countMonth at
			// 1.
			int m= Integer.valueOf(ImageTextMonth.substring(4,6));
			if (m>ID)
			{
				countMonth=ID-(m-12);
			}else
			{
				countMonth=ID-m;
			}
			
		} catch (Exception e) {
			
		}
		try {
			if (Integer.valueOf(islad1)>0)
			{
				IsLad1=true;
			}
		} catch (Exception e) {
			
		}
		try {
			if (Integer.valueOf(islad2)>0)
			{
				IsLad2=true;
			}
		} catch (Exception e) {
			
		}
		Text=FomateRmb(Data);
	}
	/**
	 * 格式化金额，显示为整数
	 */
	private String FomateRmb(float rmb) {
		String s;
		try {
			DecimalFormat df = new DecimalFormat("0");
			s = df.format(rmb);
		} catch (Exception e) {
			s = String.valueOf(rmb);
		}
		return s;
	}
}
