/*
 * Static helpers for the older card-reading screen: AudioCommandEncoder builds the command frames,
 * and they are modulated into audio samples at byteWidth samples per symbol.
 */
package unnamed;

/**
 * 旧版读卡界面的读卡器命令编码（帧格式和调制同 AudioCommandEncoder）。
 * writeFrameHeader / verifyFrameHeader：写反写文件、购电卡认证的 16 字节帧头（长度字节 [11] 由调用方填写）。
 */
public class CardCodec {

	// 字节宽度：44100Hz 下每个码元的采样数
	public static byte byteWidth = 8;

	// 编码方式（本读卡器只有一种码元调制，按 byteWidth）
	public static int encodeOption = 6;

	public static byte[] writeFrameHeader = header(CardWriteType.WriteReturnFile);

	public static byte[] verifyFrameHeader = header(CardWriteType.AuthCard);

	/**
	 * Builds an empty-payload frame with command 0x14 and the type's ordinal, then keeps only its
	 * first 16 bytes.
	 */
	private static byte[] header(CardWriteType type) {
		byte[] frame = AudioCommandEncoder.frame(0x14, type.ordinal(), new byte[0]);
		byte[] head = new byte[16];
		System.arraycopy(frame, 0, head, 0, 16);
		return head;
	}

	public static short[] encodeFile(CardFile file) {
		return encodeFrame(AudioCommandEncoder.readFrame(file.command()), encodeOption);
	}

	public static short[] encodeFrame(byte[] frame, int option) {
		return AudioCommandEncoder.modulate(frame, byteWidth);
	}

	public static byte[] hexToBytes(String hex) {
		return new PulseDecoder().hexToBytes(hex);
	}

	public static String bytesToHex(byte[] data) {
		return AudioCommandEncoder.toHex(data);
	}

	// 从 start 起 count 个字节的和（模 256）
	public static int checksum(byte[] data, int start, int count) {
		int sum = 0;
		for (int i = start; i < start + count; i++) {
			// Masking makes negative Java bytes count as 0 to 255; e.g. 0xFF plus 0x02 sums to
			// 257, and the final mask returns 1.
			sum += data[i] & 0xFF;
		}
		return sum & 0xFF;
	}
}
