/*
 * Shows a short toast through the application context, hopping to the main thread first when
 * called from any other thread.
 */
package com.renlavan.xunbaozl.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renlavan.xunbaozl.pic.GlobalApplication;

/**
 * 提示，可在任意线程调用
 */
public class ToastUtil {
	public static void showToast(final String text) {
		if (AppManager.isMainThread()) {
			Toast.makeText(GlobalApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
		} else {
			// The Runnable calls showToast again on the main looper, where it takes the direct
			// branch.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showToast(text);
				}
			});
		}
	}
}
