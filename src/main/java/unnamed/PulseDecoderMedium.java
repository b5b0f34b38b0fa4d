/*
 * Same codec with width 6.
 */
package unnamed;

/**
 * 44100Hz 读卡器编解码，字节宽度 6。
 */
class PulseDecoderMedium extends PulseDecoderLarge {

	@Override
	int width() {
		return 6;
	}
}
