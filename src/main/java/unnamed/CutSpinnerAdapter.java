/*
 * Initially empty string adapter for the outage spinner, using a custom closed-view layout and the
 * platform's standard drop-down item.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sc.SGPhone.AYActivicy.R;

/**
 * 用于停电通知的下拉列表适配器
 *
 */
public class CutSpinnerAdapter extends ArrayAdapter<String>{
    public CutSpinnerAdapter(Context context){
        super(context,R.layout.cut_spinner_style_view);
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
