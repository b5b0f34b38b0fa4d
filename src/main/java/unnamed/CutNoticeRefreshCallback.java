/*
 * First step of a notice refresh: when the notice list arrives, it asks for the user's focused
 * notices. It hands the loaded list, keyword and area to CutNoticeFilterCallback, which merges the
 * focus flags and updates the fragment, so nothing on screen changes in this step.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.ArrayList;

public class CutNoticeRefreshCallback implements ApiRequester.ResultCallback<ArrayList<CutNoticeBean>> {
    final CutNoticeFragment mSelf;
    private final String keyword;
    private final String area;

    public CutNoticeRefreshCallback(CutNoticeFragment mSelf, String keyword, String area) {
        this.mSelf = mSelf;
        this.keyword = keyword;
        this.area = area;
    }

    @Override
    public void onSuccess(ArrayList<CutNoticeBean> notices, RequestTask2.TaskResult result) {
        CutNoticeFragment.getNoticeService(mSelf).loadFocusedNotices(new CutNoticeFilterCallback(this, notices, keyword, area));
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
