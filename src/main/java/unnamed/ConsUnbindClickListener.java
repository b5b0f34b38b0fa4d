/*
 * On tap, gets the activity from the ConsAdapter and calls its accessBindConsNo with the account
 * number of the ConsBean fixed when this listener was made.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class ConsUnbindClickListener implements View.OnClickListener {
    final MyConsBindActivity.ConsAdapter adapter;
    private final ConsBean consBean;

    public ConsUnbindClickListener(MyConsBindActivity.ConsAdapter adapter, ConsBean consBean) {
        this.adapter = adapter;
        this.consBean = consBean;
    }

    @Override
    public void onClick(View v) {
        MyConsBindActivity.accessBindConsNo(MyConsBindActivity.ConsAdapter.accessActivity(adapter), consBean.consno);
    }
}
