/*
 * Second step of a notice refresh: it receives the user's focused notices and marks each matching
 * entry in the freshly loaded list as focused, matching by poweroff_id. It then replaces the
 * fragment's full notice list with the loaded one, sorts it, and fills the shown list through
 * filterNotices using the keyword and area captured by CutNoticeRefreshCallback. Finally it
 * redraws the list and date view and hides the loading indicators.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.ArrayList;

class CutNoticeFilterCallback implements ApiRequester.ResultCallback<ArrayList<CutNoticeBean>> {
    final CutNoticeRefreshCallback parent;
    private final ArrayList list;
    private final String keyword;
    private final String area;

    CutNoticeFilterCallback(CutNoticeRefreshCallback parent, ArrayList list, String keyword, String area) {
        this.parent = parent;
        this.list = list;
        this.keyword = keyword;
        this.area = area;
    }

    @Override
    public void onSuccess(ArrayList<CutNoticeBean> allBeen, RequestTask2.TaskResult result) {
        // Outer loop over loaded notices, inner loop stopping at the first match; entries with no
        // match keep their flag. A null on either side skips marking entirely.
        if (list != null && allBeen != null) {
            for (CutNoticeBean n1 : (ArrayList<CutNoticeBean>) list) {
                for (CutNoticeBean n2 : allBeen) {
                    if (n1.getPoweroff_id().equals(n2.getPoweroff_id())) {
                        n1.setFocused(true);
                        break;
                    }
                }
            }
        }

        CutNoticeFragment mSelf = parent.mSelf;
        mSelf.allNotices.clear();
        if (list != null) {
            mSelf.allNotices.addAll(list);
        }
        // The full list is sorted here; the shown list is then derived from it by filterNotices.
        mSelf.sortNotices(mSelf.allNotices);
        mSelf.notices.clear();
        mSelf.notices.addAll(CutNoticeFragment.filterNotices(mSelf, mSelf.allNotices, keyword, area));

        mSelf.noticeAdapter.notifyDataSetChanged();
        mSelf.dateView.refresh();
        mSelf.loadingText.setVisibility(View.GONE);
        LoadingUtil.hideLoading();
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
