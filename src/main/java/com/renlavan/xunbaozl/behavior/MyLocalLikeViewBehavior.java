/*
 * Shows one grid cell for a liked post: the inflated root view is itself the image view, set with
 * the post's image count and filled with its first image.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.ui.TWMultiImageView;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.vo.PostVO;

public class MyLocalLikeViewBehavior extends BaseAdapterViewBehavior {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PostVO commData = (PostVO) mAdapter.getItem(position);
		if (convertView == null) {
			// The layout's root is cast to both TWMultiImageView and ImageView, so image_wrap must
			// have a TWMultiImageView as its root.
			convertView = mInflater.inflate(R.layout.image_wrap, null);
		}
		if (commData != null) {
			((TWMultiImageView) convertView).setImgCount(commData.getImgCount());
			if(commData.getImgs()!=null)
				commData.getImgs().size();
			// Only posts with at least one image get a load; otherwise the cell keeps whatever a
			// recycled view already shows.
			if(commData.getImgs()!=null&&commData.getImgs().size()>0){
				ImageUtils.loadBabyImage((ImageView) convertView, commData.getImgs().get(0).getImgUrl(), mContext, commData.getId(), Constant.SHARE_IMAGE_PARAM);
			}
			((TWMultiImageView) convertView).invalidate();
		}
		return convertView;
	}
}
