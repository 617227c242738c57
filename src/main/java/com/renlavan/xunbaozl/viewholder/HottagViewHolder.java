/*
 * Holds the name and count text views of one tag row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.TextView;

public class HottagViewHolder extends ViewHolder {
	public TextView tv_tag_name;
	public TextView tv_tag_count;
}
