/*
 * Holds the avatar, nickname, address and toggle-image views of one user row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class LocalFansViewHolder extends ViewHolder {
	public ImageView iv_head_image;
	public TextView tv_nick;
	public TextView tv_address;
	public ImageView iv_toggle;
}
