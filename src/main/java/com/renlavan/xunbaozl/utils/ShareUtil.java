/*
 * Shows the post action menu and runs the chosen action: a OnekeyShare share, a report request, or
 * a delete request. The last two post the postId through HttpUtils with a fixed message code. It
 * also shares the app itself, with a fixed text, link and icon.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Activity;
import android.content.Context;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.callback.ListDialogCallBack;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.vo.PostVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享、举报、删除帖子
 */
public class ShareUtil {
	/**
	 * The same link is appended to the share text and also set as the share URL.
	 */
	private static final String APP_URL = "http://dwz.cn/MbP7o";

	/**
	 * 帖子的操作：分享；举报（回调3003）；自己的帖子可删除（回调3002，flag为帖子）
	 */
	public static void shareImageTo(final File image, final Context context, final String title,
			final String desc, final boolean isOwner, final String postId, final PostVO post) {
		// Only the owner sees a third row, so case 2 below can only be reached when isOwner is
		// true.
		String[] items = isOwner ? new String[]{"分享", "举报", "删除"} : new String[]{"分享", "举报"};
		DialogUtils.showListDialog(items, context, new ListDialogCallBack() {
			@Override
			public void okCallback(int which) {
				// Report and delete both send the same map, whose only entry is postId.
				Map<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("postId", postId);
				switch (which) {
				case 0:
					OnekeyShare oks = new OnekeyShare();
					oks.setTitle(title);
					oks.setText(desc);
					// The image is optional; without it the share carries only the title and text.
					if (image != null) {
						oks.setImagePath(image.getAbsolutePath());
					}
					oks.show(context);
					break;
				case 1:
					HttpUtils.post(UrlConstant.POST_REPORT, paramMap, context, CommonMessageCode.MESSAGE_COMMON_POST_REPORT, null);
					break;
				case 2:
					HttpUtils.post(UrlConstant.POST_DELETE, paramMap, context, null, post, CommonMessageCode.MESSAGE_COMMON_POST_DELETE, null);
					break;
				}
			}

			// Closing the menu without choosing a row does nothing.
			@Override
			public void cancelCallback() {
			}
		});
	}

	/**
	 * 把应用分享给好友
	 */
	public static void shareToFriends(Activity activity) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(activity.getString(R.string.app_name));
		oks.setText("最好玩的分享平台,最牛B的行家达人,最专业的资讯报道,开启“寻宝之旅”吧!" + APP_URL);
		// The image path comes from ImageUtils.getApppicPath for this activity.
		oks.setImagePath(ImageUtils.getApppicPath(activity));
		oks.setUrl(APP_URL);
		oks.show(activity);
	}
}
