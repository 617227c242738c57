/*
 * Loads three discovery lists for a MultiListFragment: tags, users and shared posts, at option
 * indices 0, 1 and 2. requestData sends a paged request to the matching service, keyed by this
 * controller's hashCode. The services keep the resulting lists under that key, getDataList reads
 * them back with the same key, and onDestroy removes them. When results arrive, OnSynCall decides
 * whether the last page was reached and posts a UI code to the fragment, which then redraws that
 * list. Collect and focus replies set the favorited or interested flag on the matching cached item
 * in place.
 */
package com.renlavan.xunbaozl.discovery;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.fragment.MultiListFragment;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.DiscoveryPostService;
import com.renlavan.xunbaozl.service.DiscoveryTagService;
import com.renlavan.xunbaozl.service.DiscoveryUserService;
import com.renlavan.xunbaozl.vo.DiscoveryPostVO;
import com.renlavan.xunbaozl.vo.DiscoveryUserInfoVO;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现标签Controller层
 *
 */
public class DiscoveryController extends MultiListController {

    private MultiListFragment fragment = null;

    private DiscoveryUserService dUserService;
    private DiscoveryTagService tagService;
    private DiscoveryPostService dPostService;

    public DiscoveryController(MultiListFragment fragment) {
        super((BaseActivity) fragment.getActivity());
        this.fragment = fragment;

        // Services are looked up once here, and each later use checks for null; a missing service
        // means its tab requests nothing and its list is null.
        tagService = serviceLocator.getInstance(DiscoveryTagService.class);
        dUserService = serviceLocator.getInstance(DiscoveryUserService.class);
        dPostService = serviceLocator.getInstance(DiscoveryPostService.class);

        // 标签、用户、分享列表结果及关注、收藏状态回调
        int[] mCallbackCode = {
                BaseService.DISCOVER_TAG,
                BaseService.DISCOVER_USER,
                BaseService.DISCOVER_POST,
                3007,
                3006
        };
        registerAll(mCallbackCode);
    }

    @Override
    public void setTypeArr() {
        super.setTypeArr();
        // Array positions must match the option indices (0 tags, 1 users, 2 posts), the same order
        // requestData and getDataList use.
        typeArr = new Type[]{
                new TypeToken<List<TagDiscoveryVO>>() {
                }.getType(),//0
                new TypeToken<List<DiscoveryUserInfoVO>>() {
                }.getType(),//1
                new TypeToken<List<DiscoveryPostVO>>() {
                }.getType(),//2
        };

    }

