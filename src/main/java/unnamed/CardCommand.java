package unnamed;

/**
 * 读卡器可读取的购电卡文件（命令帧的 DI0 为其序号）。
 */
public enum CardCommand {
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
	READ_VOLT // 电池电压
}
