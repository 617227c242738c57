/*
 * Builds a discovery row for a tag with its avatar, name, post and favorite counts, a strip of
 * post images and a collect toggle. The data comes from a TagDiscoveryVO: its nested
 * DiscoveryTagVO holds the tag itself, and the counts come from the outer object. Recycled rows
 * are reused through a TagViewHolder stored in the view tag.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.TagViewHolder;
import com.renlavan.xunbaozl.vo.DiscoveryTagVO;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

public class TagAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagDiscoveryVO tagDiscovery = (TagDiscoveryVO) mAdapter.getItem(position);
        TagViewHolder holder = null;
        if(convertView != null) {
            holder = (TagViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_discovery_tag, null);
            holder = new TagViewHolder();
            holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tv_tagname = (TextView) convertView.findViewById(R.id.tv_tagname);
            holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            holder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
            holder.ll_babys = (LinearLayout) convertView.findViewById(R.id.ll_babys);
            holder.iv_collect = (ImageView) convertView.findViewById(R.id.iv_collect);
            convertView.setTag(holder);
        }
        // Both the wrapper and its nested tag must be non-null. If either is null, the row is
        // returned unchanged.
        if(tagDiscovery != null && tagDiscovery.getTagVO() != null) {
            DiscoveryTagVO tagEntity = tagDiscovery.getTagVO();
            ImageUtils.loadTagImage(holder.iv_head_image, tagEntity.getAvatarUrl(), mContext, tagEntity.getId());
            holder.tv_tagname.setText(tagEntity.getName());
            // Each count is shown after a fixed label and a space, so a count of 12 is displayed
            // as the label followed by 12.
            holder.tv_share.setText("分享 " + tagDiscovery.getTagPostCount());
            holder.tv_collect.setText("收藏 " + tagDiscovery.getTagFavoriteCount());
            // Recycled rows still hold the image views added for their previous tag, so these are
            // cleared before this tag's post list goes to initImageLinearLayout.
            holder.ll_babys.removeAllViews();
            if(tagEntity.getPostList().size() == 0) {
                // 当没有图片时，不显示图片容器
                holder.ll_babys.setVisibility(View.GONE);
            } else {
                holder.ll_babys.setVisibility(View.VISIBLE);
            }
            initImageLinearLayout(holder.ll_babys, tagEntity.getPostList(), Constant.TAG_IMAGE_PARAM);
            // The collect state goes into the default tag as 1 or 0, and the tag object and its id
            // go into keyed tags. All of these are set before collectToggle receives the view.
            if(tagEntity.getFavorited()) {
                holder.iv_collect.setTag(1);
            } else {
                holder.iv_collect.setTag(0);
            }
            holder.iv_collect.setTag(R.id.iv_collect, tagEntity);
            holder.iv_collect.setTag(R.string.collect_id, tagEntity.getId());
            ViewUtils.collectToggle(holder.iv_collect, mContext, tagEntity.getId());
        }
        return convertView;
    }

}
