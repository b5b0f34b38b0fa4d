/*
 * Same playback as PlaybackThread, but started by AudioHeadsetReader.writeCard: it waits 500 ms so
 * recording is running, streams the samples, then releases the player.
 */
package unnamed;

class WritePlaybackThread extends Thread {
	
	final AudioHeadsetReader owner;

	private final short[] samples;

	WritePlaybackThread(AudioHeadsetReader reader, short[] shortMessage) {
		owner = reader;
		samples=shortMessage;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
		}
		try {
			if (samples != null) {
				// 开始播放
				owner.player.play();
				owner.player.write(samples,
						0, samples.length);
				// 当MODE_STREAM时，执行stop松开audioTrack
				owner.player.stop();
				owner.player.release();
				// Nulled so the next prepareDevices creates a new player. An exception is only
				// printed, and no code is sent to listener.
				owner.player = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
