/*
 * Adapter whose rows are drawn by MyLocalLikeViewBehavior; the constructor's initialize call
 * creates that behavior and attaches it.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.MyLocalLikeViewBehavior;

public class MyLocalLikeAdapter extends BaseViewAdapter  {
	public MyLocalLikeAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new MyLocalLikeViewBehavior();
	}
	

}
