/*
 * Mutable carrier passed between steps, bundling data, a progress dialog, the source context and
 * view, and two free flags.
 */
package com.renlavan.xunbaozl.bean;

import android.content.Context;
import android.view.View;

import com.renlavan.xunbaozl.dialog.ProgressDialog;

public class SyncParam {
	public SyncParam() {
	}

	/**
	 * Sets only data; every other field keeps its default.
	 */
	public SyncParam(Object data) {
		this.data = data;
	}
	public boolean isLast =false;//后续是否还有事件序列
	public Object data;//附带数据
	public ProgressDialog dialog;
	public String moreInfo;	
	public Context fromContext;
	public Object flag;//标记
	public Object flag2;//标记
	public View fromView;
}
