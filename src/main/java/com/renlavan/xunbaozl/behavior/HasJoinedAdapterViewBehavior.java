/*
 * Binds rows for contacts who have already joined. Each User row shows the avatar, the nickname,
 * the phone contact name with a 手机联系人: prefix, and a follow toggle. 匿名 (anonymous) is shown in
 * place of an empty nickname. This matches the type 0 rows of AddressBookBehavior, except that no
 * section header is bound.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.User;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.HasJoinedViewHolder;

public class HasJoinedAdapterViewBehavior extends BaseAdapterViewBehavior {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		User user = (User) mAdapter.getItem(position);
		HasJoinedViewHolder holder = null;
		if (convertView != null) {
			holder = (HasJoinedViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_friends_has_joined, null);
			holder = new HasJoinedViewHolder();
			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.iv_focus = (ImageView) convertView.findViewById(R.id.iv_focus);
			convertView.setTag(holder);
		}
		if (user != null) {
			ImageUtils.loadHeadImage(holder.iv_head_image, user.getAvatar(), mContext,user.getUserId());
			if (!StringUtils.isEmpty(user.getNick())) {
				holder.tv_nick.setText(user.getNick());
			} else {
				holder.tv_nick.setText("匿名");
			}
			if (!StringUtils.isEmpty(user.getContactName())) {
				holder.tv_name.setText("手机联系人:" + user.getContactName());
			} else {
				// An empty contact name displays as 手机联系人:匿名.
				holder.tv_name.setText("手机联系人:" + "匿名");
			}
			// The toggle gets the User under R.id.iv_focus, a plain 1 or 0 followed flag, and the
			// user id under R.string.focus_id. All are set before ViewUtils.focusToggle is called
			// for this row.
			holder.iv_focus.setTag(R.id.iv_focus, user);
			if(user.getInterested()){
				holder.iv_focus.setTag(1);
			}else{
				holder.iv_focus.setTag(0);
			}
			holder.iv_focus.setTag(R.string.focus_id, user.getUserId());
			ViewUtils.focusToggle(holder.iv_focus,mContext, user.getUserId());
		}
		return convertView;
	}
}
