/*
 * Shows a notice list in which every entry is marked focused, replacing both the fragment's full
 * list and its shown list with the same entries; a null result empties both. It then sorts the
 * shown list, redraws it, hides the loading indicators and scrolls back to the top.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.ArrayList;

public class CutNoticeListCallback implements ApiRequester.ResultCallback<ArrayList<CutNoticeBean>> {
    final CutNoticeFragment mSelf;

    public CutNoticeListCallback(CutNoticeFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(ArrayList<CutNoticeBean> notices, RequestTask2.TaskResult result) {
        mSelf.allNotices.clear();
        if (notices != null) {
            for (CutNoticeBean notice : notices) {
                notice.setFocused(true);
                mSelf.allNotices.add(notice);
            }
        }

        mSelf.notices.clear();
        mSelf.notices.addAll(mSelf.allNotices);
        // Only the shown list is sorted; allNotices keeps the server's order.
        mSelf.sortNotices(mSelf.notices);
        mSelf.noticeAdapter.notifyDataSetChanged();
        mSelf.loadingText.setVisibility(View.GONE);
        mSelf.listView.smoothScrollToPosition(0);
        LoadingUtil.hideLoading();
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
