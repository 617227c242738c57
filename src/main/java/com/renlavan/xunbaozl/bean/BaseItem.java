/*
 * Carries one integer item type, zero unless set, through a getter and setter.
 */
package com.renlavan.xunbaozl.bean;

public class BaseItem {
	private int item_type=0;

	public int getItem_type() {
		return item_type;
	}

	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}
	
}
