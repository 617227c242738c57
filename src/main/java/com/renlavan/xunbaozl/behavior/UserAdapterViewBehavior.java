/*
 * Builds a discovery row for a user with the avatar, nickname, location, a strip of that user's
 * post images and a follow toggle, all taken from a DiscoveryUserInfoVO given by the inherited
 * adapter. Rows are recycled through a UserViewHolder kept in the view tag. A null item leaves the
 * recycled row as it was.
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
import com.renlavan.xunbaozl.viewholder.UserViewHolder;
import com.renlavan.xunbaozl.vo.DiscoveryUserInfoVO;

public class UserAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryUserInfoVO userDiscovery = (DiscoveryUserInfoVO) mAdapter.getItem(position);
        UserViewHolder holder = null;
        if(convertView != null) {
            holder = (UserViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_discovery_user, null);
            holder = new UserViewHolder();
            holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ll_babys = (LinearLayout) convertView.findViewById(R.id.ll_babys);
            holder.iv_focus = (ImageView) convertView.findViewById(R.id.iv_focus);
            convertView.setTag(holder);
        }
        if(userDiscovery != null) {
            ImageUtils.loadHeadImage(holder.iv_head_image, userDiscovery.getAvatarUrl(), mContext, userDiscovery.getId());
            holder.tv_nick.setText(userDiscovery.getNick());
            holder.tv_address.setText(userDiscovery.getLocation());
            // Image views left over from a recycled row's previous user are removed before
            // initImageLinearLayout is given this user's post list.
            holder.ll_babys.removeAllViews();
            if(userDiscovery.getPostList().size() == 0) {
                // 当没有图片时，不显示图片容器
                holder.ll_babys.setVisibility(View.GONE);
            } else {
                holder.ll_babys.setVisibility(View.VISIBLE);
            }
            initImageLinearLayout(holder.ll_babys, userDiscovery.getPostList(), Constant.USER_IMAGE_PARAM);
            // The user object and its id go into keyed tags, and the follow state goes into the
            // default tag as 1 or 0. All of these are set before focusToggle receives the view, so
            // they already hold this row's values when it is called.
            holder.iv_focus.setTag(R.id.iv_focus, userDiscovery);
            if(userDiscovery.getInterested()) {
                holder.iv_focus.setTag(1);
            } else {
                holder.iv_focus.setTag(0);
            }
            holder.iv_focus.setTag(R.string.focus_id, userDiscovery.getId());
            ViewUtils.focusToggle(holder.iv_focus, mContext, userDiscovery.getId());
        }
        return convertView;
    }
}
