package com.sc.SGPhone.AYModel;

/**
 * Single-method callback. GetContentModel passes one to ContentUpdater and parses the result
 * string as a version list.
 */
public interface TaskCallBacks {
	/**
	 * Call back this interface when this task is finished.
	 */ 
	public void onTaskFinished(String input);
}
