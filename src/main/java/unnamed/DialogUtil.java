package unnamed;

/** 同 AlertTextDialog（showTwoButtons） */
public class DialogUtil extends AlertTextDialog {
}
