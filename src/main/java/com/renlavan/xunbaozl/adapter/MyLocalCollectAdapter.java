/*
 * Adapter whose rows are drawn by MyLocalCollectViewBehavior; initialize, called from the
 * constructor, creates and attaches it.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.MyLocalCollectViewBehavior;

public class MyLocalCollectAdapter extends BaseViewAdapter  {
	
	public MyLocalCollectAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new MyLocalCollectViewBehavior();
	}

}
