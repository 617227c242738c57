/*
 * Resets the current user's password in two steps. getPhoneandPassword requests the account's
 * binding status. Its reply sets type from the phone entry and tells the UI through uidArr[1].
 * resetPassword then builds its request from type and the stored phone, and the reply's UserInfo
 * is forwarded through uidArr[3].
 */
package com.renlavan.xunbaozl.controller;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.BindStatusBean;
import com.renlavan.xunbaozl.bean.BindedAccountBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResetPasswordController extends BaseController {
   /**
    * Values for type, taken from the phone binding; type starts at -1 until the status reply
    * arrives.
    */
   public static final int NO_PHONE = 0;//没有手机号
   public static final int HAVE_PHONE_NO_PASSWORD = 1;
   public static final int HAVE_PHONE_HAVE_PASSWORD = 2;
   String userId;
   String stroredpassword,storedPhone;
   BindedAccountBean bean;
   int type = -1;
   private String[] urls ={
		 UrlConstant.ACCOUNT_BIND_STATUS,
		 UrlConstant.RESSET_PASSWORD
 };
	public ResetPasswordController(BaseActivity activity) {
		super(activity);
	}
	
	@Override
	public void setUidArr() {
		super.setUidArr();
		// Positions matter: index 0 posts the status request, index 1 reports type to the UI,
		// index 2 posts the reset, and index 3 sends its result to the UI.
		uidArr = new int[]{
			CommonMessageCode.MESSAGE_GET_BINDED_ACCOUNT,
			CommonMessageCode.MESSAGE_PHONE_AND_PASSWORD,
			CommonMessageCode.MESSAGE_RESET_PASSWORD,
			CommonMessageCode.UI_RESET_PASSWORD
		};
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{
			new TypeToken<BindedAccountBean>(){}.getType(),
			new TypeToken<UserInfo>(){}.getType()
		};
	}
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch(ulID){
		  case CommonMessageCode.MESSAGE_GET_BINDED_ACCOUNT:
			   bean = (BindedAccountBean)param.data;
			   Log.d("Account","bean"+(bean == null)+":"+bean.bindCount+":"+(bean.getAccountBoundStatus() == null));
			   List<BindStatusBean> list = bean.getAccountBoundStatus();
			   Log.d("Account", "binded"+list.size());
			   // The entry at index 3 of the status list supplies the phone and password: a null
			   // phone gives NO_PHONE, a phone with a null password gives HAVE_PHONE_NO_PASSWORD,
			   // and otherwise HAVE_PHONE_HAVE_PASSWORD.
			   BindStatusBean phoneBean = list.get(3);
			   stroredpassword = phoneBean.getPassword();
			   storedPhone = phoneBean.getPhone();
			   if(storedPhone == null)
			     type = NO_PHONE;
			   else{
				   if(stroredpassword == null){
			        type = HAVE_PHONE_NO_PASSWORD;
				   }else{
				    type = HAVE_PHONE_HAVE_PASSWORD;
				   }
			   }
			   uiHandler.postCallback(uidArr[1], new SyncParam(type));
			 break;  
		  case CommonMessageCode.MESSAGE_RESET_PASSWORD:
			  UserInfo bean = (UserInfo)param.data;
			  uiHandler.postCallback(uidArr[3], new SyncParam(bean));
		    break;
		  default:
		    break;
		}
	}
	public void getPhoneandPassword(){
		UserService userService = serviceLocator.getInstance(UserService.class);
		if(userService != null)
		  userId = userService.getCurrentUserId();
		HashMap<String, Object> resID = new HashMap<String, Object>();
		resID.put("userId", userId);
		HttpUtils.post(urls[0],resID,activity,uidArr[0],typeArr[0],false);
	}
	public void resetPassword(String typeinOldPassword,String typeinNewPassword){
			 Map<String,Object> map = new HashMap<String,Object>();
			 // Entered passwords go through CodeUtils.getMD5Str, with the stored phone as mobile;
			 // when type is neither phone state, the map stays empty and is still posted.
			 if(type == HAVE_PHONE_HAVE_PASSWORD){
				  String md5Str = CodeUtils.getMD5Str(typeinOldPassword);
				  String md5Str2 = CodeUtils.getMD5Str(typeinNewPassword);
			   map.put("oldPwd",md5Str);
			   map.put("pwd", md5Str2);
			   map.put("mobile",storedPhone);
			 }else if(type == HAVE_PHONE_NO_PASSWORD){
				 String md5Str2 = CodeUtils.getMD5Str(typeinNewPassword);
				 map.put("oldPwd",CodeUtils.getMD5Str(stroredpassword));
				 map.put("pwd", md5Str2);
				 map.put("mobile",storedPhone);
			 }
			  
			 HttpUtils.post(urls[1],map, activity, uidArr[2],typeArr[1]);
	}
	
}
