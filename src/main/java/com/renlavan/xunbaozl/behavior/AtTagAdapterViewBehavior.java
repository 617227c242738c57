/*
 * Binds tag rows for a list. Each TagVO item gets its image loaded through
 * ImageUtils.loadTagImage, its name, and a view count prefixed with 浏览: (views). Rows are recycled
 * through a TagViewHolder kept as the row's tag.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.viewholder.TagViewHolder;
import com.renlavan.xunbaozl.vo.TagVO;

public class AtTagAdapterViewBehavior extends BaseAdapterViewBehavior {

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagVO tagDiscovery = (TagVO) mAdapter.getItem(position);
		TagViewHolder holder = null;
		if (convertView != null) {
			holder = (TagViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_attag, null);
			holder = new TagViewHolder();
			
			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_tag_photo);
			holder.tv_tagname = (TextView) convertView.findViewById(R.id.tv_tag_name);
			holder.tv_collect = (TextView) convertView.findViewById(R.id.tv_tag_collect);
			convertView.setTag(holder);
		}
		ImageUtils.loadTagImage(holder.iv_head_image, tagDiscovery.getAvatarUrl(), mContext);
		holder.tv_tagname.setText(tagDiscovery.getName());
		// The count is concatenated as-is, so 12 displays as 浏览:12.
		holder.tv_collect.setText("浏览:"+tagDiscovery.getViewCount());
		return convertView;
	}

}
