/*
 * Same codec with width 10.
 */
package unnamed;

/**
 * 44100Hz 读卡器编解码，字节宽度 10。
 */
class PulseDecoderSmall extends PulseDecoderLarge {

	@Override
	int width() {
		return 10;
	}
}
