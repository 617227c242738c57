/*
 * Holds the avatar, nickname, address, LinearLayout container and follow-icon views of one user
 * row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserViewHolder extends ViewHolder {
	public ImageView iv_head_image;
	public TextView tv_nick;
	public TextView tv_address;
	public LinearLayout ll_babys;
	public ImageView iv_focus;
}
