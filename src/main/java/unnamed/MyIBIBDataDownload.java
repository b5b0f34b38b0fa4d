/*
 * Adds only a name on top of RequestTask, with the same constructor arguments.
 */
package unnamed;

/** 旧数据层的异步下载：即 RequestTask */
public class MyIBIBDataDownload extends RequestTask {
    public MyIBIBDataDownload(IBIBDataExec exec, IBIBDataExecute execute) {
        super(exec, execute);
    }
}
