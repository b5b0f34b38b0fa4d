/*
 * On tap, shows the img_cons_hongqi drawable in an image dialog over MyConsBindAddActivity. The
 * drawable is fetched from resources again on every tap.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;
import com.sc.SGPhone.AYActivicy.R;

public class HongqiImageClickListener implements View.OnClickListener {
    final MyConsBindAddActivity activity;

    public HongqiImageClickListener(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageDialog.showDrawable(activity, activity.getResources().getDrawable(R.drawable.img_cons_hongqi));
    }
}
