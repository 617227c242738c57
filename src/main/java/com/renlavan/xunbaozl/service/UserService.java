/*
 * Keeps the signed-in user in memory and in app storage, and sends the account requests: login,
 * third-party login, SMS password reset, sign-in check, logout, and user, follow and fan lists.
 * Login runs on its own thread over a raw HttpURLConnection and stores the session and auth-token
 * headers in CookieUtils and app data. It then follows the returned Location through HttpUtils, as
 * the other requests do with listeners from the base class. checkUserLogin, logoutUser and
 * getCurrentUserId read currentUser, while saveUser, logout and removeUserInfo set or clear it
 * together with the cookies and stored values.
 */
package com.renlavan.xunbaozl.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.ResponseMessageBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.pic.GlobalApplication;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.CookieUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class UserService extends BaseService<UserInfo> {

	/**
	 * Null means no one is signed in; checkUserLogin and logoutUser both test this.
	 */
	private UserInfo currentUser;
	private int accountType = 4;
	
	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(UserInfo currentUser) {
		this.currentUser = currentUser;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getCurrentUserId()
	{
		return currentUser == null ? null : currentUser.getId();
	}
	
	public UserService()
	{
		type = new TypeToken<UserInfo>(){}.getType();
		listType = new TypeToken<List<UserInfo>>(){}.getType();
	}

	/**
	 * When no user is set, returns false and opens LoginActivity from the given context, so
	 * callers can stop the action while the user signs in.
	 */
	public boolean checkUserLogin(Context context)
	{
		if( currentUser == null ){
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			context.startActivity(intent);
			return false;
		}
		return true;
	} 
	
	/**
	 * Clears memory, cookies and stored user data locally without a request; logoutUser is the
	 * method that posts to the logout URL.
	 */
	public void logout()
	{
		currentUser = null;
		CookieUtils.clear();
		AppDataUtils.removeUserInfo(GlobalApplication.getInstance());	
	}
	
	/**
	 * Each value is written only when present, so a missing user or token leaves the stored copy
	 * as it was.
	 */
	public void saveUser()
	{
		Context context = GlobalApplication.getInstance();
		if( currentUser != null )
		{
			AppDataUtils.saveObject(context, Constant.USER_INFO, currentUser);
		}
		if( CookieUtils.getSessionId() != null )
		{
			AppDataUtils.saveString(context, Constant.LBSESSIONID, CookieUtils.getSessionId());
		}
		if( CookieUtils.getlbAuthToken() != null )
		{
			AppDataUtils.saveString(context, Constant.LBAUTHTOKEN, CookieUtils.getlbAuthToken());
		}
	}
	
	public void saveUser(UserInfo user)
	{
		this.currentUser = user;
		saveUser();
	}

	private static final String LOGIN = UrlConstant.LOGIN_POSTPSW;
	private static final String SIGNINED = UrlConstant.MAIN_SIGNED;
	
	public void signCheck()
	{
		HttpUtils.post(SIGNINED, null,new DefaultResponseListener(USER_SIGNINED));
	}
	
	public void removeUserInfo()
	{
		currentUser = null;
		CookieUtils.clear();
		AppDataUtils.removeUserInfo(GlobalApplication.getInstance());	
	}
	
	public void login(final Map<String, Object> map)
	{
		// Runs on a new thread because Android does not allow network I/O on the main thread;
		// results reach the UI only through uiHandler or HttpUtils listeners.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				HttpURLConnection conn = null;
				try {
					URL url = new URL(LOGIN);
					conn = (HttpURLConnection)url.openConnection();
					// Redirects are not followed, so the Location header stays readable and is
					// posted later through HttpUtils with the USER_LOGIN code.
					conn.setInstanceFollowRedirects(false);
					conn.setConnectTimeout(Constant.HTTP_TIMEOUT);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
					conn.setRequestProperty("Charset","utf-8");
					
					
					DataOutputStream dop = new DataOutputStream(conn.getOutputStream());
					
					StringBuilder sb = new StringBuilder();
					// Builds a form body such as a=1&b=x%40y: each value is URL-encoded in UTF-8,
					// keys are not, and the trailing & is cut off below.
					for( Map.Entry<String ,Object> e  : map.entrySet() )
					{
						sb.append(e.getKey()).append("=").append(URLEncoder.encode(String.valueOf(e.getValue()), "utf-8")).append("&");
					}
					sb.deleteCharAt(sb.length()-1);
					dop.write(sb.toString().getBytes("utf-8"));
					
	                dop.flush();
	                dop.close();
					
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
					sb = new StringBuilder();
					String line = "";
					while((line = br.readLine())!=null)
					{
						sb.append(line);
					}
					br.close();
					// A body that parses to a bean ends the method here: a non-200 errorCode sends
					// moreInfo to the UI, and a 200 sends nothing. The headers are read only when
					// the body yields no bean.
					ResponseMessageBean rmb = new Gson().fromJson(sb.toString(), new TypeToken<ResponseMessageBean>(){}.getType());
					if( rmb != null )
					{
						if( rmb.errorCode != 200 )
						{
							uiHandler.postCallback(CommonMessageCode.UI_LOGIN_ERROR, new SyncParam(rmb.moreInfo));
						}
						return;
					}
					Map<String, List<String>> headMap = conn.getHeaderFields();	
					String token = "";
					// Only the first value of each header is used; a missing header leaves its
					// value empty, and the matching cookie is then not saved.
					if( headMap.get("Location") != null )
					{
						token = headMap.get("Location").get(0);
					}
					String lbsession = "";
					if( headMap.get(Constant.LBSESSIONID) != null )
					{
						lbsession = headMap.get(Constant.LBSESSIONID).get(0);
					}
					String lbAuthToken = "";
					if( headMap.get(Constant.LBAUTHTOKEN) != null )
					{
						lbAuthToken = headMap.get(Constant.LBAUTHTOKEN).get(0);
					}
					if( !StringUtils.isEmpty(lbsession))
					{
						CookieUtils.saveSessionId(lbsession);
					}
					if( !StringUtils.isEmpty(lbAuthToken))
					{
						CookieUtils.savelbAuthToken(lbAuthToken);
					}
					// Persists whatever CookieUtils now holds, so values from an earlier session
					// remain when a header was absent.
					saveUserTokenAndSession();
					if( !StringUtils.isEmpty(token) )
					{
						HttpUtils.post(token, null,new DefaultResponseListener(USER_LOGIN));
					}
				} catch (IOException e) {
					uiHandler.postCallback(CommonMessageCode.UI_LOGIN_ERROR, new SyncParam(e.getMessage()));
					e.printStackTrace();
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
		}).start();
		
	}
	
	public void saveUserPhone(String phone){
		AppDataUtils.saveString(GlobalApplication.getInstance(), Constant.USER_PHONE, phone);
	}
	public static final String THREE_LOGIN = UrlConstant.THREE_LOGIN;
	public void threeLogin(final Map<String, Object> map, int uid)
	{
		HttpUtils.post(THREE_LOGIN, map,new DefaultResponseListener(uid));
	}
	public static final String LOGIN_POSTSMS = UrlConstant.LOGIN_POSTSMS;
	public void forgetPassword(final Map<String, Object> map)
	{
		HttpUtils.post(LOGIN_POSTSMS, map,new DefaultResponseListener(USER_FORGET));
	}
	/**
	 * Sends nothing when no user is set; LogoutResponseListener handles the reply.
	 */
	public void logoutUser()
	{
		if( currentUser != null )
		{
			HttpUtils.post(UrlConstant.LOGOUT, null,new LogoutResponseListener());
		}
	}
	/**
	 * Parses the raw response text as a JSON boolean and posts it to the UI as
	 * MESSAGE_COMMON_LOGOUT after the base handling.
	 */
	class LogoutResponseListener extends RawResponseListener{
		@Override
		public void onSuccess(Object obj) {
			super.onSuccess(obj);
			uiHandler.postCallback(CommonMessageCode.MESSAGE_COMMON_LOGOUT,
					new SyncParam(new Gson().fromJson(obj.toString(), new TypeToken<Boolean>(){}.getType())));
		}
	}
	private static final String URL_USERLIST_TAG = UrlConstant.TAG_USERINFO;

	/**
	 * Here uid fills the listener's list-position argument and uids its message-code argument, in
	 * the order the other list requests use.
	 */
	public void requestUserListByTag(String tagId,int currentIndex, int uid,
			Map<String, Object> map ,int uids) {
		HttpUtils.post(URL_USERLIST_TAG+tagId, map, new PageListResponseListener(currentIndex, uid, uids));
	}

	public static final String URL_USERINFO = UrlConstant.USERINFO;
	public void requestOtherUser(String userId, int uid, Map<String, Object> map ,int uids) {
		HttpUtils.post(URL_USERINFO+userId, map, new SaveModelResponseListener(uid, uids));
	}
	/**我关注的列表*/
	private static final String URL_FOCUS_LIST = UrlConstant.MYLOCA_USERINFO_FOLLOWER;
	public void requestFocusList(int currentIndex, int position,
			 Map<String, Object> map ,int uids) {
		HttpUtils.post(URL_FOCUS_LIST, map, new PageListResponseListener(currentIndex, position, uids));
	}
	/**关注我的列表*/
	private static final String URL_FANS_LIST = UrlConstant.MYLOCA_USERINFO_FANS;
	public void requestFansList(int currentIndex, int position, Map<String, Object> map , int uids) {
		HttpUtils.post(URL_FANS_LIST, map, new PageListResponseListener(currentIndex, position, uids));
	}

	/**
	 * 保存token
	 */
	public static void saveUserTokenAndSession()
	{
		Context context = GlobalApplication.getInstance();
		AppDataUtils.saveString(context, Constant.LBSESSIONID, CookieUtils.getSessionId());
		AppDataUtils.saveString(context, Constant.LBAUTHTOKEN, CookieUtils.getlbAuthToken());
	}
	
}
