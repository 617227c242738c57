/*
 * Holds the photo, name, collect-count and share-count views of one tag row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class MyLocalCollectViewHolder extends ViewHolder {
	public ImageView iv_tag_photo;
	public TextView tv_tag_name;
	public TextView tv_tag_collect;
	public TextView tv_tag_share;
}
