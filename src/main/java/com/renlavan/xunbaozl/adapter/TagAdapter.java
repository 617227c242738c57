/*
 * List adapter that initializes its base with the given context and supplies a new
 * TagAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.TagAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class TagAdapter extends BaseViewAdapter  {
	
	public TagAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new TagAdapterViewBehavior();
	}

}
