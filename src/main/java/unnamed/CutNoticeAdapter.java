/*
 * Binds CutNoticeBean entries to list rows, reusing a recycled row view when one is given. Each
 * row shows the type name, subs_name with line_name, scope, time range and a focus marker. When
 * annid is non-empty, the row also shows a status icon, the repair button and an expected time.
 * The focus icon and the repair button share one click listener, and each carries the row position
 * as its tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 停电列表Adapter
 *
 */
public class CutNoticeAdapter extends BaseAdapter {
	List<CutNoticeBean> notices;
	View.OnClickListener clickListener;
	
	public CutNoticeAdapter(List<CutNoticeBean> notices,View.OnClickListener clickListener){
		this.notices = notices;
		this.clickListener = clickListener;
		
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		notices.get(position).getPoweroff_id();
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_plancut, null);	
		}
		CutNoticeBean notice = notices.get(position);
		
		TextView txt_cut_metatype = (TextView) convertView.findViewById(R.id.txt_cut_metatype);
		TextView txt_cut_area = (TextView) convertView.findViewById(R.id.txt_cut_area);
		TextView txt_cut_starttime = (TextView) convertView.findViewById(R.id.txt_cut_starttime);
		TextView txt_cut_scope = (TextView) convertView.findViewById(R.id.txt_cut_scope);
		TextView txt_cut_overtime = (TextView) convertView.findViewById(R.id.txt_cut_overtime);
		TextView txt_cut_overtime_note = (TextView) convertView.findViewById(R.id.txt_cut_overtime_note);
		ImageView img_cut_attentiotn_focus  = (ImageView) convertView.findViewById(R.id.img_cut_attentiotn_focus);
		View layout_overtime = convertView.findViewById(R.id.layout_overtime);
		View btn_repair_go = convertView.findViewById(R.id.btn_repair_go);
		View view_recover_status = convertView.findViewById(R.id.view_recover_status);
		
		SimpleDateFormat timeF = new SimpleDateFormat("MM/dd HH:mm");
		//停电类型
		String metaTypeName = CutNoticeBean.MetaTypeMap.get(notice.getMetatypeid());
		// Types missing from MetaTypeMap, or mapped to an empty name, fall back to "其他".
		if(metaTypeName==null ||metaTypeName.equals(""))
			metaTypeName = "其他";
		
		txt_cut_metatype.setText(metaTypeName);
		txt_cut_area.setText(notice.getSubs_name()+"("+notice.getLine_name()+")");
		// Line breaks are removed so the scope text runs on as one line.
		txt_cut_scope.setText(notice.getScope().replace("\n", ""));
		// If either time is null or cannot be formatted, the whole range is blanked instead of
		// failing the row.
		try {
			txt_cut_starttime.setText(timeF.format(notice.getStarttime())+" - "+timeF.format(notice.getOvertime()) );
		} catch (Exception e) {
			txt_cut_starttime.setText("");
		}
		
		try {
			// expect_time arrives as a compact yyyyMMddHHmmss string and is reshown as MM/dd
			// HH:mm; a null or malformed value leaves the text empty, which later hides the
			// expected-time layout.
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			Date extOverTime=f.parse(notice.getExpect_time());
			txt_cut_overtime.setText(timeF.format(extOverTime));
		} catch (Exception e) {
			txt_cut_overtime.setText("");
		}
		//标注关注停电
		if(notice.isFocused())
			img_cut_attentiotn_focus.setImageResource(R.drawable.cut_attentiotn_true);
		else
			img_cut_attentiotn_focus.setImageResource(R.drawable.cut_attentiotn_false);
	
		//停电状态
		if(notice.getNoticestatus()!=null){
			// Each known status picks its own icon; an unknown status clears the background, while
			// a null status leaves it unchanged.
			if(notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_RECOVER_ALL)){
				view_recover_status.setBackgroundResource(R.drawable.icon_cut_huifugongdian);
			}else if(notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_RECOVER_PART)){
				view_recover_status.setBackgroundResource(R.drawable.icon_cut_bufenhuifu);
			}else if(notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_DELAY_OFF)){
				view_recover_status.setBackgroundResource(R.drawable.icon_cut_yanchitingdian);
			}else if(notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_DELAY_SEND)){
				view_recover_status.setBackgroundResource(R.drawable.icon_cut_yanchisongdian);
			}else if(notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_REPAIRING)){
				view_recover_status.setBackgroundResource(R.drawable.icon_cut_qiangxiuzhong);
			}else{
				view_recover_status.setBackgroundDrawable(null);
			}
		}
		
		img_cut_attentiotn_focus.setOnClickListener(clickListener);
		btn_repair_go.setOnClickListener(clickListener);
		// The tags hold the position so the shared listener can tell which row's view was clicked.
		img_cut_attentiotn_focus.setTag(position);
		btn_repair_go.setTag(position);
		
		// Without an annid the row shows no expected time, repair button or status icon.
		if(notice.getAnnid()==null || notice.getAnnid().equals("")){
			layout_overtime.setVisibility(View.GONE);
			btn_repair_go.setVisibility(View.GONE);
			view_recover_status.setVisibility(View.GONE);
		}else{
            btn_repair_go.setVisibility(View.VISIBLE);
            view_recover_status.setVisibility(View.VISIBLE);
			// A delayed-outage status labels the time as expected outage time; every other status
			// labels it as expected recovery time.
			if(notice.getNoticestatus()!=null && notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_DELAY_OFF)){
				txt_cut_overtime_note.setText("预计停电时间：");
			}else{
				txt_cut_overtime_note.setText("预计恢复时间：");
			}
			//若停电时间为空，或是已恢复供电的停电通告 就隐藏该项
			if(txt_cut_overtime.getText().equals("") ||(notice.getNoticestatus()!=null && notice.getNoticestatus().equals(CutNoticeBean.NOTICE_STATUS_RECOVER_ALL)) ){
				layout_overtime.setVisibility(View.GONE);
			}else{
				layout_overtime.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}

  
}
