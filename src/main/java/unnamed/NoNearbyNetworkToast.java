/*
 * Shows a short toast saying no nearby service outlets were found, using the map activity that
 * owns the search thread as the context; it is a Runnable, so it can be posted to the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class NoNearbyNetworkToast implements Runnable {
    final ServeMapActivity.SearchThread mapHelper;

    public NoNearbyNetworkToast(ServeMapActivity.SearchThread mapHelper) {
        this.mapHelper = mapHelper;
    }

    @Override
    public void run() {
        Toast.makeText(ServeMapActivity.getContext(ServeMapActivity.SearchThread.getOuterActivity(mapHelper)), "附近没有搜索到营业网点", Toast.LENGTH_SHORT).show();
    }
}
