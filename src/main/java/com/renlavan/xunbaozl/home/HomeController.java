/*
 * Feeds the home post list. Posts live in PostService under this controller's hashCode, so each
 * controller instance has its own list: getDataList reads it and onDestroy removes it. requestData
 * asks the service for a page. OnSynCall handles the page reply, as well as like, delete, report
 * and reply-add messages, then posts UI_HOME_LIST so the fragment repaints.
 */
package com.renlavan.xunbaozl.home;

import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.fragment.SingleListFragment;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.vo.PostVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeController extends SingleListController {

	private PostService postService = serviceLocator.getInstance(PostService.class);
	public HomeController(SingleListFragment fragment) {
		// The fragment must already be attached, because getActivity supplies the activity that
		// the base controller receives.
		super((BaseActivity)fragment.getActivity());
	}
	
	@Override
	public void setUidArr() {
		super.setUidArr();
		// Holds the service reply id for the home list plus the shared messages this controller
		// reacts to.
		uidArr = new int[] { BaseService.POST_HOME_LIST, CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE,
				CommonMessageCode.MESSAGE_COMMON_POST_DELETE,  CommonMessageCode.MESSAGE_COMMON_POST_REPORT,
				CommonMessageCode.MESSAGE_COMMON_REPLY_ADD
		};
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[] { new TypeToken<List<PostVO>>(){}.getType()};
	}

	@Override
	public void requestData(int page) {
		super.requestData(page);
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		
		PostService postService = serviceLocator.getInstance(PostService.class);
		if(postService!=null){
			// hashCode is the key under which the service stores this controller's pages.
			postService.requestHomeList(page, hashCode(), paramMap);
		}
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		switch (ulID) {
		case BaseService.POST_HOME_LIST:
			List<PostVO> tempPostList = (List<PostVO>) param.data;
			// An empty page after the first one marks the end: with mPage 2 and 0 posts, isLast is
			// true; an empty first page, where mPage is 0, is not treated as the end.
			if (tempPostList != null && tempPostList.size() ==0 && mPage !=0 ) {
				syncParam.isLast = true;
			}
			uiHandler.postCallback(CommonMessageCode.UI_HOME_LIST, syncParam);
			break;
		case CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE:
			if(param.flag!=null){
				PostVO postlist = null;
				if(postService!=null){
					// The post id is read from the clicked view's post_item_id tag.
					String id = param.fromView.getTag(R.string.post_item_id).toString();
					postlist = postService.getPostVOById(hashCode(), id);
				}
				
				Integer flag = (Integer) param.flag;
				if(postlist!= null){
					postlist.setLiked(flag == 1);
					int likeCount = postlist.getLikedUsersCount();
					// A flag of 1 adds a like and any other value removes one: 5 likes become 6 on
					// flag 1 and 4 on flag 0.
					int flagCount =  flag == 1 ? 1: -1;
					likeCount +=  flagCount;
					postlist.setLikedUsersCount(likeCount);
					uiHandler.postCallback(CommonMessageCode.UI_HOME_LIST, new SyncParam(postlist));
				}
			}
			break;
		case CommonMessageCode.MESSAGE_COMMON_POST_DELETE:
			// For delete, the flag carries the PostVO itself rather than an id.
			PostVO deletePostBean = (PostVO)param.flag;
			if(postService!=null){
				postService.deletePost(hashCode(), deletePostBean);
			}
			
			uiHandler.postCallback(CommonMessageCode.UI_HOME_LIST, null);
			break;
		case CommonMessageCode.MESSAGE_COMMON_POST_REPORT:
			// Other screens receive the same report message, so the toast is shown only when the
			// report came from this controller's activity.
			if (param.fromContext == activity) {
				Toast.makeText(param.fromContext, "举报成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case CommonMessageCode.MESSAGE_COMMON_REPLY_ADD:	
			if(param.flag != null){
				PostVO p = null;
				if(postService!=null){
					// The flag holds the post id, which PostCommentController sends as the flag
					// after a reply succeeds; the post's reply count then rises by one.
					p = postService.getPostVOById(hashCode(), param.flag.toString());
				}
				if(p != null){
					p.setCommented(true);
					int commentCount =  p.getReplyCount();
					commentCount +=  1;
					p.setReplyCount(commentCount);
					uiHandler.postCallback(CommonMessageCode.UI_HOME_LIST, null);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public List<?> getDataList() {
		return postService!=null?postService.getListByHashCode(hashCode()):null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(postService!=null){
			postService.removeListByHashCode(hashCode());
		}
	}
}
