package cn.com.lordavo.plugin.unionpay.keyboard;

/**
 * 使用安全键盘的界面.
 */
public interface KeyboardListener {
}
