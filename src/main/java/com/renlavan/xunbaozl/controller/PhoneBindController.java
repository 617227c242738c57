/*
 * Runs phone binding and phone registration against the server. getCode and registerOk post the
 * bind-code and bind-confirm requests. Registration is a chain of replies handled in OnSynCall:
 * analyseMobile checks the number, the MESSAGE_REGISTER_VERIFY reply requests an SMS code, and
 * regist posts that code for checking. The MESSAGE_WRITE_VERIFY reply then creates the account,
 * the MESSAGE_SETPWD_CREATE reply logs in through postMsg, and USER_LOGIN stores the user and
 * opens the main screen.
 */
package com.renlavan.xunbaozl.controller;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.bean.PhoneBindBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.CookieUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PhoneBindController extends BaseController{
	private UserService userService;
	/**
	 * Bind token, set by setToken or by a MESSAGE_PHONEBIND_GETCODE reply, and sent with getCode
	 * and registerOk only when non-empty.
	 */
	private String token = "";
	/**
	 * sessionId and authtoken hold the cookie values that getCode captures before its request, so
	 * backCookie can only restore them after getCode has run.
	 */
	private String sessionId = "";
	private String authtoken = "";
	private PhoneBindActivity activity = null;
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * paramMap is filled by analyseMobile and reused by the MESSAGE_REGISTER_VERIFY branch to
	 * request the SMS code, so that reply must follow an analyseMobile call.
	 */
	Map<String,Object> paramMap;
	Map<String,Object> paramMap2;
	private UserInfo userInfo;
	/**
	 * getCode uses index 0 and registerOk index 1, each together with the uidArr and typeArr
	 * entries at the same index, so the three arrays must keep this order.
	 */
	private String[] urls ={
			UrlConstant.PHONE_BIND_GETCODE,
			UrlConstant.PHONE_BIND_OK
	};
	
   private PhoneBindBean bean = null;

	/**
	 * This constructor leaves activity and userService null; methods that read the activity's
	 * fields or call userService need the PhoneBindActivity constructor, which Java picks whenever
	 * the argument's static type is PhoneBindActivity.
	 */
	public PhoneBindController(BaseActivity activity){
		super(activity);
	}

	public PhoneBindController(PhoneBindActivity activity){
		super(activity);
		this.activity = activity;
		this.userService = serviceLocator.getInstance(UserService.class);
	}
	
	public void setToken(String token){
		this.token = token;
	}
	
	
	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[]{
				CommonMessageCode.MESSAGE_PHONEBIND_GETCODE,//获取验正码
				CommonMessageCode.MESSAGE_PHONEBIND_OK,
				CommonMessageCode.MESSAGE_BIND_PHONE,
				CommonMessageCode.MESSAGE_REGIST_USER,
				CommonMessageCode.MESSAGE_REGISTER_VERIFY,
				CommonMessageCode.MESSAGE_WRITE_VERIFY,
				CommonMessageCode.MESSAGE_SETPWD_CREATE,
				BaseService.USER_LOGIN
				};
	}
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{
			new TypeToken<PhoneBindBean>(){}.getType(),
			new TypeToken<UserInfo>(){}.getType(),
			new TypeToken<Boolean>(){}.getType()
		};
	}
	//获取验证码请求
	public void getCode(int accountType,String phone){
		sessionId = CookieUtils.getSessionId();
		authtoken = CookieUtils.getlbAuthToken();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("mobile", phone);
		paramMap.put("accountType", accountType);
		if(!StringUtils.isEmpty(this.token))
			paramMap.put("token", token);
		HttpUtils.post(urls[0],paramMap, activity, uidArr[0],typeArr[0]);
	}
	
	//回退注册绑定信息
	public void backCookie(){
		CookieUtils.savelbAuthToken(authtoken);
		CookieUtils.saveSessionId(sessionId);
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		 switch(ulID){
		  case CommonMessageCode.MESSAGE_REGISTER_VERIFY:
			    Boolean isRegisted = (Boolean)param.data;//  手机号是否注册过
			    // A number that is already registered only shows a toast; otherwise the code
			    // request goes out and the user is asked to enter it.
			    if(isRegisted){
			    	Toast.makeText(activity, "该用户已经注册", Toast.LENGTH_SHORT).show();
			    }else{
			    	//得到验证码 
			    	HttpUtils.post(UrlConstant.REGISTER_GETCODE, paramMap,activity,CommonMessageCode.MESSAGE_WRITE_GETCODE,null);
			    	Toast.makeText(activity, "输入收到的验证码", Toast.LENGTH_SHORT).show();
			    }
			    break;
		   case CommonMessageCode.MESSAGE_PHONEBIND_GETCODE:
			    bean = (PhoneBindBean)param.data;
			    // A null reply returns without a UI callback; a returned token replaces the stored
			    // one, so the next registerOk sends it.
			    if(bean == null)
			    	return;
			    if(bean.token!=null)
			      this.token = bean.token;
			    uiHandler.postCallback(CommonMessageCode.UI_PHONEBIND_GETCODE, new SyncParam(bean.status));
			   break;
		   case CommonMessageCode.MESSAGE_PHONEBIND_OK:
			   this.userInfo = (UserInfo)param.data;
			   if(userInfo != null){
				   UserService userService = serviceLocator.getInstance(UserService.class);
				   if(userService != null)
					 userService.saveUser(userInfo);
			   }
			   // Navigation runs on the UI thread after the user, if present, is saved, and it
			   // happens even when the reply held no user.
			   uiHandler.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					destroyedMain();
					intentToMainActivity();
				}
			   });
			   
			   break;
		   case CommonMessageCode.MESSAGE_REGIST_USER:
			    intentToMainActivity();
			    UserInfo uInfo = (UserInfo)param.data;
			    serviceLocator.register(uInfo);
			    break;
		   case CommonMessageCode.MESSAGE_WRITE_VERIFY://验证码验证是否写对
			    Log.d("Password", "验证码:"+param.data);
			    // A null reply stops here and false does nothing; true still needs a password that
			    // passes StringUtils.verifyPwd before the account is created with the hashed
			    // password, the phone and the SMS code from the activity.
			    if(param.data == null)
				return;
			    Boolean isSuccess = (Boolean)param.data;
			    if(isSuccess){//得到验证响应
			    	 boolean pwd = StringUtils.verifyPwd(activity.password);
			    	 if(pwd){
			    		   Map<String,Object> map = new HashMap<String,Object>();
			    		   Log.i("Password",activity.phone);
			    		   map.put("pwd",CodeUtils.getMD5Str(activity.password));
			    		   map.put("mobile",activity.phone);
			    		   map.put("smsCode",activity.code);
			    		   HttpUtils.post(UrlConstant.REGISTER_CREATE, map, activity, CommonMessageCode.MESSAGE_SETPWD_CREATE, new TypeToken<UserInfo>(){}.getType());
			    	 }else{
			    		 Toast.makeText(activity, "密码格式不正确", Toast.LENGTH_SHORT).show();
			    	 }
			    }
			   break;
		   case CommonMessageCode.MESSAGE_SETPWD_CREATE://注册成功回调
			    postMsg(activity.phone,activity.password);
			    break;
		   // The user is registered with serviceLocator, made current and saved along with the
		   // activity's phone before the main screen opens on the UI thread.
		   case BaseService.USER_LOGIN:
			    Log.i("deviceToken", "3333333333333333333333333333");
			    userInfo = ((UserInfo)param.data);
			    serviceLocator.register(userInfo);
			    this.userService.setCurrentUser(userInfo);
				this.userService.saveUser();
				this.userService.saveUserPhone(this.activity.phone);
				uiHandler.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						destroyedMain();
						intentToMainActivity();
					}
				});
			    break;
		   case CommonMessageCode.MESSAGE_BIND_PHONE:
				Boolean isBinded = (Boolean)param.data;
				Log.i("isBinded", isBinded+"");
				// True means the bind succeeded and opens AccountBindActivity; false means the
				// number is already bound.
				if(!isBinded){
					Toast.makeText(activity, "手机号已被绑定", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(activity, "绑定成功", Toast.LENGTH_LONG).show();
					toOtherActivity(AccountBindActivity.class, null);
				}
				break;
		   default:
				break;
		}
		
	}
	/**
	 * Logs in with the phone, a CodeUtils.getMD5Str hash of the password, the push device token
	 * and the app version; stored user info is removed first, and the reply returns as USER_LOGIN.
	 */
	public void postMsg(String phone, String password) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("u", phone);
		paramMap.put("p", CodeUtils.getMD5Str(password));
		String deviceToken = XGPushConfig.getToken(activity);
		Log.i("deviceToken:", activity.toString() + "--" +deviceToken);
		paramMap.put("deviceToken", deviceToken);
		paramMap.put("deviceType", "Android");
		paramMap.put("version", CommonUtils.getVersion(activity));
		
		Log.i("deviceToken", "111111111111111111111");
		userService.removeUserInfo();
		Log.i("deviceToken", "2222222222222222222222222");
		userService.login(paramMap);
	}
	
	public PhoneBindBean getBean(){
		return bean;
	}
	//最终注册以注册提交
	public void registerOk(int accountType, String phone,String code,String pwd) {
		// smsCode and pwd are sent only when non-empty, and pwd is sent as given; the reply is
		// parsed as UserInfo and handled as MESSAGE_PHONEBIND_OK.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("phone", phone);
		paramMap.put("accountType", accountType);
		if(!StringUtils.isEmpty(this.token))
			paramMap.put("token", token);
		if(!StringUtils.isEmpty(code))
			paramMap.put("smsCode", code);
		if(!StringUtils.isEmpty(pwd))
			paramMap.put("pwd", pwd);
		HttpUtils.post(urls[1], paramMap, activity, uidArr[1],typeArr[1]);
	}
	public void analyseMobile(String tel){
		// A valid number shows the progress dialog and asks whether it is free, with a Boolean
		// reply handled as MESSAGE_REGISTER_VERIFY; an invalid one only shows a toast.
		if(StringUtils.isMobileNO(tel)){
			 activity.progressDialog.show();
			 paramMap = new HashMap<String, Object>();
	     	 paramMap.put("mobile", tel);
	     	 HttpUtils.post(UrlConstant.REGISTER_ISVALID, paramMap, activity,CommonMessageCode.MESSAGE_REGISTER_VERIFY,typeArr[2]);
		}else{
			Toast.makeText(activity, "请输入正确手机", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void phoneBind(Map<String, Object> res) {
		HttpUtils.post(UrlConstant.BIND_USER, res, activity, null,4,CommonMessageCode.MESSAGE_BIND_PHONE, new TypeToken<Boolean>(){}.getType(), false);
	}
	
	public void regist(Map<String, Object> res){
		String phone =(String) res.get("phone");
		String password=(String) res.get("password");
		String code = (String) res.get("code");
		
		paramMap2 = new HashMap<String, Object>();
		paramMap2.put("mobile",phone); //注册
		paramMap2.put("smsCode", code);
		// The code's format is checked locally, and only a well-formed code is posted, with the
		// reply handled as MESSAGE_WRITE_VERIFY.
		if(StringUtils.isSmsCode(code)){//验证码验证
			 HttpUtils.post(UrlConstant.REGISTER_VERIFY, paramMap2, activity,CommonMessageCode.MESSAGE_WRITE_VERIFY,new TypeToken<Boolean>(){}.getType());
		}else{
			Toast.makeText(activity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
		}
		
	}
}
