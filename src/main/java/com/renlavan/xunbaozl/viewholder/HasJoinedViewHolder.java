/*
 * Holds the title, avatar, name, nickname and follow-icon views of one list row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class HasJoinedViewHolder extends ViewHolder {
	public TextView tv_title;
	public ImageView iv_head_image;
	public TextView tv_name;
	public TextView tv_nick;
	public ImageView iv_focus;
}
