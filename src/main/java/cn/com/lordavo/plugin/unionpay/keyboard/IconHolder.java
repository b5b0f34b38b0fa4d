/*
 * Holds the icon image and text label views of one list row.
 */
package cn.com.lordavo.plugin.unionpay.keyboard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 定义View持有类，持有列表项类型的View对象
 * 
 */
final class IconHolder {
	ImageView icon;
	TextView label;
}
