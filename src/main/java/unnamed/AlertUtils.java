package unnamed;

/** 同 DialogHelper（showSingleButtonDialog/showTwoButtonDialog） */
public class AlertUtils extends DialogHelper {
}
