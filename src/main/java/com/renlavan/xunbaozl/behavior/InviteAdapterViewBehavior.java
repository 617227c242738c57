/*
 * Fills one row of an invite list from a contact, showing its name and phone number. The row's
 * invite button opens a share dialog aimed at the short message platform, with the contact's phone
 * number as the address. showShare builds that dialog each time the button is pressed.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.Contact;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.viewholder.InviteViewHolder;

public class InviteAdapterViewBehavior extends BaseAdapterViewBehavior {
	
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
		Contact contact = (Contact) mAdapter.getItem(position);
		InviteViewHolder holder;
		if (convertView != null) {
			holder = (InviteViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_invite_friends, null);
			holder = new InviteViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tellNum = (TextView) convertView.findViewById(R.id.tv_tellNum);
			holder.btn_invite = (Button) convertView.findViewById(R.id.btn_invite);
			convertView.setTag(holder);
		}
		
		if(!StringUtils.isEmpty(contact.getName())){
			holder.tv_name.setText(contact.getName());
		} else{
			// A contact with an empty name is shown as "匿名", meaning anonymous.
			holder.tv_name.setText("匿名");
		}
		
		// Captured as a final local so the button's listener sends to this row's number even after
		// the row is recycled for another contact.
		final String address = contact.getPhone();
		holder.tv_tellNum.setText(address);
		
		holder.btn_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(true, ShortMessage.NAME, address);
			}
		});
		
		return convertView;
	}

	/**
	 * Creates a fresh share dialog, turns off single sign-on during authorization, fills in the
	 * fixed invitation text and the recipient address, picks the platform when one is given, and
	 * shows it on the adapter's context.
	 */
	private void showShare(boolean silent, String platform, String address) {
		final OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setText("最好玩的分享平台,最牛B的行家达人,最专业的资讯报道,开启“寻宝之旅”吧!http://dwz.cn/MbP7o");
		oks.setAddress(address);
		if (platform != null)
			oks.setPlatform(platform);
		oks.show(mContext);
	}
}
