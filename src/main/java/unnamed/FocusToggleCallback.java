/*
 * Handles the server's answer to a follow or unfollow request for one notice. Loading is hidden
 * whatever the answer; only a true answer flips the bean's focused flag and redraws the owning
 * fragment's notice list, so a false answer leaves the flag as it was.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.CutNoticeFragment;
import com.sc.SGPhone.Bean.CutNoticeBean;

public class FocusToggleCallback implements ApiRequester.ResultCallback<Boolean> {
    final CutNoticeFragment.NoticeClickListener listener;
    private final CutNoticeBean bean;

    public FocusToggleCallback(CutNoticeFragment.NoticeClickListener listener, CutNoticeBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Boolean result, RequestTask2.TaskResult task) {
        LoadingUtil.hideLoading();
        if (result) {
            bean.setFocused(!bean.isFocused());
            CutNoticeFragment.NoticeClickListener.getOuterFragment(listener).noticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
