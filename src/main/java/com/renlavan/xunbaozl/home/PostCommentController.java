/*
 * Loads and adds replies for one post. Two ids from IntUtils are registered in the constructor, so
 * paged list replies from PostReplyMVOService and post results from PostReplyService come back
 * separately through OnSynCall. Reply lists are kept in PostReplyService under this controller's
 * hashCode. total holds the count: each page reply sets it and each posted reply raises it by one.
 */
package com.renlavan.xunbaozl.home;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.service.PostReplyMVOService;
import com.renlavan.xunbaozl.service.PostReplyService;
import com.renlavan.xunbaozl.utils.IntUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.vo.PostReplyMVO;
import com.renlavan.xunbaozl.vo.PostReplyVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCommentController extends SingleListController {
	private PostReplyService replyService = serviceLocator.getInstance(PostReplyService.class);
	private PostReplyMVOService replyMVOService = serviceLocator.getInstance(PostReplyMVOService.class);
	public String babyId;
	private int total;// 评论条数
	/**
	 * OnSynCall tells the two reply kinds apart by comparing ulID with these ids.
	 */
	private int replyUid = IntUtils.getNextInt();
	private int replyMVOUid = IntUtils.getNextInt();
	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}
	
	public PostCommentController(PostCommentActivity activity) {
		super(activity);
		//注册
		registerAll(new int[]{
				replyUid,
				replyMVOUid,
		});
	}
	
	/**
	 * 获取评论数据
	 */
	@Override
	public void requestData(int page) {
		super.requestData(page);
		//分页请求参数
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		// With a null or empty babyId no request is made and the list stays as it is.
		if (!StringUtils.isEmpty(babyId)) {
			replyMVOService.requestPostReply(hashCode(),paramMap,babyId,replyMVOUid);
		}
		
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		if(ulID == replyMVOUid){
			PostReplyMVO tempCommentList = (PostReplyMVO)param.data;
			if(tempCommentList!=null && replyService!=null){
				// The page's replies are stored under mPage and this controller's hashCode.
				replyService.addReplyList(mPage,hashCode(),tempCommentList.getList());
			}
			if(tempCommentList!=null){
				total = tempCommentList.getTotal();
				syncParam.data = total;
				// Same end rule as the home list: an empty page with mPage above 0 sets isLast.
				if (tempCommentList.getList().size() ==0 && mPage !=0 ) {
					syncParam.isLast = true;
				}
			}
			uiHandler.postCallback(CommonMessageCode.UI_COMMENT_POST_REPLY, syncParam);
		}else if(ulID==replyUid){//提交评论返回
			PostReplyVO comment = (PostReplyVO) param.data;
			if(replyService!=null){
				replyService.addReply(hashCode(),comment);
			}
			
			// Raises the count without reloading: a total of 12 becomes 13 after a successful
			// post.
			total++;
			
			uiHandler.postCallback(CommonMessageCode.UI_COMMENT_POST_REPLY, new SyncParam(total));
			//评论成功，更新原寻宝列表评论条数
			if(babyId != null){
				// The post id goes out as the flag so HomeController can find the post and raise
				// its reply count.
				syncParam.flag = babyId;
				syncParam.data = param.data;	
				uiHandler.postCallback(CommonMessageCode.MESSAGE_COMMON_REPLY_ADD, syncParam);	
			}		
		}
	}


	@Override
	public List<?> getDataList() {
		return replyService!=null?replyService.getListByHashCode(hashCode()): null;
	}
	
	/**
	 * Sends the plain text under the content key, with the same reply id as requestAddReply, so
	 * the result is handled the same way.
	 */
	public void addComment(String comment){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("content", comment);
		paramMap.put("postId", babyId);
		if(replyService!=null){
			replyService.requestPostReply(hashCode(), paramMap, replyUid);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(replyService!=null){
			replyService.removeListByHashCode(hashCode());
		}
	}

	/**
	 * 评论内容
	 * @param jsonContent
	 */
	public void requestAddReply(String jsonContent) {
		if(replyService!=null){
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("jsonContent", jsonContent);
			paramMap.put("postId", babyId);
			replyService.requestPostReply(hashCode(), paramMap, replyUid);
		}
		
	}
}
