package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.ui.TWMultiImageView;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.vo.DiscoveryPostVO;
import com.renlavan.xunbaozl.vo.PostImageEx;

public class ShareAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryPostVO postData = (DiscoveryPostVO) mAdapter.getItem(position);
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.image_wrap, null);
            ((TWMultiImageView)convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if(postData != null) {
            ((TWMultiImageView)convertView).setImgCount(postData.getImgCount());
            if(postData.getImgs() != null && postData.getImgs().size() > 0) {
                ImageUtils.loadBabyImage((TWMultiImageView)convertView, ((PostImageEx) postData.getImgs().get(0)).getImgUrl(), mContext, postData.getId(),"?imageView2/2/w/200/q/90");
            }
            ((TWMultiImageView)convertView).invalidate();
        }
        return convertView;
    }
}
