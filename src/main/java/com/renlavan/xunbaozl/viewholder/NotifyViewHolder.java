/*
 * Holds the views of one message row: avatar, nickname, address, date and message, plus a
 * LinearLayout container and a toggle image.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotifyViewHolder extends ViewHolder {
	public ImageView iv_head_image;
	public TextView tv_nick;
	public TextView tv_address;
	public TextView tv_date;
	public TextView tv_message;
	public LinearLayout ll_babys;
	public ImageView iv_toggle;
}
