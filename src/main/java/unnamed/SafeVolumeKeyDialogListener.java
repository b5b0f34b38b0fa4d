/*
 * Key handler for the single-button dialog: Back dismisses it, and the volume keys move the music
 * stream volume by one with the system panel shown. Unlike the other two key handlers, it changes
 * volume only on the key-down event. It returns true for both down and up volume events, so the
 * default volume handling does not also run.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;

class SafeVolumeKeyDialogListener implements DialogInterface.OnKeyListener {
    private final Context context;

    SafeVolumeKeyDialogListener(final Context context) {
        this.context = context;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent e) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (dialog != null)
                    dialog.dismiss();
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // Non-down events are consumed without action, so each press adjusts the volume
                // once.
                if (e.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);

                int volumeCurrent = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeCurrent + 1, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (e.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                int volumeCurrent = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeCurrent - 1, AudioManager.FLAG_SHOW_UI);

                return true;
            }
        }
        // Back and all other keys reach this false, which leaves default handling in place.
        return false;
    }
}
