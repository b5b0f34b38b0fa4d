/*
 * Lists ConsBean entries as a trimmed name plus a bracketed consno, and shows the view_right
 * marker only on the row at selectedIndex. The selected index is set only in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.ConsBean;

import java.util.List;

public class ConsSelectAdapter extends BaseAdapter {
	
	List<ConsBean> consList;
	int selectedIndex;
	
	public ConsSelectAdapter(List<ConsBean> consList,int selectedIndex) {
		this.consList = consList;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return consList ==null ? 0 : consList.size();
	}

	@Override
	public Object getItem(int position) {
		return consList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is never reused.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_cons_select, null);	
		
		TextView txt_cons_name = (TextView) convertView.findViewById(R.id.txt_cons_name);
		TextView txt_cons_no = (TextView) convertView.findViewById(R.id.txt_cons_no);
		View view_right = convertView.findViewById(R.id.view_right);
		
		ConsBean cons = (ConsBean)consList.get(position);

		// trim drops surrounding whitespace, e.g. " Shop A " shows as "Shop A".
		txt_cons_name.setText(cons.consname.trim());
		txt_cons_no.setText("[" + cons.consno + "]");
		
        if(selectedIndex == position){
			view_right.setVisibility(View.VISIBLE);
        }else{
        	view_right.setVisibility(View.GONE);
        }
		return convertView;
	}
	
}
