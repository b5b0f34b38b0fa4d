/*
 * Lets old result callbacks act as RequestTask.ResultListener by forwarding onResult to
 * mIBIBDataExecute.
 */
package unnamed;

/** 旧数据层的结果回调：即 RequestTask.ResultListener */
public interface IBIBDataExecute extends RequestTask.ResultListener {
    void mIBIBDataExecute(String result);

    default void onResult(String result) {
        mIBIBDataExecute(result);
    }
}
