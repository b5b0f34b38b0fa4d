package unnamed;

/** 关注关键字对应的停电信息（返回原文） */
public interface SelectCutCallback extends RequestTask.ResultListener {
}
