package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.service.SimpleUserService;
import com.renlavan.xunbaozl.vo.UserVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论时可@的列表
 */
public class AtUserController extends SingleListController {
	private SimpleUserService service = serviceLocator.getInstance(SimpleUserService.class);

	public AtUserController(BaseActivity activity) {
		super(activity);
		registerAll(new int[]{1048576});
	}

	@Override
	public void requestData(int page) {
		super.requestData(page);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		if (service != null) {
			service.requestRemindUsers(page, hashCode(), paramMap);
		}
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		if (ulID == 1048576) {
			SyncParam syncParam = new SyncParam();
			List<?> tempList = (List<?>) param.data;
			if (tempList != null && tempList.size() == 0 && mPage != 0) {
				syncParam.isLast = true;
			}
			uiHandler.postCallback(2501, syncParam);
		}
	}

	@Override
	public List<UserVo> getDataList() {
		return service != null ? service.getListByHashCode(hashCode()) : null;
	}

	public UserVo getModel(int position) {
		List<UserVo> list = getDataList();
		return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (service != null) {
			service.removeListByHashCode(hashCode());
		}
	}
}
