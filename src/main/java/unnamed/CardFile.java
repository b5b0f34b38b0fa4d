package unnamed;

/**
 * 旧版读卡界面读取的购电卡文件（读卡器命令同 CardCommand，CARD_RANDOM_LAST 为再次读取随机数）。
 */
public enum CardFile {
	CARD_RESET, // 复位
	PARAMETER_FILE, // 参数文件
	MONEY_FILE, // 钱包文件
	FEE_FILE, // 费率文件1-1
	FEE_FILE_2, // 费率文件1-2
	FEE2_FILE, // 费率文件2-1
	FEE2_FILE_2, // 费率文件2-2
	RETURN_FILE, // 反写文件
	CARD_NO, // 卡序列号
	CARD_RANDOM, // 随机数
	CARD_INFO, // 卡信息
	CARD_RANDOM_LAST; // 随机数

	// 读该文件的读卡器命令
	CardCommand command() {
		return this == CARD_RANDOM_LAST ? CardCommand.CARD_RANDOM : CardCommand.valueOf(name());
	}
}
