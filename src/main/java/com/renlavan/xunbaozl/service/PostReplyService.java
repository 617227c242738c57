/*
 * Posts new replies and keeps per-screen reply lists in the base service's list store.
 * requestPostReply sends a reply with a SaveModelResponseListener keyed by page and handler code.
 * addReply puts one reply at the head of a list, and addReplyList fills a list page by page.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.PostReplyVO;

import java.util.List;
import java.util.Map;

public class PostReplyService extends BaseService<PostReplyVO> {

	private static final String REPLAY_ADD = UrlConstant.BASEURL + "postReply/add";
	/**
	 * Both Gson types are set so the base class can parse either one reply or a list of them.
	 */
	public PostReplyService()
	{
		type = new TypeToken<PostReplyVO>(){}.getType();
		listType = new TypeToken<List<PostReplyVO>>(){}.getType();
	}
	public void requestPostReply(int page,Map<String, Object> map,int handlerCode)
	{
		HttpUtils.post(REPLAY_ADD, map, new SaveModelResponseListener(page,handlerCode));
	}
	/**
	 * 发表评论
	 * */
	public void addReply(int page,PostReplyVO bean)
	{
		List<PostReplyVO> mCurrentReplyList = getListByHashCode(page);
		if(mCurrentReplyList != null)
		{
			// Index 0 shows the new reply first; nothing happens if no list exists for that key.
			mCurrentReplyList.add(0,bean);
		}
	}
	public void addReplyList(int page,int position,List<PostReplyVO> tempReplyList)
	{
		List<PostReplyVO> mCurrentReplyList = getListByHashCode(position);
		// Page 0 means a fresh load, so the old list is emptied before the new replies are
		// appended; later pages only append.
		if(page == 0 && mCurrentReplyList != null)
		{
			mCurrentReplyList .clear();
		}
		if(mCurrentReplyList != null && tempReplyList != null)
		{
			mCurrentReplyList.addAll(tempReplyList);
		}
	}
}
