/*
 * Rebuilds the fragment's district list and district spinner adapter from a server result, always
 * with an all-districts entry at position 0 ahead of the returned districts. It then calls the
 * district selection listener for position 0 by hand, so the first entry's selection logic runs as
 * soon as the list is filled.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.AddrBean;

import java.util.ArrayList;

public class AllDistrictCallback implements ApiRequester.ResultCallback<ArrayList<AddrBean>> {
    final CutNoticeFragment mSelf;

    public AllDistrictCallback(CutNoticeFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(ArrayList<AddrBean> districts, RequestTask2.TaskResult result) {
        // The default entry has only a display name; every other AddrBean field keeps the value a
        // new AddrBean starts with.
        AddrBean defItem = new AddrBean();
        defItem.setDistrict_name("所有区县");
        mSelf.districts.clear();
        mSelf.districts.add(defItem);
        if (districts != null)
            mSelf.districts.addAll(districts);

        mSelf.districtAdapter.clear();
        if (mSelf.districts != null) {
            for (int i = 0; i < mSelf.districts.size(); i++) {
                mSelf.districtAdapter.add(mSelf.districts.get(i).getDistrict_name());
            }
        }
        mSelf.districtAdapter.notifyDataSetChanged();

        if (mSelf.districtSpinner.getCount() > 0) {
            // The listener is called directly with null views, so position 0 is handled even when
            // the spinner's selection does not change and the spinner would raise no selection
            // event.
            CutNoticeFragment.getDistrictListener(mSelf).onItemSelected(null, null, 0, 0);
        }
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
