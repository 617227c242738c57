/*
 * Themed dialog that shows only a text view, whose message setText replaces. It is non-cancelable,
 * so the back key does not dismiss it.
 */
package com.renlavan.xunbaozl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 带文字的加载对话框
 */
public class ProgressTextDialog extends Dialog {
	private TextView tv_text;

	public ProgressTextDialog(Context context, int theme) {
		super(context, theme);
		tv_text = new TextView(context);
		setContentView(tv_text);
		setCancelable(false);
	}

	public void setText(String text) {
		tv_text.setText(text);
	}
}
