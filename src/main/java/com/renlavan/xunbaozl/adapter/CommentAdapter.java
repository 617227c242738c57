/*
 * Comment-list adapter that keeps a typed reference to its CommentAdapterViewBehavior so callers
 * can pass an item click listener through to it.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.behavior.CommentAdapterViewBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.listener.OnItemClickListener;

public class CommentAdapter extends BaseViewAdapter  {
	public CommentAdapter(Context context) {
		initialize(context);
	}
	
	/**
	 * Assigned inside createViewBehavior, which runs from initialize in the constructor;
	 * setOnItemClickListener relies on that.
	 */
	private CommentAdapterViewBehavior behavior;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.behavior.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public IAdapterViewBehavior createViewBehavior() {
		behavior =  new CommentAdapterViewBehavior();
		return behavior;
	}

}
