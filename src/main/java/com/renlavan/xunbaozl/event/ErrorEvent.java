/*
 * Network failure event that holds the Volley error and the request URL. Constructing it
 * immediately logs both and shows a failure toast.
 */
package com.renlavan.xunbaozl.event;

import android.util.Log;

import com.android.volley.VolleyError;
import com.renlavan.xunbaozl.utils.ToastUtil;

/**
 * 网络错误：创建即上报（日志与提示）
 */
public class ErrorEvent {
	public final VolleyError error;
	public final String url;

	public ErrorEvent(VolleyError error, String url) {
		this.error = error;
		this.url = url;
		Log.e("ErrorEvent", url + " " + error.getMessage());
		ToastUtil.showToast("请求失败 " + error.getMessage());
	}
}
