/*
 * List adapter whose rows are drawn by AtTagAdapterViewBehavior, which the constructor's
 * initialize call creates and attaches.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.AtTagAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class AtTagAdapter extends BaseViewAdapter  {
	public AtTagAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new AtTagAdapterViewBehavior();
	}
	

}
