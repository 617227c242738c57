/*
 * Queries and removes third-party account bindings for the current user over HTTP, and relays the
 * server replies to the activity's UI. setButtonImage posts the user id to the bind-status URL,
 * and unbind posts an account type to the unbind URL. Both read the current user id from
 * UserService when that service is found. Replies come back to OnSynCalled keyed by the codes in
 * uidArr. The unbind result is repackaged as a map, and the status bean is forwarded under a
 * separate UI code. The urls, uidArr and typeArr arrays line up by index: index 0 serves unbind
 * and index 1 serves the status query.
 */
package com.renlavan.xunbaozl.user.controller;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.bean.BindedAccountBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AccountBindController extends BaseController {
	private AccountBindActivity activity;
	private String token = "";
  private String sessionId = "";
  private String authtoken = "";
  /**
   * Last bind-status bean received; it is replaced on each MESSAGE_GET_BINDED_ACCOUNT reply.
   */
  BindedAccountBean bean = null;
  /**
   * The request methods pick these by index, so the order must stay in step with uidArr and
   * typeArr.
   */
  private String[] urls = {
    UrlConstant.ACCOUNT_UNBIND,
    UrlConstant.ACCOUNT_BIND_STATUS
  };

	public AccountBindController(AccountBindActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		// The first two codes tag outgoing requests and come back into OnSynCalled. The last two
		// are the codes posted to the UI: index 2 carries the status bean and index 3 the unbind
		// result.
		uidArr = new int[] {
				CommonMessageCode.MESSAGE_UNBIND,
				CommonMessageCode.MESSAGE_GET_BINDED_ACCOUNT,
				CommonMessageCode.MESSAGE_HAVE_BINDED,
				CommonMessageCode.MESSAGE_UNBIND_RESULT
				};
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// Boolean decodes the unbind reply and BindedAccountBean the status reply, matching uidArr
		// indices 0 and 1.
		typeArr = new Type[] {
					new TypeToken<Boolean>(){}.getType(),
					new TypeToken<BindedAccountBean>(){}.getType(),};
	}

	 /**
	  * Requests the bind status for the current user. If UserService is not found, the userId
	  * field keeps its previous value, which starts as null.
	  */
	 public void setButtonImage() {
	        UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
	        if (userService != null) {
	            userId = userService.getCurrentUserId();
	        }
	        Map<String, Object> httpParams = new HashMap<String, Object>();
	        httpParams.put("userId", userId);
	        HttpUtils.post(urls[1], httpParams, activity, uidArr[1], typeArr[1], false);
	  }
	 private Integer unBindresult;
  /**
   * The accountType is passed along with the request and read back from param.flag in OnSynCalled,
   * so the reply tells which account it concerns.
   */
  public void unbind(int accountType)
  {
    String currUserId = null;
    UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
    if (userService != null) 
    {
        currUserId = userService.getCurrentUserId();
    }
    Map<String, Object> res = new HashMap<String, Object>();
    Log.d("Account", "param:"+accountType+":"+currUserId);
    res.put("accountType", accountType);
    res.put("userId", currUserId);
    HttpUtils.post(urls[0], res, activity, null, accountType, uidArr[0], typeArr[0]);
  }
                              
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
				switch(ulID)
				{
					case CommonMessageCode.MESSAGE_UNBIND:
						Log.d("Account", "param:"+param.flag+":"+(Boolean)param.data);
						Integer accountType = (Integer)param.flag;
						// Maps the Boolean reply to 1 when true and 0 otherwise. For example, data
						// true with flag 2 posts {accountType=2, unBindresult=1} under uidArr[3].
						unBindresult = (Boolean)param.data ? 1 : 0;
						Map<String,Integer> result = new HashMap<String,Integer>();
		        result.put("accountType", accountType);
		        result.put("unBindresult", unBindresult);
		        uiHandler.postCallback(uidArr[3], new SyncParam(result));
					break;
					case CommonMessageCode.MESSAGE_GET_BINDED_ACCOUNT:
	          // Caches the decoded bean in the field and forwards it unchanged under
	          // MESSAGE_HAVE_BINDED.
	          bean = (BindedAccountBean)param.data;
	          Log.d("Account", bean.accoutBoundStatus.size()+":"+(bean==null)+bean.bindCount);
	          uiHandler.postCallback(uidArr[2], new SyncParam(bean));
					break;
					default:
						break;
				  }
		}
	int bindCount;
	/**
	 * Filled by setButtonImage and sent as the userId request parameter.
	 */
	String userId;
	
}
