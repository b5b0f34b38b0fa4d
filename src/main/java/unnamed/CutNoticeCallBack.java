package unnamed;

/** 旧版停电信息下载结果回调（即 SelectCutCallback） */
public interface CutNoticeCallBack extends SelectCutCallback {
	void mIBNoticeRequestmeterALL(String result);

	@Override
	default void onResult(String result) {
		// Forwards to mIBNoticeRequestmeterALL, so implementers supply only that method.
		mIBNoticeRequestmeterALL(result);
	}
}
