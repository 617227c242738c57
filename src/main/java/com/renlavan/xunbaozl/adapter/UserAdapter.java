/*
 * List adapter that initializes its base with the given context and supplies a new
 * UserAdapterViewBehavior as its view behavior.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.UserAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class UserAdapter extends BaseViewAdapter  {
	
	public UserAdapter(Context context) {
		initialize(context);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new UserAdapterViewBehavior();
	}

}
