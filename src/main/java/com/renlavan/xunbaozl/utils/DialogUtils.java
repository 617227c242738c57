/*
 * Builds and shows AlertDialogs at once and routes each button or list tap to the matching method
 * of a callback object. The dialogs differ in how they can be left without a choice: the alert
 * cannot be dismissed, the confirm dialog can be dismissed silently, and the list dialog reports a
 * dismissal.
 */
package com.renlavan.xunbaozl.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renlavan.xunbaozl.callback.ClickCallBack;
import com.renlavan.xunbaozl.callback.DialogCallBack;
import com.renlavan.xunbaozl.callback.ListDialogCallBack;

/**
 * 对话框工具类
 */
public class DialogUtils {

	/**
	 * 只有确定按钮的提示
	 */
	public static void showAlertDialog(String message, Context context, final ClickCallBack callBack) {
		// Because the dialog is not cancelable, back and outside taps do nothing, so the OK button
		// is the only way out and callback() always runs.
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.callback();
					}
				}).show();
	}

	/**
	 * 确定/取消
	 */
	public static void showConfirmDialog(String message, Context context, final DialogCallBack callBack) {
		// This dialog stays cancelable, so closing it with back or an outside tap calls neither
		// okCallback nor cancelCallback.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.okCallback();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancelCallback();
					}
				}).show();
	}

	/**
	 * It behaves exactly like showConfirmDialog.
	 */
	public static void showLogoutConfirmDialog(String message, Context context, DialogCallBack callBack) {
		showConfirmDialog(message, context, callBack);
	}

	/**
	 * 列表选择
	 */
	public static void showListDialog(String[] items, Context context, final ListDialogCallBack callBack) {
		// The tapped row's zero-based index goes to okCallback, so it lines up with the order of
		// items.
		new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.okCallback(which);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				callBack.cancelCallback();
			}
		}).show();
	}
}
