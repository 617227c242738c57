/*
 * Requests post lists by tag, by a user's own posts and by a user's likes, and posts each parsed
 * result to a uid without caching it. Only type is set, so BaseResponseListener delivers data only
 * when it starts with "{"; any other data reaches no callback.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.ListPostVO;

import java.util.Map;

public class ListPostService extends BaseService<ListPostVO> {

    private static final String URL_LIST_POST = BASEURL + "post/listByTag/";
    private static final String URL_MYLOCAL_POST = BASEURL + "post/list/";
    private static final String URL_MYLOCAL_LIKE = BASEURL + "post/list/like/";



    public ListPostService() {

        type = new TypeToken<ListPostVO>() {
        }.getType();
    }

    public void requestListPost(String tagId,  int hashCode, Map<String, Object> paramMap, int uid) {

        HttpUtils.post(URL_LIST_POST + tagId, paramMap, new DefaultResponseListener(uid));
    }

    /**
     * The own-user and other-user variants share a URL and differ only in the uid the result is
     * posted under, so screens can tell their responses apart.
     */
    public void requestMyLocalPost(String userId, Map<String, Object> paramMap) {

        HttpUtils.post(URL_MYLOCAL_POST + userId, paramMap, new DefaultResponseListener(MYLOCAL_POST));
    }

    public void requestMyLocalLike(String userId, Map<String, Object> paramMap) {

        HttpUtils.post(URL_MYLOCAL_LIKE + userId, paramMap, new DefaultResponseListener(MYLOCAL_LIKE));
    }
    public void requestOtherLike(String userId, Map<String, Object> paramMap,int likeUid) {
        HttpUtils.post(URL_MYLOCAL_LIKE + userId, paramMap, new DefaultResponseListener(likeUid));
    }

    public void requestOtherPost(String userId, Map<String, Object> paramMap, int shareUid) {

        HttpUtils.post(URL_MYLOCAL_POST + userId, paramMap, new DefaultResponseListener(shareUid));
    }
}