    @Override
    public void OnSynCall(int ulID, SyncParam param) {
        super.OnSynCall(ulID, param);
        // A fresh SyncParam is posted to the UI, so only isLast is passed on, not the received
        // data.
        SyncParam syncParam = new SyncParam();
        switch (ulID) {
            case BaseService.DISCOVER_POST:
                List<DiscoveryPostVO> tempPostDataList = (List<DiscoveryPostVO>) param.data;
                // An empty page ends the list only after the first page: page 0 returning nothing
                // leaves isLast false, while page 3 of posts returning nothing sets it.
                if (tempPostDataList.size() == 0 && getPage(2) != 0) {
                    syncParam.isLast = true;
                }
                uiHandler.postCallback(CommonMessageCode.UI_DISCOVERY_SHARE, syncParam);
                break;
            case BaseService.DISCOVER_TAG:
                List<TagDiscoveryVO> tempTagDiscoveryList = (List<TagDiscoveryVO>) param.data;
                if (tempTagDiscoveryList.size() == 0 && getPage(0) != 0) {
                    syncParam.isLast = true;
                }
                uiHandler.postCallback(CommonMessageCode.UI_DISCOVERY_TAG, syncParam);

                break;
            case BaseService.DISCOVER_USER:
                List<DiscoveryUserInfoVO> tempUserDiscoveryList = (List<DiscoveryUserInfoVO>) param.data;
                if (tempUserDiscoveryList.size() == 0 && getPage(1) != 0) {
                    syncParam.isLast = true;
                }
                uiHandler.postCallback(CommonMessageCode.UI_DISCOVERY_USER, syncParam);
                break;

            case CommonMessageCode.MESSAGE_COMMON_COLLECT:
                if (param.flag != null) {
                    // The tag id is read from the clicked view's collect_id tag and matched
                    // against the cached tag list; a flag of 1 means favorited, and any other
                    // value means not favorited.
                    TagDiscoveryVO tagBean = getTagBean(param.fromView.getTag(R.string.collect_id).toString());
                    Integer flag = (Integer) param.flag;
                    if (tagBean != null) {
                        tagBean.getTagVO().setFavorited(flag == 1);
                        // The UI code is posted with a null SyncParam, so the fragment only
                        // redraws the tag list.
                        uiHandler.postCallback(CommonMessageCode.UI_DISCOVERY_TAG,null);

                    }
                }
                break;
            case CommonMessageCode.MESSAGE_COMMON_FOCUS:
                if (param.flag != null) {
                    // This works like the collect case, but the id comes from the focus_id tag and
                    // sets the user's interested flag in the user list.
                    DiscoveryUserInfoVO userBean = getUserBean(param.fromView.getTag(R.string.focus_id).toString());
                    Integer flag = (Integer) param.flag;
                    if (userBean != null) {
                        userBean.setInterested(flag == 1);
                        uiHandler.postCallback(CommonMessageCode.UI_DISCOVERY_USER,null);

                    }
                }
                break;
        }

    }
    public TagDiscoveryVO getTagBean(String id){
        // Searches the option 0 list by tag id and returns the first match, or null if none
        // matches.
        TagDiscoveryVO tagbean=null;
        List<TagDiscoveryVO> data= (List<TagDiscoveryVO>) getDataList(0);
        for(TagDiscoveryVO s:data){
            if(id.equals(s.getTagVO().getId())){
                tagbean=s;
                break;
            }
        }
        return tagbean;
    }
    public DiscoveryUserInfoVO getUserBean(String id){
        DiscoveryUserInfoVO bean=null;
        // Searches the option 1 list by user id and returns the first match, or null if none
        // matches.
        List<DiscoveryUserInfoVO> data= (List<DiscoveryUserInfoVO>) getDataList(1);
        for(DiscoveryUserInfoVO s:data){
            if(s.getId().equals(id)){
                bean=s;
                break;
            }
        }
        return bean;
    }
    @Override
    public void requestData(int page, int optionIndex) {
        super.requestData(page, optionIndex);
        // Every request carries page and PAGESIZE, and hashCode() tags the request so the results
        // land in this controller's list.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", PAGESIZE);
        switch (optionIndex) {
            case 0:
                if (tagService != null) {
                    tagService.requestDiscoveryTag(page, hashCode(), param);
                }
                break;
            case 1:
                if (dUserService != null) {
                    dUserService.requestDiscoveryUser(page, hashCode(), param);
                }
                break;
            case 2:
                if (dPostService != null) {
                    dPostService.requestDiscoveryPost(page, hashCode(), param);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public List<?> getDataList(int optionIndex) {
        // Returns null when the service for the index is missing; indices outside 0 to 2 are
        // handed to the parent.
        List<?> dl = null;
        switch (optionIndex) {
            case 0:
                if (tagService != null) {
                    dl = tagService.getListByHashCode(this.hashCode());
                }
                break;
            case 1:
                if (dUserService != null) {
                    dl = dUserService.getListByHashCode(this.hashCode());
                }
                break;
            case 2:
                if (dPostService != null) {
                    dl = dPostService.getListByHashCode(this.hashCode());
                }
                break;
            default:
                dl = super.getDataList(optionIndex);
                break;
        }
        return dl;
    }

    @Override
    public void onDestroy() {
        // Drops the lists each service holds under this controller's hashCode, so they are not
        // kept after this controller is destroyed.
        super.onDestroy();
        if (tagService != null) {
            tagService.removeListByHashCode(this.hashCode());
        }
        if (dUserService != null) {
            dUserService.removeListByHashCode(this.hashCode());
        }
        if (dPostService != null) {
            dPostService.removeListByHashCode(this.hashCode());
        }
    }

}
