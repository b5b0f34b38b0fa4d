/*
 * Keeps AudioHeadsetReader.headsetPlugged in step with headset plug broadcasts, and calls the
 * status listener with code 1 after each one, whether plugged or not.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetPlugReceiver extends BroadcastReceiver {
		
		final AudioHeadsetReader owner;
		
		HeadsetPlugReceiver(AudioHeadsetReader reader) {
			owner=reader;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing state extra defaults to 0 and counts as unplugged; 1 and 2 count as
			// plugged.
			int state = intent.getIntExtra("state", 0);
			if (state == 1 || state == 2) {
				if (!owner.headsetPlugged) {
					owner.headsetPlugged = true;
				}
				owner.headsetPlugged = true;
			} else {
				owner.headsetPlugged = false;
			}
			if (owner.statusListener != null) {
				owner.statusListener.onResult(
						1, null);
			}
		}

	}
