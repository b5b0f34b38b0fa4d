/*
 * Key handler for the two-button dialog: Back dismisses the dialog and then runs the second
 * button's listener, while the volume keys step the music stream volume by one with the system
 * volume panel shown. DialogHelper.showTwoButtonDialog installs it with that dialog's
 * second-button listener, so pressing Back acts like tapping the second button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements DialogInterface.OnKeyListener {
    private final View.OnClickListener backListener;
    private final Context context;

    BackKeyListener(final View.OnClickListener backListener, final Context context) {
        this.backListener = backListener;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent e) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (dialog != null)
                    dialog.dismiss();
                // The callback receives a null view here, unlike a real button click.
                if (backListener != null)
                    backListener.onClick(null);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // Each event delivered for this key changes the volume, with no check of its
                // action; SafeVolumeKeyDialogListener acts only on ACTION_DOWN.
                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);

                int volumeCurrent = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeCurrent + 1, AudioManager.FLAG_SHOW_UI);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                int volumeCurrent = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeCurrent - 1, AudioManager.FLAG_SHOW_UI);

                break;
            }
        }
        // Returns false for every key, so the dialog's default key handling still runs afterwards.
        return false;
    }
}
