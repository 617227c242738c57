/*
 * Fills one feed row per post from the adapter, reusing the view holder stored as the row's tag so
 * that recycled rows skip inflation and view lookups. attach must run before any row is bound,
 * because it prepares the shared recommendation badge bitmap that recommended posts show in place
 * of their date. getView then sets the texts, the like and comment button states, the avatar, the
 * badge or date, one tag label per post tag, and click listeners for sharing, tag detail and post
 * detail.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.model.PostTag;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.TWImageBrowerView;
import com.renlavan.xunbaozl.ui.WordWrapView;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ShareUtil;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.TimeUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.viewholder.HomeViewHolder;
import com.renlavan.xunbaozl.vo.PostImageEx;
import com.renlavan.xunbaozl.vo.PostVO;

import java.io.File;
import java.util.Iterator;

public class HomeAdapterViewBehavior extends BaseAdapterViewBehavior {

	/**
	 * Static, so one scaled badge is shared by every instance of this behavior; each attach call
	 * rebuilds and replaces it.
	 */
	private static Bitmap bitmapRecommend = null;


	@Override
	public void attach(Context context, BaseAdapter adapter) {
		super.attach(context, adapter);
		// The drawable is scaled to 70% on both axes, so a 100×40 pixel resource becomes a 70×28
		// bitmap; the final true argument turns on filtering for the scaled result.
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.topic_recommend);
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(0.7f, 0.7f);
		// 得到新的图片
		bitmapRecommend = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

	}

	@Override
	public void detach() {
		super.detach();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PostVO postlist = (PostVO) mAdapter.getItem(position);
		HomeViewHolder holder;
		if (convertView != null) {
			holder = (HomeViewHolder) convertView.getTag();
			// Tag labels are added again on every bind, so a recycled row must drop the previous
			// post's labels first or they would pile up; a freshly inflated row starts empty.
			holder.wwv_multi_tips.removeAllViews();
		} else {
			convertView = mInflater.inflate(R.layout.item_home, null);
			holder = new HomeViewHolder();
			convertView.setTag(holder);
			holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
			holder.iv_other = (ImageView) convertView.findViewById(R.id.iv_other);
			holder.bt_like = (Button) convertView.findViewById(R.id.bt_like);
			holder.bt_msg = (Button) convertView.findViewById(R.id.bt_msg);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.iv_date = (ImageView) convertView.findViewById(R.id.iv_date);
			holder.wwv_multi_tips = (WordWrapView) convertView.findViewById(R.id.wwv_multi_tips);
			holder.imageBrowerView = (TWImageBrowerView) convertView.findViewById(R.id.imageBrowerView);
		}

		holder.bt_like.setTag(postlist);
		holder.bt_msg.setText("" + postlist.getReplyCount());
		holder.tv_nick.setText(postlist.getNick());
		holder.tv_address.setText(postlist.getAddress());
		if(!StringUtils.isEmpty(postlist.getDescription())){
			holder.tv_desc.setVisibility(View.VISIBLE);
			holder.tv_desc.setText(postlist.getDescription());
		} else {
			holder.tv_desc.setVisibility(View.GONE);
		} 
		holder.bt_like.setText("" + postlist.getLikedUsersCount());

		// The button's plain tag holds 1 for liked and 0 otherwise, and the keyed tags hold the
		// post and its id; all of them are set before ViewUtils.likeToggle receives the button.
		Boolean liked = postlist.getLiked();
		if (liked != null && liked) {
			holder.bt_like.setTag(1);
		} else {
			holder.bt_like.setTag(0);
		}
		holder.bt_like.setTag(R.id.bt_like, postlist);
		holder.bt_like.setTag(R.string.post_item_id, postlist.getId());
		ViewUtils.likeToggle(holder.bt_like, mContext, postlist.getId(),false);
		// A null or false commented flag counts as not commented and gives tag 0.
		Boolean commented = postlist.isCommented();
		if (commented != null && commented) {
			holder.bt_msg.setTag(1);
		} else {
			holder.bt_msg.setTag(0);
		}
		ViewUtils.commentToggle(holder.bt_msg);

		ImageUtils.loadHeadImage(holder.iv_head_image, postlist.getAvatarUrl(), mContext, postlist.getUserId());
		// Recommended posts hide the date text and show the scaled badge; other posts put back the
		// clock icon and make the date visible again, since the row may be a recycled recommended
		// one.
		if(postlist.getRecommended()){
			holder.tv_date.setVisibility(View.GONE);
			holder.iv_date.setImageBitmap(bitmapRecommend);
		}else{
			holder.iv_date.setImageResource(R.drawable.time_clock);
			holder.tv_date.setVisibility(View.VISIBLE);
			// getUpdatedAt must hold a string that parses as a long, or Long.parseLong throws
			// NumberFormatException.
			holder.tv_date.setText(TimeUtils.getTime(Long.parseLong(postlist.getUpdatedAt())));
		}
		Iterator<PostTag> iterator = postlist.getTags().iterator();
		while(true){
			if(!iterator.hasNext()){
				break;
			}
			final PostTag tag = iterator.next();
			TextView tv_tag = new TextView(mContext);
			tv_tag.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_tag.setText("#"+tag.getName());
			tv_tag.getPaint().setFakeBoldText(true); // 设置是否为粗体文字
			// The id is copied into a final local so each label's listener opens the tag it was
			// created for.
			final String tagId = tag.getTagId();
			tv_tag.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, TagDetailActivity.class);
					intent.putExtra("tagId", tagId);
					mContext.startActivity(intent);
				}
			});
			holder.wwv_multi_tips.addView(tv_tag);
		}
		
		// Only the first image is used for sharing; posts without images get their listener
		// cleared so a recycled row does not share the previous post.
		if(postlist.getImgs()!=null&&postlist.getImgs().size()>0){
			PostImageEx postImageEx = postlist.getImgs().get(0);
			final String iconPath = postImageEx.getImgUrl();
			holder.iv_other.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// 当前用户是发布者时才允许删除
					String userId = postlist.getUserId();
					UserService userService = serviceLocator.getInstance(UserService.class);
					
					// isMy stays false when no UserService is found, when the current user id is
					// empty, or when it differs from the post's author id.
					boolean isMy = false;
					if(userService != null){
						String currUserId =userService.getCurrentUserId();
						if(!StringUtils.isEmpty(currUserId)){
							if(userId.equals(currUserId)){
								isMy = true;
							}
						}
					}
					// The share uses the first image's file from the image loader's disk cache,
					// looked up by its URL.
					File cacheFile = DiskCacheUtils.findInCache(iconPath, ImageLoader.getInstance().getDiskCache());
					ShareUtil.shareImageTo(cacheFile, mContext,postlist.getTitle(),postlist.getDescription(),isMy,postlist.getId(),postlist);
				}
			});
		}else{
			holder.iv_other.setOnClickListener(null);
		}
		holder.bt_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		    	intent.setClass(mContext, PostDetailActivity.class);
		    	intent.putExtra("babyId", postlist.getId());
		    	mContext.startActivity(intent);
			}
		});
		holder.imageBrowerView.setModel(postlist);
		return convertView;
	}

}
