package unnamed;

/** 读取订阅设置的结果回调（返回原文） */
public interface SubscribeTaskCallBacks extends RequestTask.ResultListener {
}
