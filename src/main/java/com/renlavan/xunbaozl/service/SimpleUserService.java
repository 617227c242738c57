/*
 * Requests remind users by posting the map to loadRemindUsers with a PageListResponseListener
 * carrying page index, list position and the LOAD_REMINDUSER code. The constructor sets the Gson
 * types for one UserVo or a list.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.UserVo;

import java.util.List;
import java.util.Map;

public class SimpleUserService extends BaseService<UserVo> {
	public SimpleUserService()
	{
		type = new TypeToken<UserVo>(){}.getType();
		listType = new TypeToken<List<UserVo>>(){}.getType();
	}
	private static final String URL_LOAD_REMINDUSER = UrlConstant.BASEURL + "/loadRemindUsers";
	public void requestRemindUsers(int currentIndex, int position,
			Map<String, Object> map) {
		HttpUtils.post(URL_LOAD_REMINDUSER, map, new PageListResponseListener(currentIndex, position, LOAD_REMINDUSER));
	}
	
}
