/*
 * Loads the power-supply unit hierarchy from the local sa_org table once, at construction, into
 * parallel arrays and per-unit child grids, which the getters and the index helpers getw1, getw2
 * and getOrgSelectName then search. It also sends power-cut requests through SelectCutRequest,
 * merges downloaded PowerCut records into POWER_CUT by CUT_ID, and reads them back filtered by
 * type, unit, month range and cut range. Each database method opens its own handle and closes it
 * in a finally block. Failures are swallowed, so callers get empty, default or false results
 * instead of exceptions.
 */
package com.sc.SGPhone.AYModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.sc.SGPhone.Old.Bean.AySaOrg;

import unnamed.ConsElectricConverter;
import unnamed.CursorMapper;
import unnamed.SelectCutCallback;
import unnamed.SelectCutRequest;
import unnamed.NewObjectFactory;

public class CutModel extends DBHelper{
	/**
	 * All three arrays share one index per top-level row, including the '--' placeholder row added
	 * by the union query, and they stay null if loading fails.
	 */
	private String[] orgNames,areaNames,orgNos;//供电单位属性
	/**
	 * Row i holds the numbers or names of the units whose attr4 equals orgNos[i].
	 */
	private String[][] orgNoGrid,orgNameGrid;
	public CutModel(Context context) {
		super(context);
		getORGName();
	}
	//初始化供电单位属性
	private void  getORGName(){
		SQLiteDatabase db = this.getWritableDatabase();	
		Cursor cursor=null;
		try{
			// The factory is set to AySaOrg before mapping because the same CursorMapper is also
			// used with the PowerCut factory in getListViewData.
			CursorMapper.setFactory(new mAySaOrgMyNewObject());////设置结果集对象的转换工厂
			ArrayList<AySaOrg> temps=new ArrayList<AySaOrg>();
			try{
				// The union appends a '--' row to the units whose attr4 is '51101'. If the query
				// throws, temps stays the empty list created above and every array remains null.
				temps=CursorMapper.toList(cursor=db.rawQuery("select * from sa_org where attr4='51101' "+
						"union "+
						"select '--' as ORG_NO,'--' AS ORG_AREA,'--'AS ORG_NAME,'--' AS ATTR4 "+
						"order by org_no asc", null));//市公司，地市公司，供电单位
			}catch(Exception ex){
			}finally {
				try {
					// If rawQuery threw, cursor is still null, so close throws and the inner catch
					// absorbs it.
					cursor.close();
				} catch (Exception ex) {
				}
			}
			if(temps!=null&&temps.size()!=0){
				orgNames=new String[temps.size()];
				areaNames=new String[temps.size()];
				orgNos=new String[temps.size()];
				// Each grid row starts as a one-element array, so a parent without children still
				// has a non-null row, holding null, for getw1 to scan.
				orgNameGrid=new String[temps.size()][1];
				orgNoGrid=new String[temps.size()][1];
				for(int i=0;i<temps.size();i++){
					AySaOrg temp=temps.get(i);
					orgNames[i]=temp.getORG_NAME();//供电单位简称名称
					orgNos[i]=temp.getORG_NO();
					areaNames[i]=temp.getORG_AREA();//供电区称名称
					// The second level holds the units whose attr4 equals this parent's number,
					// ordered by org_no.
					cursor=db.rawQuery("select * from sa_org where attr4=? order by org_no asc", new String[]{String.valueOf(temp.getORG_NO())});
					ArrayList<AySaOrg> aySaOrgs=new ArrayList<AySaOrg>();
					try{
						aySaOrgs=CursorMapper.toList(cursor);//第二层，转换为AySaOrg类
					}catch(Exception ex){
					}finally {
						try {
							cursor.close();
						} catch (Exception ex) {
						}
					}
					// When there are no children or mapping failed, the grid row keeps its
					// one-element placeholder.
					if(aySaOrgs==null||aySaOrgs.size()==0){
						continue;
					}
					String[] orgName=new String[aySaOrgs.size()];
					String[] orgNo=new String[aySaOrgs.size()];
					for(int j=0;j<aySaOrgs.size();j++){
						AySaOrg temp1=aySaOrgs.get(j);
						orgName[j]=temp1.getORG_NAME();
						orgNo[j]=temp1.getORG_NO();
					}
					orgNameGrid[i]=orgName;
					orgNoGrid[i]=orgNo;
				}
			}
		}catch(Exception ep){
		}finally{
			try{db.close();}catch(Exception ex){}
		}
	}
	//供电单位名称属性值（JAVABEAN类）
	public String[] getOrgName() {
		return orgNames;
	}
	public String[] getArecName() {
		return areaNames;
	}
	//供电单位简称值（JavaBean属性）
	public String[] getOrgNo() {
		return orgNos;
	}
	//各供电单位下属单位的编号
	public String[][] getOrgNOList(){
		return this.orgNoGrid;
	}
	//网络到数据库申请断电数据
	public void GetMySelectCut(SelectCutCallback selectCutCallback) {
		if (AyUser.getSESSION_KEY() == null || "".equals(AyUser.getSESSION_KEY())) {
			//未登录成功
			if (selectCutCallback != null) {
				selectCutCallback.onResult("");
			}
		}else{
			SelectCutRequest selectCutRequest = new SelectCutRequest();
			selectCutRequest.setCallback(selectCutCallback);
			selectCutRequest.execute();
		}
	}
	//用户数据权限进行申请断电数据
	public void GetSelectCut(String user_no, SelectCutCallback selectCutCallback) {
		// A null or empty user number answers the callback with an empty string.
		if (user_no == null || user_no.equals("")) {
			//未登录成功
			if (selectCutCallback != null) {
				selectCutCallback.onResult("");
			}
		} else {
			SelectCutRequest selectCutRequest = new SelectCutRequest();
			selectCutRequest.setParam(user_no);
			selectCutRequest.setCallback(selectCutCallback);
		}
	}
	//将网络下载的停限电数据，新增信息存入本地数据库
	public boolean SaveCutData(ArrayList<PowerCut> list){
		SQLiteDatabase db;
		int num=0;
		ContentValues cv;
		db= this.getWritableDatabase();	
		try{
			// Rows whose end time is before yesterday's date are pruned before merging. A failure
			// here does not stop the merge.
			db.execSQL("delete from POWER_CUT where CUT_TIME_END<date(strftime('%Y-%m-%d','now', '-1 day'))");
		}catch(Exception ex){
		}
		try{
			for(int i=0;i<list.size();i++){
				SQLiteStatement stat = null;
				// A failure on one item only skips that item. It is not counted, so the result
				// becomes false, but the other items are still written.
				try{
					PowerCut powerCut=list.get(i);
					cv=ConsElectricConverter.toContentValues(powerCut);
					// CUT_ID is the merge key, and a count above zero means the row already
					// exists.
					String teamId=cv.get("CUT_ID").toString();
					String sql = "select count(1) from POWER_CUT where CUT_ID=?";
					stat = db.compileStatement(sql);
					stat.bindString(1, teamId);
					long result = stat.simpleQueryForLong();
					if (result > 0) {//存在，更新数据
						// The key is removed from the values because the update only uses it in
						// the WHERE clause.
						cv.remove("CUT_ID");
						result = db.update(
								"POWER_CUT", 
								cv,
								"CUT_ID=?",
								new String[]{teamId});
						if(result>0)
							num++;
					} else {//新数据插入数据库
						long id=db.insert("POWER_CUT", null, cv);
						if(id>0)
							num++;
					}
				}catch(Exception ep){
				}finally{
					try {
						// stat is still null if conversion failed before compileStatement, and
						// that close error is absorbed.
						stat.close();
					} catch (Exception ex) {
					}
				}
			}
			if(num==list.size())
				return true;
			else
				return false;
		}catch(Exception ep){
			return false;
		}finally{
			try{db.close();}catch(Exception ex){}
		}
	}
	//获取年数据
	public String[] getYear(){
		String[] year=new String[3];
		//获取去年、当年、明年
		Date nowTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		int nowYear=Integer.valueOf(sdf.format(nowTime));
		year[0]=String.valueOf(nowYear-1);//去年
		year[1]=String.valueOf(nowYear);//当前年
		year[2]=String.valueOf(nowYear+1);//明年
		return year;
	}
	//获取月数据
	public String[] getMonth(){
		// Month strings carry no leading zero and run from "1" to "12".
		String[] month=new String[12];
		for(int i=0;i<12;i++){
			month[i]=String.valueOf(i+1);
		}
		return month;
	}
	//默认选中的List图下标
	public int getw1(String org_no){
		int w1=0;
		if(org_no!=null&&org_no.length()>=5){
			// Without grids there is no loaded hierarchy, so the default index 0 is returned.
			if(orgNoGrid==null||orgNoGrid.length<=0)
				return 0;
			// The loop runs to orgNos.length because both grids were sized from the same list.
			for(int i=0;i<orgNos.length;i++){
				if(orgNoGrid[i]!=null){
					String[] org_noGroup=orgNoGrid[i];
					for(int j=0;j<org_noGroup.length;j++){
						if(org_noGroup[j]!=null&&org_noGroup[j].equals(org_no)){
							return i;
						}
					}
				}
			}
			for(int i=0;i<orgNos.length;i++){
				if(orgNos[i]!=null&&orgNos[i].equals(org_no.substring(0, 5))){
					w1=i;
					break;
				}
			}
		}
		return w1;
	}
	//默认选中的map图下标（取最后一个匹配项）
	public int getw2(String org_no,String[] orgs){
		int w2=0;
		if(orgs!=null&&orgs.length!=0&&org_no!=null&&!org_no.equals("")){
			for(int i=0;i<orgs.length;i++){
				if(orgs[i]!=null&&orgs[i].equals(org_no)){
					w2=i;
				}
			}
		}
		return w2;
	}
	//查询当前用户第一个用电户所属的供电单位
	public String selectUserOrgNolimit(){
		String Org_No="";
		SQLiteDatabase db =	this.getWritableDatabase();
		String sql = "select Org_NO from USER_CONS_RELA where USER_NO=? order by cons_no limit 0,1";
		SQLiteStatement stat = null;
		try{
			stat = db.compileStatement(sql);
			stat.bindString(1, String.valueOf(AyUser.getUSER_NO()));
			String temp =stat.simpleQueryForString();	
			if (temp != null){
				Org_No=temp;				
			}
		}catch(Exception ep){
		}finally{
			try{
				stat.close();
			}catch(Exception ex){}
			try{
				db.close();
			}catch(Exception ex){}
		}
		return Org_No;
	}
	/**
	 * Returns the area name of the last top-level row whose number equals org_no. An unmatched
	 * number, a match at row 0 and an unloaded list all give an empty string.
	 */
	public String getOrgSelectName(String org_no){
		String str="";
		int w2=0;
		if(orgNos!=null&&orgNos.length>0){
			for(int i=0;i<orgNos.length;i++){
				if(orgNos[i]!=null&&orgNos[i].equals(org_no)){
					w2=i;
				}
			}
			if(w2==0)//如果w2值传为0，则返回空名称
				str="";
			else//否则按实际地市公司名称
				str=areaNames[w2];
		}
		return str;
	}
	/**
	 * 获取二维数组供电单位属性
	 * @return 各供电单位下属单位的名称
	 */
	public String[][] getOrgNameList(){
		return this.orgNameGrid;
	}
	/**
	 * 获取对应二级的属性
	 * @param org_no 上级单位编号
	 * @return [0]为下属单位编号，[1]为下属单位名称，[2]为空串；无下属单位时各项为null
	 */
	public Object[] getOrgNameListStrA(String org_no){//县公司，供电所（县公司编号）
		Object[] obj=new Object[3];
		String[] str=null;
		ArrayList<AySaOrg> orgs=null;
		String sql="select * from sa_org where attr4=?  order by org_no asc";//属性与县公司简称编号一致
		try{
			Integer.valueOf(org_no);//字符串转为int型
		}catch(Exception ep){
		}
		SQLiteDatabase db =	this.getWritableDatabase();
		Cursor cursor=null;
		try {
			CursorMapper.setFactory(new mAySaOrgMyNewObject());////设置结果集对象的转换工厂
			// The labeled block lets an empty child list jump past filling obj, which leaves all
			// three entries null.
			temp:{
				cursor=db.rawQuery(sql, new String[]{String.valueOf(org_no)});
				new ArrayList<AySaOrg>();
				ArrayList<AySaOrg> temps=CursorMapper.toList(cursor);//将游标中的数据转换成列表形式
				if(temps==null||temps.size()<=0)//不存在下属供电所时不填充返回值
					break temp;
				orgs=temps;
				str=new String[orgs.size()];
				String[] str1=new String[orgs.size()];
				for(int i=0;i<orgs.size();i++){//orgs供电所的个数
					AySaOrg temp=orgs.get(i);
					str[i]=temp.getORG_NO();
					str1[i]=temp.getORG_NAME();
				}
				obj[0]=str;
				obj[1]=str1;
				obj[2]="";
			}
		} catch (Exception e) {
		}finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
			try{db.close();}catch(Exception ex){}
		}
		return obj;
	}
	/**
	 * 
	 * @param type 停电类型：PLAN=计划(01)；LSTD=临时(07)；GZTD=故障(02)；CFTD=06；WDGZ=99；QT=02或06
	 * @param org_no 供电单位编号
	 * @param start_month 起始月份
	 * @param end_month 结束月份
	 * @param cut_range 停送电范围
	 * @return 符合条件的停电信息列表
	 */
	//根据年，月，范围等查找符合条件的本地化数据
	public ArrayList<PowerCut> getListViewData(final String type,String org_no,String start_month,String end_month,String cut_range){
		Cursor cursor=null;
		ArrayList<String> args=new ArrayList<String>();
		// Joins each cut to its unit, so the returned CUT_ORG_NO and CUT_AREA columns carry the
		// unit's name and area rather than its number.
		String sql="select cut.CUT_ID,sa.org_name as CUT_ORG_NO,cut.CUT_TYPE,sa.ORG_AREA as CUT_AREA,"+
			"cut.CUT_TIME_BEGIN,cut.CUT_TIME_END,cut.CUT_RANGE from POWER_CUT cut,SA_ORG sa  " +
			"where sa.org_no=cut.CUT_ORG_NO ";
		// An unknown or empty type adds no type filter.
		if(type!=null&&!type.equals("")){
			if(type.equals("PLAN")){
				sql=sql+" and CUT_TYPE='01'";
			}else if(type.equals("LSTD")){
				sql=sql+" and CUT_TYPE='07'";
			}else if(type.equals("GZTD")){
				sql=sql+" and CUT_TYPE='02'";
			}else if(type.equals("CFTD")){
				sql=sql+" and CUT_TYPE='06'";
			}else if(type.equals("WDGZ")){
				sql=sql+" and CUT_TYPE='99'";
				org_no="";//此类型不按供电单位过滤
			}else if(type.equals("QT")) {//其它：02或06类型
				sql = sql + " and (CUT_TYPE='02' or CUT_TYPE='06') ";
			}
		}
		if(org_no!=null&&!org_no.equals("")){
			// This is a substring match, because the number is wrapped in % and any CUT_ORG_NO
			// containing it passes.
			sql=sql+" and CUT_ORG_NO like ?";
			args.add("%"+org_no+"%");
		}
		if(start_month!=null&&!start_month.equals("")){
			// start_month is expected in year-month form. Appending "-01" gives the first day, and
			// comparing against the day before makes that first day inclusive.
			sql=sql+" and date(CUT_TIME_BEGIN)>date(?,'-1 day')";
			args.add(start_month+"-01");
		}
		if(end_month!=null&&!end_month.equals("")){
			// The upper bound is the first day of the month after end_month and is exclusive, so
			// the whole end month is included.
			sql=sql+" and date(CUT_TIME_END)<date(?,'+1 month')";
			args.add(end_month+"-01");
		}
		if(cut_range!=null&&!"".equals(cut_range)){
			// Single quotes are stripped because this value is concatenated into the SQL text
			// rather than bound as a parameter.
			cut_range=cut_range.replace("'", "");
			sql=sql+" and cut.CUT_RANGE like '%"+cut_range+"%'";
		}
		CursorMapper.setFactory(new MyPowerCutNewObject());////设置结果集对象的转换工厂
		ArrayList<PowerCut> cuts=new ArrayList<PowerCut>();
		SQLiteDatabase db =	this.getWritableDatabase();
		try{
			// On an exception, cuts stays the empty list created above.
			cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
			cuts=CursorMapper.toList(cursor);//将游标中的数据转换成列表形式
		}catch(Exception ep){
		}finally {
			try {
				cursor.close();
			} catch (Exception ex) {
			}
			try{db.close();}catch(Exception ex){}
		}
		return cuts;
	}

	/**
	 * Factory handed to CursorMapper so that each mapped sa_org row becomes an AySaOrg.
	 */
	class mAySaOrgMyNewObject implements NewObjectFactory {
		@Override
		public Object newObject() {
			return new AySaOrg();
		}
	}

	/**
	 * Factory handed to CursorMapper so that each mapped POWER_CUT row becomes a PowerCut.
	 */
	class MyPowerCutNewObject implements NewObjectFactory {
		@Override
		public Object newObject() {
			return new PowerCut();
		}
	}
}
