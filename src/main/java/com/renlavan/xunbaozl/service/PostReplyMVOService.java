/*
 * Requests the reply list of one post by posting the caller's map to a path under the post-detail
 * URL, with a DefaultResponseListener tagged by the caller's id.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.PostReplyMVO;

import java.util.Map;

public class PostReplyMVOService extends BaseService<PostReplyMVO> {

	public PostReplyMVOService()
	{
		type = new TypeToken<PostReplyMVO>(){}.getType();
	}
	/**
	 * Builds on PostService.POST_DETAIL, so for postId 42 the request goes to POST_DETAIL +
	 * "replyList/42".
	 */
	public static final String URL_POST_REPLY = PostService.POST_DETAIL + "replyList/";
	public void requestPostReply(int page ,Map<String, Object> map , String postId ,int uid)
	{
		HttpUtils.post(URL_POST_REPLY + postId, map, new DefaultResponseListener(uid));
	}
}
