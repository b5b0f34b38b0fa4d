/*
 * On tap, shows the img_cert_declare drawable in an image dialog over MyConsBindAddActivity. The
 * drawable is loaded from resources again on every tap.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;
import com.sc.SGPhone.AYActivicy.R;

public class CertDeclareClickListener implements View.OnClickListener {
    final MyConsBindAddActivity activity;

    public CertDeclareClickListener(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageDialog.showDrawable(activity, activity.getResources().getDrawable(R.drawable.img_cert_declare));
    }
}
