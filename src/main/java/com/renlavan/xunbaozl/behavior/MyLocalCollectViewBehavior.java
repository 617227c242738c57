/*
 * Fills one row of a collected tags list from a TagDiscoveryVO, showing the tag's image and name
 * with its favorite and post counts. The holder kept in the row's tag lets recycled rows skip
 * inflation and view lookups.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.viewholder.MyLocalCollectViewHolder;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

public class MyLocalCollectViewBehavior extends BaseAdapterViewBehavior {

	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		final TagDiscoveryVO collectData = (TagDiscoveryVO) mAdapter.getItem(position);
		MyLocalCollectViewHolder holder;
		if (convertView != null) {
			holder = (MyLocalCollectViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_mylocal_collect, null);
			holder = new MyLocalCollectViewHolder();
			holder.iv_tag_photo = (ImageView) convertView.findViewById(R.id.iv_tag_photo);
			holder.tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
			holder.tv_tag_collect = (TextView)convertView.findViewById(R.id.tv_tag_collect);
			holder.tv_tag_share = (TextView) convertView.findViewById(R.id.tv_tag_share);
			convertView.setTag(holder);
		}

		if (collectData != null) {
			// getTagVO must not be null here, since its image URL, id and name are read without a
			// check.
			ImageUtils.loadTagImage(holder.iv_tag_photo, collectData.getTagVO().getAvatarUrl(),
					mContext,collectData.getTagVO().getId());
			holder.tv_tag_name.setText(collectData.getTagVO().getName());
			// The counts are joined to fixed labels, so a favorite count of 5 shows "收藏 5" and a
			// post count of 3 shows "分享 3".
			holder.tv_tag_collect.setText("收藏 " + collectData.getTagFavoriteCount());
			holder.tv_tag_share.setText("分享 " + collectData.getTagPostCount());

		}
		return convertView;
	}
}
