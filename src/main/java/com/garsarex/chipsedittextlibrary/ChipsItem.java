/*
 * Holds one autocomplete entry whose title is returned unchanged by toString for display.
 */
package com.garsarex.chipsedittextlibrary;

/**
 * 自动补全列表中的一项
 */
public class ChipsItem {
	private final String title;

	public ChipsItem(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
