/*
 * A themed dialog whose whole content is one default ProgressBar, shown as a plain loading
 * spinner.
 */
package com.renlavan.xunbaozl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class ProgressDialog extends Dialog {
	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
