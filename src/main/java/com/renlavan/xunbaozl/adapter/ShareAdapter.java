/*
 * List adapter that initializes its base with the given context and supplies a new
 * ShareAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.ShareAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class ShareAdapter extends BaseViewAdapter  {
	
	public ShareAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new ShareAdapterViewBehavior();
	}

}
