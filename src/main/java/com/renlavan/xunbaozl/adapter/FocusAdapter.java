/*
 * List adapter that initializes its base with the given context and supplies a new
 * FocusAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.FocusAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class FocusAdapter extends BaseViewAdapter  {
	
	public FocusAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new FocusAdapterViewBehavior();
	}

}
