/*
 * List adapter that initializes its base with the given context and supplies a new
 * LocalFocusAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.LocalFocusAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class LocalFocusAdapter extends BaseViewAdapter  {
	
	public LocalFocusAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new LocalFocusAdapterViewBehavior();
	}

}
