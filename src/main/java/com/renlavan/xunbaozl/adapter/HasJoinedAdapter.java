/*
 * Adapter whose rows are drawn by HasJoinedAdapterViewBehavior; the constructor's initialize call
 * creates that behavior and attaches it.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.HasJoinedAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class HasJoinedAdapter extends BaseViewAdapter  {
	public HasJoinedAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new HasJoinedAdapterViewBehavior();
	}
	

}
