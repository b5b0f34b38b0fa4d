package unnamed;

/** 同 ProgressDialogHelper（showProgress/closeDialog） */
public class LoadingDialogs extends ProgressDialogHelper {
}
