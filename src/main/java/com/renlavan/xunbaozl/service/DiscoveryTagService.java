/*
 * Fetches three kinds of tag lists: discovery tags, the user's own tags and another user's tags.
 * All go through PageListResponseListener, so each list is cached under the caller's hashCode,
 * cleared on page 0 and extended on later pages. The first two post to fixed ids; the other-user
 * request posts to a uid the caller chooses.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

import java.util.List;
import java.util.Map;

public class DiscoveryTagService extends BaseService<TagDiscoveryVO> {

    private static final String URL_DISCOVERY_TAG = BASEURL + "tag/discovery";
    private static final String URL_MYLOCAL_TAG = BASEURL + "tag/list/mine";
    private static final String URL_OTHER_TAG = BASEURL + "tag/list/";

    public DiscoveryTagService() {

        type = new TypeToken<TagDiscoveryVO>() {
        }.getType();

        listType = new TypeToken<List<TagDiscoveryVO>>() {
        }.getType();
    }

    public void requestDiscoveryTag(int page, int hashCode, Map<String, Object> paramMap) {
        HttpUtils.post(URL_DISCOVERY_TAG, paramMap, new PageListResponseListener(page, hashCode, DISCOVER_TAG));
    }

    public void requestMyLocalTag(int page, int hashCode, Map<String, Object> paramMap) {
        HttpUtils.post(URL_MYLOCAL_TAG, paramMap, new PageListResponseListener(page, hashCode, MYLOCAL_TAG));
    }

    public void requestOtherTag(String userId, int page, int hashCode, Map<String, Object> paramMap, int uid) {
        // userId is joined directly onto tag/list/ as a path segment.
        HttpUtils.post(URL_OTHER_TAG + userId, paramMap, new PageListResponseListener(page, hashCode,uid));

    }
}
