/*
 * Width-0 codec: it modulates read and write command frames at four samples per symbol and, when
 * decoding, cuts recorded PCM into symbols that WaveformDecoder's decode turns into text.
 */
package unnamed;

/**
 * 8000Hz 读卡器编解码（字节宽度 0）：命令和应答都按 4 个采样一个码元（见 AudioCommandEncoder），
 * 应答由 WaveformDecoder 从码元解出。
 */
class CodecWidth0 extends WaveformDecoder implements Decoder {

	static final int CELL = 4;

	@Override
	public short[] readSamples(CardCommand command) {
		return AudioCommandEncoder.modulate(AudioCommandEncoder.readFrame(command), CELL);
	}

	@Override
	public short[] readSamplesFor(CardWriteType type, String hexData) {
		return AudioCommandEncoder.modulate(AudioCommandEncoder.writeFrame(type, hexData), CELL);
	}

	@Override
	public String decodeText(byte[] pcm) {
		return decode(pcm);
	}

	// 从第一个有声采样起每 CELL 个采样为一个码元，和为正即高电平
	@Override
	public boolean[] toBits(byte[] waveform) {
		short[] s = PulseDecoder.bytesToShorts(waveform);
		int start = 0;
		// Samples whose absolute value is under 1000 are skipped, so symbol alignment starts at
		// the first loud sample.
		while (start < s.length && Math.abs(s[start]) < 1000) {
			start++;
		}
		// Integer division drops a trailing partial symbol; e.g. 10 samples after start give 2
		// symbols.
		boolean[] cells = new boolean[(s.length - start) / CELL];
		for (int i = 0; i < cells.length; i++) {
			int sum = 0;
			for (int k = 0; k < CELL; k++) {
				sum += s[start + i * CELL + k];
			}
			cells[i] = sum > 0;
		}
		return cells;
	}
}
