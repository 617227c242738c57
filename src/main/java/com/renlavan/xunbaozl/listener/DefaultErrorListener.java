/*
 * Turns a Volley failure into a short toast text and closes an optional progress dialog. The toast
 * uses the application instance from GlobalApplication as its context.
 */
package com.renlavan.xunbaozl.listener;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renlavan.xunbaozl.dialog.ProgressDialog;
import com.renlavan.xunbaozl.pic.GlobalApplication;

public class DefaultErrorListener  implements Response.ErrorListener {

	private ProgressDialog progressDialog = null;
	public DefaultErrorListener() {
		
	}
	public DefaultErrorListener(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		String alert = "请求失败";
		// Order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it must be
		// tested first to get its own text. Any other error keeps the generic text.
		if (error instanceof TimeoutError) {
			alert = "请求超时";
		} else if (error instanceof NoConnectionError) {
			 alert = "无法连接";
		} else if (error instanceof NetworkError) {
			alert = "网络出现问题";
		} else if (error instanceof ServerError) {
			alert = "服务器出错";
		}
		Toast.makeText(GlobalApplication.getInstance(), alert, Toast.LENGTH_SHORT).show();
		// The dialog is dismissed only when one was given and it is still showing.
		if(progressDialog !=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
}
