/*
 * Requests pages of discovery posts and caches them under the caller's key. The page-aware
 * listener empties the cached list on page 0, appends later pages and posts each page's items to
 * DISCOVER_POST.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.DiscoveryPostVO;

import java.util.List;
import java.util.Map;

public class DiscoveryPostService extends BaseService<DiscoveryPostVO> {

    private static final String URL_DISCOVERY_POST = BASEURL + "post/discovery";

    public DiscoveryPostService() {
        type = new TypeToken<DiscoveryPostVO>() {
        }.getType();

        listType = new TypeToken<List<DiscoveryPostVO>>() {
        }.getType();
    }

    public void requestDiscoveryPost(int page, int hashCode, Map<String, Object> paramMap) {
        HttpUtils.post(URL_DISCOVERY_POST, paramMap, new PageListResponseListener(page,hashCode,DISCOVER_POST));
    }
}
