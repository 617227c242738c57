/*
 * Drives the tag detail screen: it requests the tag's info, a paged list of its posts (option 0)
 * and a paged list of its users (option 1), and forwards each result to the UI as a uiHandler
 * code. Each of the three requests carries its own uid from IntUtils.getNextInt, and OnSynCall's
 * default branch tells the responses apart by comparing ulID with these uids. Collect and focus
 * events arrive on shared message codes instead. The lists are stored in PostService and
 * UserService under this controller's hashCode; getDataList reads them and onDestroy removes them.
 */
package com.renlavan.xunbaozl.controller;

import android.app.Fragment;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.ListPostService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.service.TagDetailService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.IntUtils;
import com.renlavan.xunbaozl.vo.ListPostVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：标签详情界面控制器
 */
public class TagDetailController extends MultiListController {
    public int[] count = new int[2];
    private String tagId;
	/**
	 * Paging parameters built by the last requestData call; null until one runs, and
	 * requestTagInfo passes along whatever value is here.
	 */
	private Map<String,Object> paramMap = null;
    HashMap<Integer,Fragment> mapFragment = null;
    private TagDetailService tagService;
    private UserService userService;
    private PostService postService;
    private ListPostService listPostService;
    private int tagUid;
    private int postListUid;
    private int userListUid;
    public TagDetailController(TagDetailActivity activity) {
        super(activity);
        tagService = serviceLocator.getInstance(TagDetailService.class);
        userService = serviceLocator.getInstance(UserService.class);
        postService = serviceLocator.getInstance(PostService.class);
        listPostService = serviceLocator.getInstance(ListPostService.class);
        tagUid = IntUtils.getNextInt();
        postListUid = IntUtils.getNextInt();
        userListUid = IntUtils.getNextInt();
        // The three uids are registered with the two shared codes so that all five reach
        // OnSynCall.
        registerAll(new int[]{postListUid,userListUid,tagUid,CommonMessageCode.MESSAGE_COMMON_COLLECT,CommonMessageCode.MESSAGE_COMMON_FOCUS});
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void requestTagInfo(String tagId) {
        if(tagService != null) {
            // hashCode() is the same key that getDataList, getUserInfo and onDestroy use to reach
            // this controller's data in the services.
            tagService.requestTag(tagId, hashCode(), paramMap, tagUid);
        }
    }

    @Override
    public void OnSynCall(int ulID, SyncParam param) {
        super.OnSynCall(ulID, param);
        SyncParam syncParam = new SyncParam();
        switch (ulID) {
            case CommonMessageCode.MESSAGE_COMMON_COLLECT:
                // The collect result is passed to the UI unchanged, not wrapped in syncParam.
                uiHandler.postCallback(CommonMessageCode.UI_TAGDETAIL_COLLECT, param);
                // 收藏数随之更新
                requestTagInfo(tagId);
                break;
            case CommonMessageCode.MESSAGE_COMMON_FOCUS:
                if (param.flag != null) {
                    syncParam.flag = hashCode();
                    // The tapped view holds the user id under R.string.focus_id. A flag of 1 marks
                    // that user as interested, and any other value clears it. The user list is
                    // refreshed only when that id is found in the cached list.
                    UserInfo userInfo = getUserInfo(param.fromView.getTag(R.string.focus_id).toString());
                    Integer flag = (Integer) param.flag;
                    if(userInfo != null) {
                        userInfo.setInterested(flag == 1);
                        uiHandler.postCallback(CommonMessageCode.UI_TAGDETAIL_USERINFO, syncParam);
                    }
                }
                break;
            default:
                syncParam.flag = hashCode();

                // A post page is appended to PostService under the current mPage. An empty page
                // marks the end only when getPage(0) is not 0: an empty third page sets isLast,
                // but an empty first page at 0 does not. flag2 carries the total post count.
                if(postListUid == ulID) {
                    ListPostVO shareData = (ListPostVO)param.data;
                    if(shareData != null && postService != null) {
                        postService.addPostList(mPage, hashCode(), shareData.getList());
                    }
                    if(shareData != null && shareData.getList() != null && shareData.getList().size() == 0 && getPage(0) != 0) {
                        syncParam.isLast = true;
                    }
                    if(shareData != null) {
                        syncParam.flag2 = shareData.getTotal();
                    }
                    uiHandler.postCallback(CommonMessageCode.UI_TAGDETAIL_POST, syncParam);
                } else if(userListUid == ulID) {
                    List<UserInfo> tempFocusList = (List<UserInfo>) param.data;
                    // Same end-of-list rule as for posts, using getPage(1); this branch only
                    // signals the UI and stores nothing here.
                    if(tempFocusList != null && tempFocusList.size() == 0 && getPage(1) != 0) {
                        syncParam.isLast = true;
                    }
                    uiHandler.postCallback(CommonMessageCode.UI_TAGDETAIL_USERINFO, syncParam);
                } else if(tagUid == ulID) {
                    // The tag info is handed to the UI as is and is not cached by this controller.
                    syncParam.data = param.data;
                    uiHandler.postCallback(CommonMessageCode.UI_TAGDETAIL_DETAIL, syncParam);
                }
                break;
        }
    }

    /**
     * Linear search of the user list cached under this controller's hashCode; returns null when
     * the service, the list or a matching id is missing.
     */
    public UserInfo getUserInfo(String id) {
        List<UserInfo> collectList;
        if (userService != null) {
            collectList = userService.getListByHashCode(hashCode());
            if(collectList != null) {
                Iterator<UserInfo> iterator = collectList.iterator();
                while (iterator.hasNext()) {
                    UserInfo bean = iterator.next();
                    if (bean.getId().equals(id)) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public List<?> getDataList(int optionIndex) {
        List<?> list = null;
        switch (optionIndex) {
            case 0:
                if(postService != null) {
                    list = postService.getListByHashCode(hashCode());
                }
                break;
            case 1:
                if(userService != null)
                list = userService.getListByHashCode(hashCode());
                break;
            default:
                list = super.getDataList(optionIndex);
        }
        return list;
    }

    @Override
    public void requestData(int page, int optionIndex) {
        super.requestData(page, optionIndex);
        // A new map is built for each request with the page and PAGESIZE; the user request also
        // receives the page as a separate argument.
        paramMap = new HashMap<String, Object>();
        paramMap.put("page", page);
        paramMap.put("size", PAGESIZE);
        switch (optionIndex) {
            case 0:
                if(listPostService != null) {
                    listPostService.requestListPost(tagId, hashCode(), paramMap, postListUid);
                }
                break;
            case 1:
                if(userService != null) {
                    userService.requestUserListByTag(tagId, page, hashCode(), paramMap, userListUid);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removing both lists stored under this controller's hashCode frees the cached posts and
        // users when the screen is destroyed.
        super.onDestroy();
        if(postService != null) {
            postService.removeListByHashCode(hashCode());
        }
        if(userService != null) {
            userService.removeListByHashCode(hashCode());
        }
    }
}
