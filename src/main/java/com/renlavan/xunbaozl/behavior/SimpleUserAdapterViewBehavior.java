/*
 * Fills a compact user row with the avatar, nickname and location from a UserVo supplied by the
 * inherited adapter. A new row is inflated only when no recycled view is given. Otherwise the
 * row's UserViewHolder is read back from the view tag, so the three view lookups happen once per
 * row.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.viewholder.UserViewHolder;
import com.renlavan.xunbaozl.vo.UserVo;

public class SimpleUserAdapterViewBehavior extends BaseAdapterViewBehavior {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserVo userDiscovery = (UserVo) mAdapter.getItem(position);
        UserViewHolder holder = null;
        if(convertView != null) {
            holder = (UserViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_simpleuser, null);
            holder = new UserViewHolder();
            holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        }
        // A null item leaves the row's previous content on screen, because nothing is reset before
        // this check.
        if(userDiscovery != null) {
            ImageUtils.loadHeadImage(holder.iv_head_image, userDiscovery.getAvatarUrl(), mContext);
            holder.tv_nick.setText(userDiscovery.getNick());
            holder.tv_address.setText(userDiscovery.getLocation());
        }
        return convertView;
    }

}
