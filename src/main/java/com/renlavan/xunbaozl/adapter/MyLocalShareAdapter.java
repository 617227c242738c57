/*
 * Adapter whose rows are drawn by MyLocalShareViewBehavior; TagDetailActivity uses it for its
 * share grid.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.MyLocalShareViewBehavior;

public class MyLocalShareAdapter extends BaseViewAdapter  {
	
	public MyLocalShareAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new MyLocalShareViewBehavior();
	}
	

}
