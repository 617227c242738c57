/*
 * Shows each discovery post as a single TWMultiImageView that is given the post's image count and
 * loads only the first image. The root of the inflated layout must be a TWMultiImageView, because
 * every use casts convertView to that type.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.ui.TWMultiImageView;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.vo.DiscoveryPostVO;

public class ShareAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryPostVO postData = (DiscoveryPostVO) mAdapter.getItem(position);
        // The scale type is set only when the view is inflated, and recycled views keep it.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.image_wrap, null);
            ((TWMultiImageView)convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if(postData != null) {
            ((TWMultiImageView)convertView).setImgCount(postData.getImgCount());
            // A post with a null or empty image list skips the image load, but its count is still
            // set and a redraw is still requested.
            if(postData.getImgs() != null && postData.getImgs().size() > 0) {
                ImageUtils.loadBabyImage((TWMultiImageView)convertView, postData.getImgs().get(0).getImgUrl(), mContext, postData.getId(),Constant.SHARE_IMAGE_PARAM);
            }
            ((TWMultiImageView)convertView).invalidate();
        }
        return convertView;
    }
}
