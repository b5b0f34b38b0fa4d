/*
 * Editor-action handler for the older branch screen. It sets the inherited network field instead
 * of using the parent's constructor argument.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：输入法搜索键即点搜索按钮，同 EditorActionListener
public class SearchEditorActionListener extends EditorActionListener {

	public SearchEditorActionListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
