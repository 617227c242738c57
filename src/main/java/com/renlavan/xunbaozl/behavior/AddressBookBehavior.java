/*
 * Renders an address-book list with two row kinds chosen by the adapter's view type. Type 0 rows
 * show a User who has joined, with avatar, nickname, contact name and a follow toggle. Type 1 rows
 * show a Contact with name, phone number and an invite button. Both kinds show a section header
 * only when their header differs from the previous item's, so items must arrive grouped by header.
 * The invite button opens a one-key share set to the short-message platform and addressed to the
 * contact's phone. attach in the base class must run first, since getView uses the context,
 * adapter and inflater it stores.
 */
package com.renlavan.xunbaozl.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.Contact;
import com.renlavan.xunbaozl.bean.User;
import com.renlavan.xunbaozl.ui.IHeaderItem;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.HasJoinedViewHolder;
import com.renlavan.xunbaozl.viewholder.InviteViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressBookBehavior extends BaseAdapterViewBehavior{
	
	private List<View> list =  new ArrayList<View>();
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 0 items are cast to User and type 1 items to Contact. Any other type skips both
		// branches and returns convertView unchanged.
		int itemType = mAdapter.getItemViewType(position);
		if(itemType == 0){
			final User user = (User)mAdapter.getItem(position);
			
			HasJoinedViewHolder userholder = null;
			// A recycled row is cast to the holder of this type, so the adapter's view types must
			// match the item classes. Otherwise a Contact row could receive a HasJoinedViewHolder.
			if(convertView != null){
				userholder = (HasJoinedViewHolder) convertView.getTag();
			}else{
				convertView = mInflater.inflate(R.layout.item_friends_has_joined, null);
				userholder = new HasJoinedViewHolder();
				userholder.tv_title = (TextView)convertView.findViewById(R.id.item_header);
				userholder.iv_head_image = (ImageView)convertView.findViewById(R.id.iv_head_image);
				userholder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
				userholder.tv_nick = (TextView)convertView.findViewById(R.id.tv_nick);
				userholder.iv_focus = (ImageView) convertView.findViewById(R.id.iv_focus);
				convertView.setTag(userholder);
			}
			// The first row always shows its header. Later rows compare their header with the
			// previous item's, so headers A, A, B show a title on rows 0 and 2 only.
			if(position == 0){
				userholder.tv_title.setVisibility(View.VISIBLE);
			}else{
				// The previous item may be a User or a Contact, so both must implement IHeaderItem
				// for this cast to succeed.
				IHeaderItem prev = (IHeaderItem) mAdapter.getItem(position-1);
				 if (position < mAdapter.getCount()) {
					 if(user.getHeader().equals(prev.getHeader())){
						 userholder.tv_title.setVisibility(View.GONE);
					 }else{
						 userholder.tv_title.setVisibility(View.VISIBLE);
					 }
				 }else{
					 userholder.tv_title.setVisibility(View.GONE);
				 }
			}
			userholder.tv_title.setText(user.getHeader());
			if(user != null){
				String avatarUrl = user.getAvatar();
				ImageUtils.loadHeadImage(userholder.iv_head_image, avatarUrl,mContext,user.getUserId());
				if(!StringUtils.isEmpty(user.getNick())){
					userholder.tv_nick.setText(user.getNick());
				}else{
					// Falls back to 匿名 (anonymous) when StringUtils.isEmpty reports the nickname
					// as empty.
					userholder.tv_nick.setText("匿名");
				}
				if(!StringUtils.isEmpty(user.getContactName())){
					userholder.tv_name.setText("手机联系人:"+user.getContactName());
				}else{
					userholder.tv_name.setText("手机联系人:匿名");
				}
				// The toggle gets three tags: the User under R.id.iv_focus, the plain tag 1 or 0
				// for the followed state, and the user id under R.string.focus_id. All are set
				// before ViewUtils.focusToggle runs for this row.
				userholder.iv_focus.setTag(R.id.iv_focus,user);
				if(user.getInterested()){
					userholder.iv_focus.setTag(1);
				}else{
					userholder.iv_focus.setTag(0);
				}
				userholder.iv_focus.setTag(R.string.focus_id, user.getUserId());
				ViewUtils.focusToggle(userholder.iv_focus,mContext, user.getUserId());
			}
		}else if(itemType == 1){
			final Contact contact = (Contact)mAdapter.getItem(position);
			InviteViewHolder inviteviewholder = null;
			if(convertView != null){
				inviteviewholder = (InviteViewHolder) convertView.getTag();
			}else{
				convertView = mInflater.inflate(R.layout.item_invite_friends, null);
				inviteviewholder = new InviteViewHolder();
				inviteviewholder.tv_title = (TextView)convertView.findViewById(R.id.item_header);
				inviteviewholder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
				inviteviewholder.tv_tellNum = (TextView)convertView.findViewById(R.id.tv_tellNum);
				inviteviewholder.btn_invite = (Button)convertView.findViewById(R.id.btn_invite);
				convertView.setTag(inviteviewholder);
			}
			if(position == 0){
				inviteviewholder.tv_title.setVisibility(View.VISIBLE);
			}else{
				IHeaderItem prev = (IHeaderItem) mAdapter.getItem(position-1);
				 if (position < mAdapter.getCount()) {
					 if(contact.getHeader().equals(prev.getHeader())){
						 inviteviewholder.tv_title.setVisibility(View.GONE);
					 }else{
						 inviteviewholder.tv_title.setVisibility(View.VISIBLE);
					 }
				 }else{
					 inviteviewholder.tv_title.setVisibility(View.GONE);
				 }
			}
			if(contact != null){
				inviteviewholder.tv_title.setText(contact.getHeader());
				if(!StringUtils.isEmpty(contact.getName())){
					inviteviewholder.tv_name.setText(contact.getName());
				}else{
					inviteviewholder.tv_name.setText("匿名");
				}
				// The phone is captured as final for the click listener. Each bind installs a new
				// listener, replacing the one on a recycled row, so the button invites the contact
				// now shown.
				final String address = contact.getPhone();
				inviteviewholder.tv_tellNum.setText(address);
				inviteviewholder.btn_invite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击邀请按钮的监听
						showShare(true,ShortMessage.NAME,address);
					}
				});
			}
		}
		return convertView;
	}
	

	
	/**
	 * 通讯录分享
	 * @param silent
	 * @param platform 分享方式
	 * @param address
	 */
	private void showShare(boolean silent, String platform,String address) {
		// Builds a one-key share with fixed promotional text and the contact's phone as its
		// address. The platform is set only when non-null, and the only caller passes
		// ShortMessage.NAME.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize(); 
		oks.setText("最好玩的分享平台,最牛B的行家达人,最专业的资讯报道,开启“寻宝之旅”吧!http://dwz.cn/MbP7o");
		oks.setAddress(address);
		
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.show(mContext);
		
	}
}
