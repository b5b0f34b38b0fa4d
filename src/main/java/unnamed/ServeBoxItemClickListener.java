/*
 * Opens the detail screen for a tapped list item, passing the box at that position in a bundle
 * under "bean".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.ServeBoxActivity;
import com.sc.SGPhone.AYActivicy.ServeBoxDetailActivity;

import java.io.Serializable;

public class ServeBoxItemClickListener implements AdapterView.OnItemClickListener {
	final ServeBoxActivity activity;

	public ServeBoxItemClickListener(ServeBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(activity.getActivityContext(),
				ServeBoxDetailActivity.class);
		Bundle bundle = new Bundle();
		// The position must index the activity's box list in the adapter's order, and the item
		// must be Serializable or the cast throws.
		bundle.putSerializable("bean", (Serializable) ServeBoxActivity.getBoxes(activity).get(position));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
