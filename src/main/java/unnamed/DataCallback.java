/*
 * Callback that receives the list of meter data rows read locally.
 */
package unnamed;

import java.util.ArrayList;

/** 本地抄表数据读取完成的回调 */
public interface DataCallback {
	void onSaveSuccess(ArrayList list);
}
