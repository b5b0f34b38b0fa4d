/*
 * Fetches an account's orders by GET and hands the raw response text to a TaskCallBacks.
 */
package unnamed;

import com.sc.SGPhone.AYModel.TaskCallBacks;

/** 旧版账单查询：GET consorder/{户号}?orgno=，结果原文交给 TaskCallBacks */
public class MySelectConsOrder extends RestTask implements StringCallback {
	private String consNo;
	private String orgNo;
	private TaskCallBacks callBacks;

	/**
	 * Must be called before start, because both values are concatenated into the request URL as
	 * given.
	 */
	public void setParams(String consNo, String orgNo) {
		this.consNo = consNo;
		this.orgNo = orgNo;
	}

	public void start(TaskCallBacks callBacks) {
		this.callBacks = callBacks;
		// This object receives its own result, so onResult runs once the request finishes.
		setCallback(this);
		execute(new String[] { "http://203.0.113.10/appv2/services/rest/consorder/" + consNo + "?orgno=" + orgNo });
	}

	@Override
	public void onResult(String result) {
		// The response is passed through unparsed; callBacks is the one given to start.
		callBacks.onTaskFinished(result);
	}
}
