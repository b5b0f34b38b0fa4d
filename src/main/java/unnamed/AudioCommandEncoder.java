/*
 * Builds command frames for the card reader and renders them as 16-bit PCM samples. readFrame and
 * writeFrame choose the control byte and use the enum ordinal as DI0. frame adds the header,
 * length, checksum and end byte, and modulate turns the bytes into square-wave cells scaled by the
 * shared amplitude.
 */
package unnamed;

/**
 * 手机→读卡器的命令编码。
 * 命令帧：FE FE 68 AA×6 68 C L DI0..DI3 数据 CS 16（读 C=11，认证/写 C=14，DI0 为文件或操作序号，
 * CS 为第一个 68 至数据末尾的字节和）。
 * 调制：每个码元 cell 个采样，高电平为 1、低电平为 0；前导 8 组“10”，每字节为起始标志 111000、
 * 两个间隔码元 10、8 位数据（低位先，1=01、0=10）、一个空闲码元 0。
 */
class AudioCommandEncoder {

	// 配置的字节宽度：0 为 8000Hz，6/8/10 为 44100Hz 下每个码元的采样数
	static byte deviceAddress = 0;

	private static float amplitude = 1F;

	static void setAmplitude(float factor) {
		amplitude = factor;
	}

	static byte[] readFrame(CardCommand command) {
		return frame(0x11, command.ordinal(), new byte[0]);
	}

	static byte[] writeFrame(CardWriteType type, String hexData) {
		// hexData must have an even length and contain only hex digits, or parseInt throws; for
		// example, "0a1b" becomes the bytes 0x0A and 0x1B.
		byte[] data = new byte[hexData.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
		}
		return frame(0x14, type.ordinal(), data);
	}

	static byte[] frame(int control, int di, byte[] data) {
		// 18 fixed bytes around the data: 2 FE, 68, 6 address, 68, C, L, 4 DI, CS and 16. DI1 to
		// DI3 stay zero.
		byte[] f = new byte[data.length + 18];
		f[0] = f[1] = (byte) 0xFE;
		f[2] = f[9] = 0x68;
		for (int i = 3; i < 9; i++) {
			f[i] = (byte) 0xAA;
		}
		f[10] = (byte) control;
		// L counts the DI bytes plus the data; for example, 3 data bytes give 7.
		f[11] = (byte) (data.length + 4);
		f[12] = (byte) di;
		System.arraycopy(data, 0, f, 16, data.length);
		int sum = 0;
		for (int i = 2; i < f.length - 2; i++) {
			sum += f[i] & 0xFF;
		}
		// Only the low 8 bits of the sum are kept.
		f[f.length - 2] = (byte) sum;
		f[f.length - 1] = 0x16;
		return f;
	}

	static short[] modulate(byte[] frame, int cell) {
		short level = (short) (30000 * amplitude);
		// Cells: 16 for the preamble and 25 per byte (8 flag, 16 bit, 1 idle), plus 40 spare cells
		// that stay zero as trailing silence.
		short[] out = new short[(16 + frame.length * 25 + 40) * cell];
		int pos = 0;
		for (int i = 0; i < 8; i++) {
			pos = put(out, pos, cell, level);
			pos = put(out, pos, cell, -level);
		}
		for (byte b : frame) {
			for (char c : "11100010".toCharArray()) {
				pos = put(out, pos, cell, c == '1' ? level : -level);
			}
			for (int bit = 0; bit < 8; bit++) {
				boolean one = ((b >> bit) & 1) == 1;
				pos = put(out, pos, cell, one ? -level : level);
				pos = put(out, pos, cell, one ? level : -level);
			}
			pos = put(out, pos, cell, -level);
		}
		return out;
	}

	private static int put(short[] out, int pos, int cell, int value) {
		for (int i = 0; i < cell; i++) {
			out[pos++] = (short) value;
		}
		return pos;
	}

	static String toHex(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}
}
