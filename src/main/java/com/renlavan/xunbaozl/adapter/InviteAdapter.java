/*
 * Adapter whose rows are drawn by InviteAdapterViewBehavior, created and attached to this adapter
 * by the constructor's initialize call.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.InviteAdapterViewBehavior;

public class InviteAdapter extends BaseViewAdapter  {
	public InviteAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new InviteAdapterViewBehavior();
	}
	

}
