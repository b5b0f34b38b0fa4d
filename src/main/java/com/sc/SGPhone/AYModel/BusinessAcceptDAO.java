/*
 * Each method creates a fresh aaf task, passes its arguments through one call, then gives it the
 * callback via task.a(callBack). Nothing is returned, so results arrive only through
 * TaskCallBacks.
 */
package com.sc.SGPhone.AYModel;

import android.graphics.Bitmap;

import unnamed.aaf;

public class BusinessAcceptDAO {	
	/*
	 * 提交业务申请
	 */
	public void SubmitRequest(String organNo, String ayModel, String ayConfig, String cons_no,  TaskCallBacks callBack) {
		// A new task is made per request, so no state carries over between calls on the same DAO.
		aaf task = new aaf();
		task.a(organNo, ayModel, ayConfig, cons_no);
		task.a(callBack);
	}	
	
	/*
	 * 获取服务申请历史
	 */
	public void GetBusiAcceptList(String objectNo, String pagesize, String pagecount, TaskCallBacks callBack) {
		aaf task = new aaf();
		task.c(pagesize, pagecount);
		task.a(callBack);
	}
	
	/*
	 * 获取服务申请详情
	 */
	public void GetBusiAccept(String objectNo, String service_code, String accept_id, TaskCallBacks callBack) {
		aaf task = new aaf();
		task.b(service_code, accept_id);
		task.a(callBack);
	}
	
	/*
	 * 提交择址建设选择地址
	 */
	public void SubmitPic(String accept_id, Bitmap img, boolean isAddWatermark, TaskCallBacks callBack) {
		aaf task = new aaf();
		// The bitmap and watermark flag are handed to the task as they are; nothing here touches
		// the image.
		task.a(accept_id, img, isAddWatermark);
		task.a(callBack);
	}
	
	/*
	 * 查看择址建设，选择时各个位置的图片
	 */
	public void GetSelectAddrs(String accept_id, String attach_id, TaskCallBacks callBack) {
		aaf task = new aaf();
		task.a(accept_id, attach_id);
		task.a(callBack);
	}
	
	/*
	 * 查看图片
	 */
	public void GetPic(String attach_id, TaskCallBacks callBack) {
		aaf task = new aaf();
		task.a(attach_id);
		task.a(callBack);
	}
}
