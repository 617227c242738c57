/*
 * List adapter that initializes its base with the given context and supplies a new
 * HomeAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.HomeAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class HomeAdapter extends BaseViewAdapter  {
	
	public HomeAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new HomeAdapterViewBehavior();
	}

}
