/*
 * List adapter that initializes its base with the given context and supplies a new
 * HotTagAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.HotTagAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class HotTagAdapter extends BaseViewAdapter  {
	
	public HotTagAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new HotTagAdapterViewBehavior();
	}

}
