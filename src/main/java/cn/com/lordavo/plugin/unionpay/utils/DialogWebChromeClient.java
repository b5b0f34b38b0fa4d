/*
 * Replaces the WebView's JavaScript alert, confirm and prompt with native AlertDialogs. Small
 * listener classes pass the user's choice back through the JsResult. Returning true from each
 * dialog hook tells WebView the app handles the dialog and completes the result. The remaining
 * overrides only defer to the superclass.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

public final class DialogWebChromeClient extends WebChromeClient {
	
	@Override
	public final void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public final boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	/**
	 * The result is confirmed immediately after the dialog is shown, so the page's script
	 * continues without waiting for the user. The OK button has no listener and only dismisses.
	 * setCancelable(false) and BackKeyListener leave that button as the only way out.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				view.getContext());
		builder.setTitle("").setMessage(message)
				.setPositiveButton("确定", null);
		builder.setOnKeyListener(new BackKeyListener(this));
		builder.setCancelable(false);
		builder.create().show();
		result.confirm();
		return true;
	}

	@Override
	public final boolean onJsBeforeUnload(WebView view, String url,
			String message, JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	/**
	 * The JsResult is completed later by whichever listener fires: OK confirms, Cancel cancels,
	 * and cancelling the dialog also cancels. ConsumeKeyListener swallows key presses, including
	 * Back.
	 */
	@Override
	public final boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				view.getContext());
		builder.setTitle("").setMessage(message)
				.setPositiveButton("确定", new ConfirmClickListener(this, result))
				.setNeutralButton("取消", new CancelClickListener(this, result));
		builder.setOnCancelListener(new CancelListener(this, result));
		builder.setOnKeyListener(new ConsumeKeyListener(this));
		builder.create().show();
		return true;
	}

	/**
	 * The field is pre-filled with the page's default value. OK returns the field's text to
	 * prompt(), and Cancel makes prompt() return null. PromptKeyListener consumes key events that
	 * reach the dialog.
	 */
	@Override
	public final boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				view.getContext());
		builder.setTitle("").setMessage(message);

		final EditText editText = new EditText(view.getContext());
		editText.setSingleLine();
		editText.setText(defaultValue);
		builder.setView(editText)
				.setPositiveButton("确定", new PromptConfirmListener(this, result, editText))
				.setNeutralButton("取消", new PromptCancelListener(this, result));
		builder.setOnKeyListener(new PromptKeyListener(this));
		builder.create().show();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView window, int newProgress) {
		super.onProgressChanged(window, newProgress);
	}

	@Override
	public final void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public final void onRequestFocus(WebView view) {
		super.onRequestFocus(view);
	}
}
