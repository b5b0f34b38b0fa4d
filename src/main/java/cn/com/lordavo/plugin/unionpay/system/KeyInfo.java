/*
 * Exposes four native string getters backed by the plugin_unionpay library, which the static block
 * loads on first use of the class.
 */
package cn.com.lordavo.plugin.unionpay.system;

/**
 * KeyInfo调取.
 * 
 */
public class KeyInfo {
	static {
		/*下面代码必须运行后才不会报错，同时把库文件名称plugin_unionpay删除lib前缀和.so扩展名*/
		System.loadLibrary("plugin_unionpay");
		
	}
	public static native String getGP1();
	public static native String getGM1();
	public static native String getReplaceCharacter1();
	public static native String getReplaceCharacter2();
}
