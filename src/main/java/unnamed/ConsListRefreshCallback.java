/*
 * Takes a freshly loaded account list for MyConsBindActivity, saves it to the bind store, replaces
 * the activity's in-memory list with it and tells the adapter to redraw. A null list only shows a
 * hint.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.ConsBean;

import java.util.ArrayList;

public class ConsListRefreshCallback implements ResultCallback<ArrayList<ConsBean>> {
    final MyConsBindActivity activity;

    public ConsListRefreshCallback(MyConsBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<ConsBean> consBeans, RequestTask requestTask) {
        if (consBeans != null) {
            MyConsBindActivity.getBindStore(activity).saveConsList(consBeans);
            // The list is cleared and refilled in place, so anything holding this list object sees
            // the new contents. An empty non-null list empties it.
            MyConsBindActivity.getConsList(activity).clear();
            MyConsBindActivity.getConsList(activity).addAll(consBeans);
            MyConsBindActivity.getAdapter(activity).notifyDataSetChanged();
        } else {
            activity.showHint("刷新用户列表失败");
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
