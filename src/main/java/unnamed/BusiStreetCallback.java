/*
 * Fills the street spinner of MyApplyBusiActivity from a loaded street list. It preselects a
 * street that shares its first two characters with the location's street, then hides the loading
 * indicator.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.Bean.StreetBean;

import java.util.List;

public class BusiStreetCallback implements ApiRequester.ResultCallback<List<StreetBean>> {
    final MyApplyBusiActivity activity;

    public BusiStreetCallback(MyApplyBusiActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onProgress(Integer... aIntegerArr) {

    }

    @Override
    public void onResult(List<StreetBean> aList, RequestTask2.TaskResult aResult) {
        MyApplyBusiActivity.setStreets(activity, aList);
        MyApplyBusiActivity.getStreetAdapter(activity).clear();
        MyApplyBusiActivity.getStreetAdapter(activity).add("请选择");
        int defIdx = 0, i;

        if (aList != null && aList.size() > 0) {
            for (i = 0; i < aList.size(); i++) {
                StreetBean streetBean = aList.get(i);

                MyApplyBusiActivity.getStreetAdapter(activity).add(streetBean.getName());

                try {
                    // A location street shorter than two characters, or a null location, throws
                    // here and is swallowed, so that entry cannot match. Example: location street
                    // "ABcd" gives "AB", which matches a street named "ABxy" and sets defIdx to i
                    // + 1 past the placeholder.
                    String curTown = MyApplyBusiActivity.getLocation(activity).getStreet().substring(0, 2);
                    if (streetBean.getName().startsWith(curTown))
                        defIdx = i + 1;
                } catch (Exception e) {
                }
            }
        }

        MyApplyBusiActivity.getStreetAdapter(activity).notifyDataSetChanged();
        // Unlike the county path, the selection is set unconditionally, with no direct listener
        // call.
        MyApplyBusiActivity.getStreetSpinner(activity).setSelection(defIdx);
        activity.hideLoading();
    }
}
