/*
 * Fills the city list and city spinner from a district result, then picks which city to select. It
 * takes the cached selected account, else the first cached account, else the fragment's default
 * city code. From that code it derives a prefix and selects the first city whose org_no is a
 * leading part of it, falling back to position 0 when none matches.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.AddrBean;
import com.sc.SGPhone.Bean.ConsBean;

import java.util.ArrayList;
import java.util.List;

public class DistrictListCallback implements ApiRequester.ResultCallback<ArrayList<AddrBean>> {
    final CutNoticeFragment mSelf;

    public DistrictListCallback(CutNoticeFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(ArrayList<AddrBean> districts, RequestTask2.TaskResult result) {
        mSelf.cities.clear();
        if (districts != null)
            mSelf.cities.addAll(districts);

        mSelf.cityAdapter.clear();
        if (mSelf.cities != null) {
            for (int i = 0; i < mSelf.cities.size(); i++) {
                mSelf.cityAdapter.add(mSelf.cities.get(i).getDistrict_name());
            }
        }
        mSelf.cityAdapter.notifyDataSetChanged();

        // Selection logic runs only when the spinner has entries; with an empty result nothing is
        // selected.
        if (mSelf.citySpinner.getCount() > 0) {
            ConsCache cache = new ConsCache(mSelf.getActivity());
            List<ConsBean> consList = cache.getConsList();
            ConsBean selectedCons = cache.getSelectedCons();
            // The first cached account is used only when no account is marked selected.
            if (selectedCons == null && consList != null && consList.size() > 0) {
                selectedCons = consList.get(0);
            }

            String cityCode;
            if (selectedCons != null && !TextUtils.isEmpty(selectedCons.orgno))
                cityCode = selectedCons.orgno;
            else
                cityCode = CutNoticeFragment.getDefaultCityCode(mSelf);

            // Empty codes and codes of 5 characters or fewer are used whole. Example: "5140123456"
            // gives 51401, which is at most 51421, so the prefix becomes "5140123"; "5150012345"
            // gives 51500, so the prefix stays "51500". A 6-character code such as "514012" makes
            // substring(0, 7) throw, and the catch falls back to the whole code, as it does for
            // non-numeric leading characters.
            String prefix = cityCode;
            if (!TextUtils.isEmpty(cityCode) && cityCode.length() > 5) {
                prefix = cityCode.substring(0, 5);
                try {
                    Integer test = Integer.valueOf(prefix);
                    // org numbers up to 51421 are matched by their first 7 digits
                    if (test <= 51421) {
                        prefix = cityCode.substring(0, 7);
                    }
                } catch (Exception ex) {
                    prefix = cityCode;
                }
            }

            boolean selected = false;
            if (mSelf.cities != null && mSelf.cities.size() > 0) {
                for (int i = 0; i < mSelf.cities.size(); i++) {
                    String districtCode = mSelf.cities.get(i).getOrg_no();
                    // The city's org_no must be a leading part of the prefix: for example, org_no
                    // "51401" matches prefix "5140123". List order decides ties, because the loop
                    // stops at the first match.
                    if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(districtCode) && prefix.startsWith(districtCode)) {
                        mSelf.citySpinner.setSelection(i);
                        selected = true;
                        break;
                    }
                }
            }
            if (!selected) {
                mSelf.citySpinner.setSelection(0);
            }
        }
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
