/*
 * Fills one row of a fans list from a UserInfo, showing avatar, nickname and location, and
 * prepares a follow toggle. The row's holder is kept in its tag so recycled rows skip inflation
 * and lookups. For a null item the row is returned unchanged, so a recycled view keeps whatever it
 * last showed.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.LocalFansViewHolder;

public class LocalFansAdapterViewBehavior extends BaseAdapterViewBehavior {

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

		final UserInfo model = (UserInfo) mAdapter.getItem(position);
		LocalFansViewHolder holder;
		if (convertView != null) {
			holder = (LocalFansViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_mylocal_fans, null);
			holder = new LocalFansViewHolder();
			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.iv_toggle = (ImageView) convertView.findViewById(R.id.iv_toggle);
			convertView.setTag(holder);
		}
		if(model != null){
			ImageUtils.loadHeadImage(holder.iv_head_image, model.getAvatarUrl(), mContext,model.getId());
			holder.tv_nick.setText(model.getNick());
			holder.tv_address.setText(model.getLocation());
			// The toggle's plain tag is 0 when the user is not followed and 1 when followed; the
			// keyed tags carry the user and the user's id, and all are set before
			// ViewUtils.focusToggle receives the view.
			if(!model.getInterested()){
				holder.iv_toggle.setTag(0);
			}else{
				holder.iv_toggle.setTag(1);
			}
			
			holder.iv_toggle.setTag(R.id.iv_focus, model);
			holder.iv_toggle.setTag(R.string.focus_id, model.getId());
			ViewUtils.focusToggle(holder.iv_toggle,mContext,model.getId());
		}
		return convertView;
	}
}
