package unnamed;

/** 旧版内容同步的下载结果回调（即 ContentFetchTask.ContentListener） */
public interface ContentCallBack extends ContentFetchTask.ContentListener {
	void mIBGetContentTask(String data);

	@Override
	default void onContentLoaded(String str) {
		// Forwards to mIBGetContentTask, so implementers supply only that method.
		mIBGetContentTask(str);
	}
}
