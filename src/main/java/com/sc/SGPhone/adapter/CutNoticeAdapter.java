/*
 * Adapter that turns a list of power-cut notices into list rows, one CutNoticeInfo per row. For
 * each row, getView fills in the outage type from the static type map, the unit and line, the
 * scope, a start–end time window and an expected time. It then sets a follow icon and a status
 * icon from the notice's fields. One shared click listener is attached to the follow image and the
 * repair button, and each is tagged with its row position so the listener can tell which item was
 * tapped. Rows without an announcement id hide the expected-time block, the repair button and the
 * status icon.
 */
package com.sc.SGPhone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.powercut.info.CutNoticeInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class CutNoticeAdapter extends BaseAdapter {
	/**
	 * Raw list whose items are cast to CutNoticeInfo when read, so any other element type fails
	 * with ClassCastException in getView or getItemId.
	 */
	List	list;
	/**
	 * Receives clicks from both the follow image and the repair button of every row; it must read
	 * the view's tag to find the row.
	 */
	View.OnClickListener listener;
	
	public CutNoticeAdapter(List list, View.OnClickListener listener){
		this.list = list;
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
	    return list.size();
	}

	@Override
	public Object getItem(int position) {
	    return list.get(position);
	}

	@Override
	public long getItemId(int position) {
	    ((CutNoticeInfo) list.get(position)).getPoweroff_id();
	    // The row position serves as the id, so ids shift whenever items are inserted or removed.
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    
	    if (convertView == null) {
	        // Rows are inflated only when no recycled view is offered; a recycled view keeps its
	        // old visibility and icons until they are set again below.
	        convertView = LayoutInflater.from(parent.getContext()).inflate(
	                R.layout.listview_plancut, null);
	    }
	    CutNoticeInfo ccki = (CutNoticeInfo) list.get(position);
	    
	    TextView txt_cut_metatype = (TextView) convertView.findViewById(R.id.txt_cut_metatype);//停电类型
	    TextView txt_cut_area = (TextView) convertView.findViewById(R.id.txt_cut_area);//停电单位
	    TextView txt_cut_starttime = (TextView) convertView.findViewById(R.id.txt_cut_starttime);//预计起止时间
	    TextView txt_cut_scope= (TextView) convertView.findViewById(R.id.txt_cut_scope);//停电范围
	    TextView txt_cut_overtime= (TextView) convertView.findViewById(R.id.txt_cut_overtime);//预计来电时间
	    TextView txt_cut_overtime_note = (TextView) convertView.findViewById(R.id.txt_cut_overtime_note); //提示信息
	    ImageView img_cut_attentiotn_focus = (ImageView) convertView.findViewById(R.id.img_cut_attentiotn_focus);
	    View layout_overtime = convertView.findViewById(R.id.layout_overtime);
	    View btn_repair_go = convertView.findViewById(R.id.btn_repair_go);
	    View view_recover_status = convertView.findViewById(R.id.view_recover_status);
	    
	    // Shared display pattern for both time fields; for example, day 15 of month 3 at 08:30
	    // prints as "03/15 08:30".
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
	    //停电类型
	     String metatype= (String) CutNoticeInfo.MetaTypeMap.get(ccki.getMetatypeid());
	     // A type id missing from MetaTypeMap, such as "05", or a null id gives null here, and the
	     // row then shows "其他".
	     if(metatype  == null || metatype.equals(""))
	    	 metatype = "其他";
	    txt_cut_metatype.setText(metatype);

	    //停电单位
	    txt_cut_area.setText(ccki.getSubs_name()+"("+ccki.getLine_name()+")");
	     
	 	//停电范围 
	    txt_cut_scope.setText(ccki.getScope().replace("\n", ""));
	    
	    // A null start or end date makes format throw, and the whole window is then blanked
	    // instead of half shown.
	    try{
	    //停电时间
		    txt_cut_starttime.setText(sdf.format(ccki
		            .getStarttime())+" - "+sdf.format(ccki.getOvertime()));
	    }catch(Exception e){
	    	txt_cut_starttime.setText("");
	    }
	    
	 	//预计来电时间
	    try{
	    	// Expected time arrives as a 14-digit year-to-second string and is reformatted to the
	    	// short pattern; a null or unparsable value leaves the field empty.
	    	SimpleDateFormat sdf_o = new SimpleDateFormat("yyyyMMddHHmmss");
		    txt_cut_overtime.setText(sdf.format(sdf_o.parse(ccki.getExpect_time())));
	    }catch(Exception e){
	    	txt_cut_overtime.setText("");
	    }
	    
	    
	    // The follow icon is set in both branches, so a recycled row never keeps the previous
	    // item's state.
	    if (ccki.isFocused()){
	        img_cut_attentiotn_focus.setImageResource(R.drawable.cut_attentiotn_true);
	    }else{
	        img_cut_attentiotn_focus.setImageResource(R.drawable.cut_attentiotn_false);
	    }
	    	
	    //抢修状态
	    if(ccki.getNoticestatus() != null){
	    	// Codes are matched against the CutNoticeInfo constants; "00", "01" or any other value
	    	// clears the status background.
	    	if(ccki.getNoticestatus().equals(CutNoticeInfo.NOTICE_STATUS_RECOVER_ALL)){
	    		view_recover_status.setBackgroundResource(R.drawable.icon_cut_huifugongdian);
	    	}else if(ccki.getNoticestatus().equals(CutNoticeInfo.NOTICE_STATUS_RECOVER_PART)){
	    		view_recover_status.setBackgroundResource(R.drawable.icon_cut_bufenhuifu);
	    	}else if(ccki.getNoticestatus().equals(CutNoticeInfo.NOTICE_STATUS_DELAY_OFF)){
	    		view_recover_status.setBackgroundResource(R.drawable.icon_cut_yanchitingdian);
	    	}else if(ccki.getNoticestatus().equals(CutNoticeInfo.NOTICE_STATUS_DELAY_SEND)){
	    		view_recover_status.setBackgroundResource(R.drawable.icon_cut_yanchisongdian);
	    	}else if(ccki.getNoticestatus().equals(CutNoticeInfo.NOTICE_STATUS_REPAIRING)){
	    		view_recover_status.setBackgroundResource(R.drawable.icon_qiangxiuzhong);
	    	}else{
	    		view_recover_status.setBackgroundDrawable(null);
	    	}
	    }
	    
	    img_cut_attentiotn_focus.setOnClickListener(listener);
	    btn_repair_go.setOnClickListener(listener);
	    // Tags store the position as an Integer, which the shared listener reads back to look up
	    // the item.
	    img_cut_attentiotn_focus.setTag(position);
	    btn_repair_go.setTag(position);
	    
	    // Null and empty announcement ids are treated alike.
	    if(ccki.getAnnid() == null || ccki.getAnnid().equals("")){
	    	//没有预告则不显示预告时间，抢修按钮，停电状态图标
	    	layout_overtime.setVisibility(View.GONE);
	    	btn_repair_go.setVisibility(View.GONE);
	    	view_recover_status.setVisibility(View.GONE);
	    }else{
	    	// Set explicitly visible here because a recycled row may have had them hidden by the
	    	// branch above.
	    	btn_repair_go.setVisibility(View.VISIBLE);
	    	view_recover_status.setVisibility(View.VISIBLE);
	    	
	    	//‘预告’信息显示处理
    		if(CutNoticeInfo.NOTICE_STATUS_DELAY_OFF.equals(ccki.getNoticestatus())){
    			//延迟停电前不会显示恢复，显示预计停电时间
    			txt_cut_overtime_note.setText("预计停电时间：");
    		}else{
    			txt_cut_overtime_note.setText("预计恢复时间：");
    		}
	    	
	    	// An empty expected-time text, as left by the failed parse above, hides the whole
	    	// expected-time block.
	    	if(txt_cut_overtime.getText().equals(""))
	    		//没有恢复时间则停电过程中不显示预计恢复时间
	    		layout_overtime.setVisibility(View.GONE);
	    	else if(CutNoticeInfo.NOTICE_STATUS_RECOVER_ALL.equals(ccki.getNoticestatus())){
	    		//停电恢复后不显示恢复时间
	    		layout_overtime.setVisibility(View.GONE);
	    	}else{
	    		//将来恢复后显示恢复时间
	    		layout_overtime.setVisibility(View.VISIBLE);
	    	}
	    }
	    

	    return convertView;
	}
}
