/*
 * Address-book adapter drawn by AddressBookBehavior, with two row layouts chosen per item.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;

import com.renlavan.xunbaozl.bean.BaseItem;
import com.renlavan.xunbaozl.behavior.AddressBookBehavior;
import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;

public class AddressBookAdapter extends BaseViewAdapter  {
	public AddressBookAdapter(Context context) {
		initialize(context);
	}
	
	@Override
	public IAdapterViewBehavior createViewBehavior() {
		return new AddressBookBehavior();
	}
	
	@Override
	public int getItemViewType(int position) {
		// A row's view type is its BaseItem item_type, so every item must be a BaseItem typed 0 or
		// 1 to fit the two types reported below.
		BaseItem baseItem = (BaseItem) getDataList().get(position);
		return baseItem.getItem_type();
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
