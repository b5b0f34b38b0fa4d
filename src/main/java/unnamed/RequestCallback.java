package unnamed;

/** 电费数据请求的结果回调（原文） */
public interface RequestCallback {
	void onResult(String result);
}
