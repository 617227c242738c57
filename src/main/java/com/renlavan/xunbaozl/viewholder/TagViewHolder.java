/*
 * Holds the views of one tag row: image, name, collect and share counts, a LinearLayout container
 * and a collect icon.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagViewHolder extends ViewHolder {
	public ImageView iv_head_image;
	public TextView tv_tagname;
	public TextView tv_collect;
	public TextView tv_share;
	public LinearLayout ll_babys;
	public ImageView iv_collect;
}
