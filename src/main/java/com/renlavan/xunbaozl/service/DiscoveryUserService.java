/*
 * Requests pages of discovery users. PageListResponseListener caches each page under the caller's
 * hashCode, empties the list on page 0 and posts the page's items to DISCOVER_USER. Both types are
 * set because the base listener chooses one from the data's first character.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.DiscoveryUserInfoVO;

import java.util.List;
import java.util.Map;

public class DiscoveryUserService extends BaseService<DiscoveryUserInfoVO> {

    private static final String URL_DISCOVERY_USER = BASEURL + "userinfo/discovery";

    public DiscoveryUserService() {

        type = new TypeToken<DiscoveryUserInfoVO>() {
        }.getType();

        listType = new TypeToken<List<DiscoveryUserInfoVO>>() {
        }.getType();

    }

    public void requestDiscoveryUser(int page, int hashCode, Map<String, Object> paramMap) {
        HttpUtils.post(URL_DISCOVERY_USER, paramMap, new PageListResponseListener(page,hashCode,DISCOVER_USER));
    }
}
