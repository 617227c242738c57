/*
 * List adapter that initializes its base with the given context and supplies a new
 * UsedTagAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.UsedTagAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class UsedTagAdapter extends BaseViewAdapter  {
	
	public UsedTagAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new UsedTagAdapterViewBehavior();
	}

}
