package cn.com.lordavo.plugin.unionpay.system;

/**
 * 对外提供常量.
 * 
 */
public class OpenConfig {
	/**
	 * 测试环境.
	 */
	public static final int SERVER_TEST = 0;
	/**
	 * 生产环境.
	 */
	public static final int SERVER_PRODUCT = 1;

	/**
	 * Argore服務器.
	 */
	public static final int SERVER_AGRORSE_TEST = 2;
	
	/**
	 * Argore服務器开发.
	 */
	public static final int SERVER_AGRORSE_DEV = 3;
	

}
