/*
 * Builds each row of a notification list from a FeedVo taken from the inherited adapter, and
 * reuses recycled rows through a NotifyViewHolder kept in the row's tag. The message type sets the
 * row's shape: an interest notice shows a follow toggle, a like notice shows up to four post
 * thumbnails, and any other type shows neither. For every non-null item the row also gets the
 * avatar, the nickname, the message text and the formatted creation time.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.TimeUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.NotifyViewHolder;
import com.renlavan.xunbaozl.vo.FeedVo;
import com.renlavan.xunbaozl.vo.PostImageEx;

/**
 * attach and detach only pass through to the base class, and getView relies on the inherited
 * mAdapter, mInflater and mContext.
 */
public class NotifyAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public void attach(Context context, BaseAdapter adapter) {
        super.attach(context, adapter);
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedVo notify = (FeedVo) mAdapter.getItem(position);
        NotifyViewHolder holder = null;
        // A non-null convertView is a recycled row whose tag already holds its holder, so the
        // findViewById lookups run only once per inflated row.
        if(convertView != null) {
            holder = (NotifyViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_dynamic_notify, null);
            holder = new NotifyViewHolder();
            holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            holder.ll_babys = (LinearLayout) convertView.findViewById(R.id.ll_babys);
            holder.iv_toggle = (ImageView) convertView.findViewById(R.id.iv_toggle);
            convertView.setTag(holder);
        }
        // This runs before the null check, so thumbnails from the row's previous item are removed
        // even when the current item is null.
        holder.ll_babys.removeAllViews();
        if(notify != null) {
            // Each branch sets the visibility of the toggle, the thumbnail strip and the address
            // itself, because a recycled row may still carry the settings of a different message
            // type.
            if(Constant.INTERESTED.equals(notify.getFeedMessageType())) {
                holder.iv_toggle.setVisibility(View.VISIBLE);
                holder.ll_babys.setVisibility(View.GONE);
                // The default tag holds the interest state as 1 or 0, and keyed tags hold the user
                // object and its id. All of them are set before focusToggle2 receives the view, so
                // they already describe this row when it is called.
                if(notify.getSimpleUserInfo().getInterested()) {
                    holder.iv_toggle.setTag(1);
                } else {
                    holder.iv_toggle.setTag(0);
                }
                holder.iv_toggle.setTag(R.id.iv_focus, notify.getSimpleUserInfo());
                holder.iv_toggle.setTag(R.string.focus_id, notify.getSimpleUserInfo().getId());
                ViewUtils.focusToggle2(holder.iv_toggle, mContext, notify.getSimpleUserInfo().getId());
                holder.tv_address.setVisibility(View.VISIBLE);
            } else  if(Constant.LIKE.equals(notify.getFeedMessageType())) {
                holder.iv_toggle.setVisibility(View.GONE);
                holder.ll_babys.setVisibility(View.VISIBLE);
                // At most four thumbnails are shown. With six images the loop stops at i = 4, and
                // with two images it stops at i = 2 after adding two views. Each view is 150 by
                // 200 pixels with a 15 pixel left margin.
                for(int i = 0;i < 4 && i < notify.getSimplePostVO().getImgs().size();i++) {
                    ImageView image = new ImageView(mContext);
                    image.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtils.loadBabyImage(image, ((PostImageEx) notify.getSimplePostVO().getImgs().get(i)).getImgUrl(), mContext,((PostImageEx) notify.getSimplePostVO().getImgs().get(i)).getPostId());
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(150, 200);
                    layout.setMargins(15, 0, 0, 0);
                    holder.ll_babys.addView(image, layout);
                    holder.tv_address.setVisibility(View.GONE);
                }

            } else {
                holder.iv_toggle.setVisibility(View.GONE);
                holder.ll_babys.setVisibility(View.GONE);
                holder.tv_address.setVisibility(View.VISIBLE);
            }
            ImageUtils.loadHeadImage(holder.iv_head_image, notify.getSimpleUserInfo().getAvatarUrl(), mContext, notify.getSimpleUserInfo().getId());
            holder.tv_nick.setText(notify.getSimpleUserInfo().getNick());
            holder.tv_message.setText(notify.getFeedMessageContent());
            holder.tv_date.setText(TimeUtils.getTime(notify.getCreateTime()));
            // 地址固定显示为占位文本
            holder.tv_address.setText("未知");
        }
        return convertView;
    }
}
