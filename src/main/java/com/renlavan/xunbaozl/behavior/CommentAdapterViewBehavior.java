/*
 * Renders comment rows with the avatar, author name, formatted creation time and comment body.
 * When a reply carries structured content, setText assembles the body from typed segments (plain
 * text, reply-to, @user and #tag). It makes the name segments clickable, opening the user or tag
 * screen with the id taken from the segment's value. Otherwise the plain content string is shown.
 * A click on the whole row is forwarded to the listener set through setOnItemClickListener.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.listener.OnItemClickListener;
import com.renlavan.xunbaozl.model.User;
import com.renlavan.xunbaozl.ui.TextClickSpan;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.IntentUtils;
import com.renlavan.xunbaozl.utils.TimeUtils;
import com.renlavan.xunbaozl.viewholder.CommentViewHolder;
import com.renlavan.xunbaozl.vo.PostReplyContentVo;
import com.renlavan.xunbaozl.vo.PostReplyVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的listview的适配器
 */
public class CommentAdapterViewBehavior extends BaseAdapterViewBehavior {
	/**
	 * Optional: while it is null, row clicks do nothing.
	 */
	private OnItemClickListener listener;
	
	@Override
	public void attach(Context context, BaseAdapter adapter) {
		super.attach(context, adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
	@Override
	public void detach() {
		super.detach();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PostReplyVO comment = (PostReplyVO) mAdapter.getItem(position);
		CommentViewHolder holder = null;
		if (convertView != null) {
			holder = (CommentViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_comment, null);
			holder = new CommentViewHolder();
			convertView.setTag(holder);

			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			
		}
		if (comment != null) {
			ImageUtils.loadHeadImage(holder.iv_head_image, comment.getSourceUserAvatar(), mContext,comment.getSourceUserId());

			List<User> targetUserList = comment.getTargetUsers();
			StringBuilder targetStr = new StringBuilder();
			if (targetUserList != null) {
				for (User targetUser : targetUserList) {
					targetStr.append("@").append(targetUser.getNick()).append(" ");
				}
			}
			holder.tv_nick.setText(comment.getSourceUserName());
			// createdAt must be a decimal string of a long value for Long.parseLong. A null or
			// non-numeric value throws NumberFormatException.
			holder.tv_date.setText(TimeUtils.getTime(Long.parseLong(comment.getCreatedAt())));
			// Structured content takes priority over the plain content string.
			if(comment.getObjectContent()!= null){
				setText(holder.tv_comment,comment.getObjectContent());
			}else if (comment.getContent() != null){
				holder.tv_comment.setText(comment.getContent());
			}
					
		}
		// Set on every bind so that a recycled row reports the comment it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClick(comment);
				}
			}
		});
		return convertView;
	}

	private void setText(TextView tv_comment,List<PostReplyContentVo> contentList){
		StringBuilder sb = new StringBuilder();
		List<Integer> starts = new ArrayList<Integer>();// 每段在文本中的起点
		for(PostReplyContentVo content:contentList){
			// Each segment's start offset is recorded before appending, even for segments that
			// append nothing. This keeps starts index-aligned with contentList for the second
			// pass.
			starts.add(sb.length());
			switch (content.getType()) {
			case 1:  //type=1 表示 普通文本
				if(content.getValue() != null){
					sb.append(content.getValue());
				}
				break;
			case 2:   //type=2 表示 回复用户
				if(content.getName() != null){
					// A reply segment renders as 回复 followed by the name and a colon. For example,
					// the name Tom starting at offset 5 occupies 5 to 11.
					sb.append("回复").append(content.getName()).append(":");
				}
				break;
			case 3:    //type=3 表示 at 用户
				if(content.getName() != null){
					sb.append("@").append(content.getName()).append(" ");
				}
				break;
			case 4:		//type=4 表示 tag 标签
				if(content.getName() != null){
					sb.append("#").append(content.getName()).append(" ");
				}
				break;
			default:
				break;
			}
		}
		SpannableString builder = new SpannableString(sb);
		
		int k = 0;
		for(PostReplyContentVo content:contentList){
			int startIndex;
			int endIndex;
			// k advances before the null-name skip so that each segment still reads its own
			// offset.
			int at = starts.get(k++);
			if(content.getName() == null)
				continue;
			switch (content.getType()) {
			case 2:   //type=2 表示 回复用户
				// Skips the two-character 回复 prefix. For a segment at offset 5 with name Tom, the
				// span covers 7 to 10: the name only, without the prefix or colon.
				startIndex= at + 2;
				endIndex = startIndex+content.getName().length();
				TextClickSpan rUserSpan = new TextClickSpan(new UserOnClickListener(content.getValue()));
				builder.setSpan(rUserSpan, (startIndex), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 3:    //type=3 表示 at 用户
				startIndex= at + 1;
				endIndex = startIndex+content.getName().length();
				TextClickSpan userSpan = new TextClickSpan(new UserOnClickListener(content.getValue()));
				// For @ and # segments the span starts one character earlier to include the
				// prefix. For example, @Tom at 0 spans 0 to 4, leaving out the trailing space.
				builder.setSpan(userSpan, (startIndex-1), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 4:		//type=4 表示 tag 标签
				startIndex= at + 1;
				endIndex = startIndex+content.getName().length();
				// For tag segments the value is passed as the tag id. Reply and @ segments pass it
				// as the user id.
				TextClickSpan tagSpan = new TextClickSpan(new TagOnClickListener(content.getValue()));
				builder.setSpan(tagSpan, (startIndex-1), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;			
			default:
				break;
			}
		}
		tv_comment.setText(builder);
		// LinkMovementMethod lets the TextView dispatch taps to the clickable spans in its text.
		tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
	}
	/**
	 * Opens OtherUserActivity with the id under the key userId, using the outer class's mContext.
	 */
	class UserOnClickListener implements View.OnClickListener{
		private String userId;
		public UserOnClickListener(String userId) {
			this.userId = userId;
		}
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);
			IntentUtils.toOtherActivity(mContext, OtherUserActivity.class, bundle);
		}
		
	}
	/**
	 * Opens TagDetailActivity with the id under the key tagId, using the outer class's mContext.
	 */
	class TagOnClickListener implements View.OnClickListener{
		private String tagId;
		public TagOnClickListener(String tagId) {
			this.tagId = tagId;
		}
		
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("tagId", tagId);
			IntentUtils.toOtherActivity(mContext, TagDetailActivity.class, bundle);
		}
		
	}
}
