/*
 * Adapter whose rows are drawn by NotifyAdapterViewBehavior, created and attached to this adapter
 * by the constructor's initialize call.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.NotifyAdapterViewBehavior;

public class NotifyAdapter extends BaseViewAdapter  {
	
	public NotifyAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new NotifyAdapterViewBehavior();
	}

}
