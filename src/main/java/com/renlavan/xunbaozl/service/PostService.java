/*
 * Holds post lists for several screens. Home and post lists live in the base list store reached
 * through getListByHashCode, and share and like lists live in two SparseArrays keyed by an int
 * code. Network calls pass their page and key to listeners in the base class, and the add methods
 * then merge the results, clearing a list when the page index is 0. A share or like list must
 * first be created through getShareList or getLikeList before addMyLocalPost or addMyLocalLike can
 * fill it, and removeMylocalList drops both lists for a key.
 */
package com.renlavan.xunbaozl.service;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.PostVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostService extends BaseService<PostVO> {

	/**
	 * Keyed by the int code the screen passes in; each entry is created lazily by getShareList.
	 */
	private SparseArray<List<PostVO>> shareSparse;
	private SparseArray<List<PostVO>> likeSparse;
	
	public List<PostVO> getShareList(int hashcode)
	{
		List<PostVO> tempList = null;
		// The null check below covers both a missing key and a stored null, so the caller always
		// gets the list stored under the key.
		if(shareSparse.indexOfKey(hashcode) >= 0 )
		{
			tempList = shareSparse.get(hashcode);
		}
		if(tempList == null)
		{
			tempList = new ArrayList<PostVO>();
			shareSparse.put(hashcode, tempList);
		}
		return tempList;
	}
	
	public List<PostVO> getLikeList(int hashcode)
	{
		List<PostVO> tempList = null;
		if(likeSparse.indexOfKey(hashcode) >= 0)
		{
			tempList = likeSparse.get(hashcode);
		}
		if(tempList == null)
		{
			tempList = new ArrayList<PostVO>();
			likeSparse.put(hashcode, tempList);
		}
		return tempList;
	}
	
	/**
	 * After removal, the next getShareList or getLikeList call for this key starts with a new
	 * empty list.
	 */
	public void removeMylocalList(int page)
	{
		if(shareSparse.indexOfKey(page) >= 0)
		{
			shareSparse.remove(page);
		}
		if(likeSparse.indexOfKey(page) >= 0)
		{
			likeSparse.remove(page);
		}
	}
	
	public PostService()
	{
		type = new TypeToken<PostVO>(){}.getType();
		listType = new TypeToken<List<PostVO>>(){}.getType();
		shareSparse = new SparseArray<List<PostVO>>();
		likeSparse = new SparseArray<List<PostVO>>();
	}
	
	private static final String HOME_LIST = UrlConstant.HOME_LIST;
	public void requestHomeList(int currPage,int pageIndex,Map<String, Object> map)
	{
		HttpUtils.post(HOME_LIST,map,new PageListResponseListener(currPage,pageIndex,POST_HOME_LIST));
	}

	public static final String POST_DETAIL = UrlConstant.POST;
	public void requestPostDetail(int page,String postId,int uid)
	{
		HttpUtils.post(POST_DETAIL + postId, null, new SaveModelResponseListener(page, uid));
	}
	/**
	 * Only appends; unlike addPostList, this method never clears the list.
	 */
	public void addHomeList(int currentIndex,List<PostVO> list)
	{
		List<PostVO> mCurrentPostList = getListByHashCode(currentIndex);
		if(mCurrentPostList != null)
			mCurrentPostList.addAll(list);
	}
	public PostVO getPostVOById(int position , String postId)
	{
		List<PostVO> mCurrentPostList = getListByHashCode(position);
		if(mCurrentPostList != null)
		{
			for(PostVO post : mCurrentPostList)
			{
				if(post.getId().equals(postId))
				{
					return post;
				}
			}
		}
		return null;
	}
	public void deletePost(int position,PostVO bean)
	{
		List<PostVO> mCurrentPostList = getListByHashCode(position);
		if(mCurrentPostList != null && bean != null)
		{
			// List.remove(Object) drops only the first element that PostVO's equals matches with
			// bean.
			mCurrentPostList.remove(bean);
		}
	}
	public void addPostList(int currentIndex , int position,List<PostVO> list)
	{
		List<PostVO> mCurrentPostList = getListByHashCode(position);
		if(currentIndex == 0 && mCurrentPostList != null)
		{
			mCurrentPostList.clear();
		}
		if(mCurrentPostList != null && list != null)
		{
			mCurrentPostList.addAll(list);
		}
	}
	public void addMyLocalPost(int currentIndex,int position,List<PostVO> list)
	{
		// Uses get instead of getShareList, so nothing is added unless a list was already made for
		// this key.
		List<PostVO> shareList = shareSparse.get(position);
		if(currentIndex == 0 && shareList != null)
		{
			shareList.clear();
		}
		if(shareList != null && list != null)
		{
			shareList.addAll(list);
		}
	}
	public void addMyLocalLike(int currentIndex,int position,List<PostVO> list)
	{
		List<PostVO> likeList = likeSparse.get(position);
		if(currentIndex == 0 && likeList != null)
		{
			likeList.clear();
		}
		if(likeList != null && list != null)
		{
			likeList.addAll(list);
		}
	}
	
}
