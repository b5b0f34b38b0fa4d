/*
 * Click handler that opens the dialer with the phone number shown on either the service map or the
 * outlet screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

// 营业网点：拨打服务电话
public class PhoneClickListener implements View.OnClickListener {
    final ServeMapActivity activity;

    NetWorkMainActivity_New network;

    public PhoneClickListener(NetWorkMainActivity_New network) {
        // Chains with a null activity, so network is the only source used from then on.
        this((ServeMapActivity) null);
        this.network = network;
    }

    public PhoneClickListener(ServeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whether network is set decides both the TextView that is read and the activity that
        // starts the dialer. ACTION_DIAL only fills in the number; the user still has to place the
        // call.
        String phone = (network == null ? ServeMapActivity.getPhoneText(activity) : NetWorkMainActivity_New.getPhoneText(network)).getText().toString().trim();
        (network == null ? activity : network).startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
