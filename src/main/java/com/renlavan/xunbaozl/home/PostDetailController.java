/*
 * Drives a post detail screen. It registers four request ids of its own plus four shared message
 * codes. It requests the post, its likes and the first page of replies, then turns each sync
 * callback into a UI message posted through uiHandler. Every service call is keyed by this
 * controller's hashCode, so cached view objects belong to this instance and onDestroy drops them.
 * babyId holds the post id and should be set with setBabyId before requestAllData or
 * requestAddReply, otherwise the empty default is sent. Like toggles update the cached like list
 * before the UI is told.
 */
package com.renlavan.xunbaozl.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.LikeOp;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.DetailController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.PostLikeMVOService;
import com.renlavan.xunbaozl.service.PostReplyMVOService;
import com.renlavan.xunbaozl.service.PostReplyService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.IntUtils;
import com.renlavan.xunbaozl.vo.PostLikeMVO;
import com.renlavan.xunbaozl.vo.PostReplyMVO;
import com.renlavan.xunbaozl.vo.PostVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailController extends DetailController {
	
	/**
	 * Post id used by every request and by the reply-count update. It stays "" until setBabyId is
	 * called.
	 */
	private String babyId = "";

	private PostService postService = serviceLocator.getInstance(PostService.class);
	private PostLikeMVOService likeService = serviceLocator.getInstance(PostLikeMVOService.class);
	private PostReplyMVOService replyService = serviceLocator.getInstance(PostReplyMVOService.class);
	private PostReplyService reService = serviceLocator.getInstance(PostReplyService.class);
	
	/**
	 * Four ids taken from IntUtils.getNextInt. The default branch of OnSynCall compares ulID
	 * against each one to pick the UI message to post.
	 */
	private int postUid = IntUtils.getNextInt();
	private int postLikeUid = IntUtils.getNextInt();
	private int postReplyUid = IntUtils.getNextInt();
	private int replyAddUid = IntUtils.getNextInt();
	
	public PostDetailController(PostDetailActivity activity) {
		super(activity);
		// The last four codes are shared events rather than this controller's own requests. Focus
		// and like events are therefore checked against this post before acting, and a report
		// toast is shown only for this activity.
		uidArr = new int[] {postUid,postLikeUid,postReplyUid,replyAddUid
				,CommonMessageCode.MESSAGE_COMMON_POST_DELETE
				,CommonMessageCode.MESSAGE_COMMON_POST_REPORT
				,CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE
				,CommonMessageCode.MESSAGE_COMMON_FOCUS
				};
		registerAll(uidArr);
	}
	
	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// Replaces the array built by super.setTypeArr with four Gson types.
		typeArr = new Type[] {
			      new TypeToken<PostVO> () {}.getType()
				 ,new TypeToken<PostReplyMVO> () {}.getType()
				 ,new TypeToken<PostLikeMVO> () {}.getType()
				 ,new TypeToken<PostVO> () {}.getType()
			};
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_COMMON_FOCUS:
			// Without a source view there is no focus_id tag to read the user id from.
			if(param == null || param.fromView == null) {
				break;
			}
			String userId = param.fromView.getTag(R.string.focus_id).toString();
			PostVO vo = postService.getVOByHashCode(this.hashCode());
			// Forwards the focus event only when the focused user is the author of the post cached
			// for this controller.
			if(vo != null && userId.equals(vo.getUserId())) {
				uiHandler.postCallback(CommonMessageCode.UI_DETAIL_FOCUS, param);
			}
			break;
		case CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE:
			// 作为post详情调用的处理post的喜欢处理
			if(param != null && param.fromView != null) {
				String babyId = param.fromView.getTag(R.string.post_item_id).toString();
				PostVO shareBaby = null;
				if (postService != null) {
					shareBaby = postService.getVOByHashCode(this.hashCode());
				}
				// Toggle events can come from any post list. Comparing the view's post_item_id tag
				// with the cached post's id makes only this detail screen react.
				if(babyId != null && shareBaby != null && babyId.equals(shareBaby.getId())) {
					Button bt_like = (Button) param.fromView;
					Integer flag = (Integer) param.flag;
					LikeOp likeOp = (LikeOp) param.fromView.getTag(R.id.bt_like);
					// The count is read from the button text. For example, "12" with flag 0 gives
					// num 11 and a likeOp count of 11, and with flag 1 it gives 13.
					int num = Integer.parseInt(bt_like.getText().toString());
					
					// A flag of 0 is an unlike and 1 is a like. Any other value leaves num
					// unchanged, but the refresh below is still posted.
					switch (flag) {
					case 0:
						if (likeOp != null) {
							likeOp.setLiked(false);
							likeOp.setLikedUsersCount(num - 1);
						}
						num--;
						removeLikeData();
						break;
					case 1:
						if (likeOp != null) {
							likeOp.setLiked(true);
							likeOp.setLikedUsersCount(num + 1);
						}
						num++;
						addLikeData();
						break;
					default:
						break;
					}
					// Posts two messages. The first refreshes the like list; the second is the
					// toggle itself, carrying num in flag2 and this hashCode in flag.
					if (likeService != null) {
						PostLikeMVO babyLikeList = likeService.getVOByHashCode(this.hashCode());
						if(babyLikeList != null) {
							uiHandler.postCallback(CommonMessageCode.UI_DETAIL_POST_LIKE, new SyncParam(babyLikeList));
							syncParam.flag = this.hashCode();
							syncParam.flag2 = num;
							syncParam.data = babyLikeList;
							syncParam.fromView = param.fromView;
							uiHandler.postCallback(CommonMessageCode.UI_DETAIL_LIKE_TOGGLE, syncParam);
						}
					}
				}
			}
			break;
		case CommonMessageCode.MESSAGE_COMMON_POST_DELETE:
			// 展示个人信息
			Bundle bundle = new Bundle();
			// Returns to MainActivity on the home fragment and asks it to refresh.
			bundle.putInt("fragId", Constant.FRAGMENT_HOME);
			bundle.putBoolean("refresh", true);
			toOtherActivity(MainActivity.class, bundle);
			break;
		case CommonMessageCode.MESSAGE_COMMON_POST_REPORT:
			// Only the activity that sent the report shows the toast.
			if (param.fromContext == activity) {
				Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			// Data responses: the payload is tagged with this hashCode and posted under the UI
			// code that matches the request id.
			syncParam.data = param.data;
			syncParam.flag = this.hashCode();
			if(ulID == postUid) {
				uiHandler.postCallback(CommonMessageCode.UI_DETAIL_POST, syncParam);
			}
			if(ulID == postReplyUid) {
				uiHandler.postCallback(CommonMessageCode.UI_DETAIL_POST_REPLY, syncParam);
			}
			if(ulID == postLikeUid) {
				uiHandler.postCallback(CommonMessageCode.UI_DETAIL_POST_LIKE, syncParam);
			}
			if(ulID == replyAddUid) {
				uiHandler.postCallback(CommonMessageCode.UI_DETAIL_REPLY_ADD, syncParam);
				// 更新首页该帖的评论数
				SyncParam replyParam = new SyncParam(param.data);
				replyParam.flag = babyId;
				uiHandler.postCallback(CommonMessageCode.MESSAGE_COMMON_REPLY_ADD, replyParam);
			}
			break;
		}
		
	}
	
	/**
	 * Appends the current user, with id and avatar only, to the like list cached under this
	 * hashCode. It expects getCurrentUser to return a user.
	 */
	public void addLikeData() {
		UserInfo userInfo = null;
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (userService != null) {
			userInfo = userService.getCurrentUser();
		}
		UserInfo like = new UserInfo();
		like.setId(userInfo.getId());
		like.setAvatarUrl(userInfo.getAvatarUrl());
		if (likeService != null) {
			likeService.addLikeInfo(this.hashCode(), like);
		}
	}

	/**
	 * Searches the cached like list for the current user's id and removes the first match. Nothing
	 * is removed when no list is cached or the user is not in it.
	 */
	public void removeLikeData() {
		UserInfo userInfo = null;
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (userService != null) {
			userInfo = userService.getCurrentUser();
		}
		
		UserInfo likebean = null;
		PostLikeMVO likeMVO = null;
		if (likeService != null) {
			likeMVO = likeService.getVOByHashCode(this.hashCode());
			if(likeMVO != null) {
				List<UserInfo> userInfoList = likeMVO.getList();
				for (UserInfo like : userInfoList) {
					if(like.getId().equals(userInfo.getId())) {
						likebean = like;
						break;
					}
				}
			}
			if(likebean != null) {
				likeService.removeLikeInfo(this.hashCode(), likebean);
			}
		}
	}

	@Override
	public void requestAllData() {
		if (postService != null) {
			postService.requestPostDetail(hashCode(), babyId, postUid);
		}
		if (likeService != null) {
			likeService.requestPostLike(hashCode(), babyId, postLikeUid);
		}
		if (replyService != null) {
			Map<String,Object> paramMap = new HashMap<String,Object>();
			paramMap.put("page", 0);
			paramMap.put("size", Constant.COMMONET_MAX_COUNT);
			replyService.requestPostReply(hashCode(), paramMap, babyId, postReplyUid);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(postService != null) {
			postService.removeVOByHashCode(this.hashCode());
		}
		if(likeService != null) {
			likeService.removeVOByHashCode(this.hashCode());
		}
		if(replyService != null) {
			replyService.removeVOByHashCode(this.hashCode());
		}
		if(reService != null) {
			reService.removeVOByHashCode(this.hashCode());
		}
	}
	
	/**
	 * Sends the reply JSON with the post id. The response arrives on replyAddUid, which posts
	 * UI_DETAIL_REPLY_ADD and the home reply-count message.
	 */
	public void requestAddReply(String jsonContent) {
		if (reService != null) {
			Map<String,Object> paramMap = new HashMap<String,Object>();
			paramMap.put("jsonContent", jsonContent);
			paramMap.put("postId", babyId);
			reService.requestPostReply(this.hashCode(), paramMap, replyAddUid);
		}
		
	}

	 
}
