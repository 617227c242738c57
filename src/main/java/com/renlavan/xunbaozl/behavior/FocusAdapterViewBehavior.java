/*
 * Renders feed rows whose layout depends on the message type. An INTERESTED item shows a follow
 * toggle for its user, and a LIKE item shows up to four thumbnails of the liked post. Other types
 * show neither. Every row then shows the user's nick and avatar, the message text, a formatted
 * time, and a fixed 未知 (unknown) address. In the message text, %@ is replaced by the destination
 * user's nick.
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
import com.renlavan.xunbaozl.viewholder.FocusViewHolder;
import com.renlavan.xunbaozl.vo.FeedVo;

public class FocusAdapterViewBehavior extends BaseAdapterViewBehavior {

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
		FeedVo focus = (FeedVo) mAdapter.getItem(position);
		FocusViewHolder holder = null;
		if (convertView != null) {
			holder = (FocusViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_dynamic_focus, null);
			holder = new FocusViewHolder();
			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
			holder.ll_babys = (LinearLayout) convertView.findViewById(R.id.ll_babys);
			holder.iv_toggle = (ImageView) convertView.findViewById(R.id.iv_toggle);
			convertView.setTag(holder);
		}
		if (focus != null) {
			// Comparing from the constant means a null message type falls through to the final
			// else branch.
			if(Constant.INTERESTED.equals(focus.getFeedMessageType())){
				holder.iv_toggle.setVisibility(View.VISIBLE);
				// The plain tag holds 1 or 0 for the followed state, and R.string.focus_id holds
				// the user id. Both are set before focusToggle2 runs.
				holder.iv_toggle.setTag(focus.getSimpleUserInfo().getInterested() ? 1 : 0);
				holder.iv_toggle.setTag(R.string.focus_id, focus.getSimpleUserInfo().getId());
				ViewUtils.focusToggle2(holder.iv_toggle, mContext, focus.getSimpleUserInfo().getId());
				holder.ll_babys.setVisibility(View.GONE);
				holder.tv_address.setVisibility(View.VISIBLE);
			}else if(Constant.LIKE.equals(focus.getFeedMessageType())){
				// Old thumbnails are removed first because a recycled row may still hold images
				// from another LIKE item.
				holder.ll_babys.removeAllViews();
				holder.iv_toggle.setVisibility(View.GONE);
				holder.tv_address.setVisibility(View.GONE);
				holder.ll_babys.setVisibility(View.VISIBLE);
					for(int i=0;i<4&&i<focus.getSimplePostVO().getImgs().size();i++){
						ImageView image = new ImageView(mContext);
						image.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						image.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageUtils.loadBabyImage(image, focus.getSimplePostVO().getImgs().get(i).getImgUrl(), mContext, focus.getSimplePostVO().getImgs().get(i).getPostId());
						// Images are a fixed 150 by 200 pixels with a 15 pixel left margin. These
						// are raw pixel values, not density-scaled dimensions.
						LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
								150,
								200);
						layout.setMargins(15, 0, 0, 0);
						holder.ll_babys.addView(image, layout);
					}
					
			}else{
				holder.iv_toggle.setVisibility(View.GONE);
				holder.ll_babys.setVisibility(View.GONE);
				holder.tv_address.setVisibility(View.VISIBLE);
			}
			if (focus.getSimpleUserInfo() != null) {
				holder.tv_nick.setText(focus.getSimpleUserInfo().getNick());
				ImageUtils.loadHeadImage(holder.iv_head_image, focus.getSimpleUserInfo().getAvatarUrl(), mContext,focus.getSimpleUserInfo().getId());
			}else{
				// Clears the nick and avatar so a recycled row does not keep the previous user's.
				holder.tv_nick.setText("");
				holder.iv_head_image.setImageDrawable(null);
			}
			if(focus.getFeedMessageContent() != null){
				if(focus.getDstUserInfo() != null){
					// Every %@ is replaced, so "followed %@" with destination nick Ann becomes
					// "followed Ann".
					holder.tv_message.setText(focus.getFeedMessageContent().replace("%@", focus.getDstUserInfo().getNick()));
				}else{
					holder.tv_message.setText(focus.getFeedMessageContent());
				}
			}else{
				holder.tv_message.setText("");
			}
			holder.tv_date.setText(TimeUtils.getTime(focus.getCreateTime()));
			holder.tv_address.setText("未知");
		}
		return convertView;
	}
}
