/*
 * Starts the splash navigation screen from the about screen on click, building the intent from the
 * activity's context and passing no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ServeAboutActivity;
import com.sc.SGPhone.AYActivicy.SplashNavigateActivity;

public class SplashOpenClickListener implements View.OnClickListener {
	final ServeAboutActivity activity;

	public SplashOpenClickListener(ServeAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivityContext(),
				SplashNavigateActivity.class);
		activity.startActivity(intent);
	}
}
