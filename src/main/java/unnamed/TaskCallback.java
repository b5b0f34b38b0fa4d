package unnamed;

/**
 * 旧版下拉框的选择回调：args 为选中项的 {编码, 名称}
 */
public interface TaskCallback {
	public void onTaskStarted(Object[] args);
}
