/*
 * Encodes card commands as audio at a byte width of 8 and decodes the reader's reply with
 * PulseDecoder. Subclasses change only width(), which both encode paths use.
 */
package unnamed;

/**
 * 44100Hz 读卡器编解码，字节宽度 8：命令按 8 个采样一个码元播放，应答按脉冲周期（PulseDecoder）解出。
 */
class PulseDecoderLarge implements Decoder {

	int width() {
		return 8;
	}

	@Override
	public short[] readSamples(CardCommand command) {
		// Read and write commands are framed differently, but both are modulated at the same
		// width.
		return AudioCommandEncoder.modulate(AudioCommandEncoder.readFrame(command), width());
	}

	@Override
	public short[] readSamplesFor(CardWriteType type, String hexData) {
		return AudioCommandEncoder.modulate(AudioCommandEncoder.writeFrame(type, hexData), width());
	}

	@Override
	public String decodeText(byte[] pcm) {
		// The decoded bytes are converted to a hex string. Decoding does not depend on width().
		return AudioCommandEncoder.toHex(new PulseDecoder().decode(pcm, 4, 0,
				PulseDecoder.Mode.Commen.ordinal()).data);
	}
}
