/*
 * Holds the views of one home feed row: author, date, address, description, like and message
 * buttons, a WordWrapView of tags and a TWImageBrowerView.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.renlavan.xunbaozl.ui.TWImageBrowerView;
import com.renlavan.xunbaozl.ui.WordWrapView;

public class HomeViewHolder extends ViewHolder {
	public ImageView iv_head_image;
	public ImageView iv_other;
	public Button bt_like;
	public Button bt_msg;
	public TextView tv_address;
	public TextView tv_desc;
	public TextView tv_nick;
	public TextView tv_date;
	public ImageView iv_date;
	public WordWrapView wwv_multi_tips;
	public TWImageBrowerView imageBrowerView;
}
