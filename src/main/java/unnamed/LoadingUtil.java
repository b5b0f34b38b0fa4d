package unnamed;

/** 同 LoadingDialog（hideLoading） */
public class LoadingUtil extends LoadingDialog {
}
