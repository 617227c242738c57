/*
 * List adapter that initializes its base with the given context and supplies a new
 * LocalFansAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.LocalFansAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class LocalFansAdapter extends BaseViewAdapter  {
	
	public LocalFansAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new LocalFansAdapterViewBehavior();
	}

}
