package unnamed;

/**
 * 读卡器音频编解码：命令编成播放的采样，录音解出读卡器应答。
 */
interface Decoder {

	// 读文件命令的播放采样
	short[] readSamples(CardCommand command);

	// 认证/写文件命令（十六进制数据）的播放采样
	short[] readSamplesFor(CardWriteType type, String hexData);

	// 从录音（16位小端PCM）解出应答，小写十六进制；无应答为空串或null
	String decodeText(byte[] pcm);
}
