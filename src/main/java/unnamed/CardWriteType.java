package unnamed;

/**
 * 写卡操作（命令帧的 DI0 为其序号）。
 */
public enum CardWriteType {
	AuthCard, // 购电卡认证
	WriteParameterFile, // 写参数文件
	WriteMoneyFile, // 写钱包文件
	WriteReturnFile // 写反写文件
}
