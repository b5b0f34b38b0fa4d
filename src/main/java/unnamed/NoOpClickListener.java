/*
 * Click listener that holds a map screen reference but does nothing when clicked.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class NoOpClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public NoOpClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
