package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

// 营业网点：拨打服务电话
public class PhoneClickListener implements View.OnClickListener {
    final ServeMapActivity activity;

    public PhoneClickListener(ServeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = ServeMapActivity.getPhoneText(activity).getText().toString().trim();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
