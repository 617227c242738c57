/*
 * Loads a post's like information into modelMap under a caller key, and lets the UI change that
 * cached copy locally. addLikeInfo and removeLikeInfo change only the cached list, not the server.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.PostLikeMVO;

public class PostLikeMVOService extends BaseService<PostLikeMVO> {
    public static final String URL_POST_LIKE = BASEURL + "userinfo/postLike/";

    public PostLikeMVOService() {

        type = new TypeToken<PostLikeMVO>() {
        }.getType();
    }

    public void requestPostLike(int hashCode, String babyId,int uid) {
        // Sends no parameters; SaveModelResponseListener stores the parsed model for
        // getVOByHashCode and posts it to uid.
        HttpUtils.post(URL_POST_LIKE + babyId, null, new SaveModelResponseListener(hashCode,uid));
    }

    public void addLikeInfo(int hashCode, UserInfo userInfo) {
        PostLikeMVO postLikeMVO = getVOByHashCode(hashCode);
        if (postLikeMVO != null) {
            if(postLikeMVO.getList()!= null){
                // Inserted at index 0, so the newest liker comes first.
                postLikeMVO.getList().add(0, userInfo);
            }
        }
    }

    public void removeLikeInfo(int hashCode, UserInfo userInfo) {
        PostLikeMVO postLikeMVO = getVOByHashCode(hashCode);
        if (postLikeMVO != null) {
            if(postLikeMVO.getList()!= null){
                // List.remove(Object) matches by equals and drops only the first equal element;
                // nothing changes if no element is equal.
                postLikeMVO.getList().remove(userInfo);
            }
        }
    }
}
