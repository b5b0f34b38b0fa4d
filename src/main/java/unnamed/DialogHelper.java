/*
 * Builds and shows modal message dialogs from an inflated layout, in three variants: confirm plus
 * close, two buttons, and a single button. Each show call first dismisses the dialog held in the
 * shared static field and then replaces it. As a result only the latest dialog is tracked, and the
 * click listener classes dismiss exactly that one. A null context or a null or empty message
 * leaves nothing shown, but the earlier dialog has still been dismissed. Each variant gets its own
 * key listener for Back and the volume keys.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;

public class DialogHelper {

    public static String networkErrorMessage = "无法连接到服务器！";
    /**
     * Package-visible so the click listener classes can dismiss it; it keeps the last dialog
     * created, even after that dialog has been dismissed.
     */
    static Dialog dialog;

    public static void showMessage(Context context, String message, View.OnClickListener onClickListener) {
        showDialog(context, message, onClickListener);
    }

    public static void showDialog(final Context context, final String message,
                                  final View.OnClickListener onClickListener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (context == null || message == null || "".equals(message)) {
            return;
        }
        dialog = new Dialog(context, R.style.network_style_dialog_1);
        // In this variant Back only dismisses; no caller listener runs.
        dialog.setOnKeyListener(new VolumeKeyDialogListener(context));

        View dialogView = LayoutInflater.from(context).inflate(R.layout.old_new_skin_tost_dialog, null);
        dialog.setContentView(dialogView);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.txt_main);
        // Only the text view is null-checked; the two buttons below are not, so the layout must
        // contain both button ids.
        if (dialogMessage != null) {
            dialogMessage.setText(message);
        }
        Button confirmButton = (Button) dialogView.findViewById(R.id.btn_listdialog_1);
        // The confirm button dismisses and then runs the caller's listener; the close button only
        // dismisses.
        confirmButton.setOnClickListener(new ConfirmClickListener(onClickListener));

        Button closeButton = (Button) dialogView.findViewById(R.id.btn_listdialog_2);
        closeButton.setOnClickListener(new CloseClickListener());

        dialog.show();

    }

    public static void showTwoButtonDialog(final Context context,
                                           final String message,
                                           final View.OnClickListener button1ClickListener,
                                           final View.OnClickListener button2ClickListener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (context == null || message == null || "".equals(message)) {
            return;
        }
        dialog = new Dialog(context, R.style.network_style_dialog_1);
        // Back dismisses and then runs button2ClickListener with a null view.
        dialog.setOnKeyListener(new BackKeyListener(button2ClickListener, context));

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.old_new_skin_tost_dialog, null);
        dialog.setContentView(dialogView);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.txt_main);
        if (dialogMessage != null) {
            dialogMessage.setText(message);
        }
        Button button1 = (Button) dialogView.findViewById(R.id.btn_listdialog_1);
        button1.setOnClickListener(new PrimaryClickListener(button1ClickListener));

        Button button2 = (Button) dialogView.findViewById(R.id.btn_listdialog_2);
        button2.setOnClickListener(new SecondaryClickListener(button2ClickListener));

        dialog.show();
    }

    public static void showSingleButtonDialog(final Context context,
                                              final String message,
                                              final View.OnClickListener buttonClickListener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (context == null || message == null || "".equals(message)) {
            return;
        }
        dialog = new Dialog(context, R.style.network_style_dialog_1);
        // Here the volume keys act only on key-down and are consumed.
        dialog.setOnKeyListener(new SafeVolumeKeyDialogListener(context));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses the alternate layout, from which only one button id is read.
        View dialogView = inflater.inflate(R.layout.old_new_skin_tost_dialog_1, null);
        dialog.setContentView(dialogView);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.txt_main);
        if (dialogMessage != null) {
            dialogMessage.setText(message);
        }
        Button button = (Button) dialogView.findViewById(R.id.btn_listdialog_1);
        button.setOnClickListener(new SingleButtonClickListener(buttonClickListener));
        dialog.show();
    }

}
