/*
 * Adapter whose rows are drawn by SimpleUserAdapterViewBehavior; the constructor's initialize call
 * creates that behavior and attaches it.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.SimpleUserAdapterViewBehavior;

public class SimpleUserAdapter extends BaseViewAdapter  {
	public SimpleUserAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new SimpleUserAdapterViewBehavior();
	}

}
