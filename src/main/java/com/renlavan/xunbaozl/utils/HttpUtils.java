/*
 * Sends form-encoded POST requests through one lazily created Volley queue shared by every
 * overload. The long `post` variant may show a progress dialog. It parses the JSON reply into a
 * `ResponseMessageBean`, converts its data with Gson into the caller's `type`, and posts a
 * `SyncParam` to `UIHandler` under the caller's `uid` or under a shared error code. Its error
 * listener maps Volley error kinds to `ErrorEvent`s or toasts, and resends once on certain server
 * errors, tracked per URL in `resubmitted`. It then dismisses the dialog and ends pull-to-refresh
 * views. Both request kinds store the session id and auth token from response headers through
 * `CookieUtils`, so later requests send them back in the `Cookie` header. The short overloads hand
 * the raw string to caller-supplied listeners and add a `User-Agent` header built from device and
 * app data.
 */
package com.renlavan.xunbaozl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.renlavan.xunbaozl.bean.ResponseMessageBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.dialog.ProgressDialog;
import com.renlavan.xunbaozl.event.ErrorEvent;
import com.renlavan.xunbaozl.listener.DefaultErrorListener;
import com.renlavan.xunbaozl.listener.DefaultResponseListener;
import com.renlavan.xunbaozl.pic.GlobalApplication;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.activity.UserInfoActivity;
import com.renlavan.xunbaozl.vo.UserAgentVO;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 网络访问工具类
 * 
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Fetched once when the class loads. It runs the dialog on the UI thread, runs response
     * handling through `postThread`, and delivers results by message id.
     */
    static UIHandler uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);

    private HttpUtils() {

    }

    /**
     * Progress setting used by the overloads that take no `isShowProgress` argument.
     */
    private static boolean DEFAULT_SHOW_PROGRESS = true;

    /** 所有请求共用一个队列 */
    private static RequestQueue requestQueue = null;

    /** 服务器错误后已重发过一次的地址 */
    private static final Set<String> resubmitted = new HashSet<String>();

    /**
     * The first call creates the queue on the application context; every later call returns that
     * same queue.
     */
    private static RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(GlobalApplication.getInstance());
        }
        return requestQueue;
    }
    


    /**
     * 
     * @param url 请求地址
     * @param paramMap 参数集合
     * @param context 上下文
     * @param fromView 来源View
     * @param uid 同步消息id
     * @param type 返回消息内容的类型
     */
    public static void post(final String url, final Map<String, Object> paramMap, final Context context, final View fromView,
            final int uid, final Type type,final boolean isShowProgress) {
        // Same as the full variant with a null `flag`.
        post(url, paramMap, context, fromView, null, uid, type,isShowProgress);
    }

    /**
     * 
     * @param paramMap 参数集合
     * @param context 上下文
     * @param uid 同步消息id
     * @param type 返回消息内容的类型
     */
    public static void post(final String url, final Map<String, Object> paramMap, final Context context,
            final int uid, final Type type){
    	// No source view and no flag; progress follows `DEFAULT_SHOW_PROGRESS`.
    	post(url, paramMap, context,null,null, uid, type, DEFAULT_SHOW_PROGRESS);
    }
    
    public static void post(final String url, final Map<String, Object> paramMap, final Context context,
            final int uid, final Type type,boolean isShowProgress){
    	post(url, paramMap, context,null,null, uid, type, isShowProgress);
    }
    
    
    /**
     * 
     * @param paramMap 参数集合
     * @param context 上下文
     * @param fromView 来源view
     * @param uid 同步消息id
     * @param type 返回消息内容的类型
     */
    public static void post(final String url, final Map<String, Object> paramMap, final Context context, final View fromView,final int uid, final Type type){
    	post(url, paramMap, context, fromView,null, uid, type, DEFAULT_SHOW_PROGRESS);
    }

    /**
     * 
     * @param paramMap 参数集合
     * @param context 上下文
     * @param fromView 来源view
     * @param uid 同步消息id
     * @param type 返回消息内容的类型
     */
    public static void post(final String url, final Map<String, Object> paramMap, final Context context, final View fromView,final Object flag, final int uid, final Type type) {
    	post(url, paramMap, context, fromView,flag, uid, type, DEFAULT_SHOW_PROGRESS);
    }

    /**
     * 
     * @param paramMap 参数集合
     * @param context 上下文
     * @param fromView 来源view
     * @param uid 同步消息id
     * @param type 返回消息内容的类型
     * @param isShowProgress 是否展示进度条
     */
    public static void post(final String url, final Map<String, Object> paramMap, final Context context, final View fromView,final Object flag, final int uid,final Type type,final boolean isShowProgress) {
    	// The dialog is looked up under the key `context.toString()`, so one appears only if one
    	// was registered under that key. For `UserInfoActivity` it is never shown, but it is still
    	// passed to callbacks and dismissed on error.
    	final ProgressDialog progress = ServiceLocator.GetInstance().getInstance(context.toString(), ProgressDialog.class);
    	if(progress != null && isShowProgress) {
    		Log.v("test", context.toString());
    		if(!(context instanceof UserInfoActivity)) {
    			uiHandler.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progress.show();
					}
				});
    		}
    	}
    	
    	 RequestQueue queue = queue();
        Response.Listener<String> respListener = new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
            	// A successful reply clears this URL's resend mark, so a later server error may
            	// resend it once again.
            	resubmitted.remove(url);
            	// Parsing and callback dispatch happen in the runnable handed to
            	// `uiHandler.postThread`, not directly in Volley's delivery callback.
            	uiHandler.postThread(new Runnable() {
					@Override
					public void run() {
			            // Replies beginning with the session-expired marker are skipped entirely,
			            // and no callback is posted for them.
			            if (!response.startsWith(Constant.SESSION_EXPIRED_STRING)) {
			            	ResponseMessageBean responseMessage = null;
			            	Log.v("test", response);
			                try {
			                	// If `analyseReponse` returns null, the check below skips posting
			                	// anything.
			                	responseMessage = ResponseUtils.analyseReponse(new JSONObject(response));
			                } catch (JSONException e) {
			                    e.printStackTrace();
			                    // A body that is not JSON gets error code -1, so it reaches the
			                    // failure branch and is posted as `MESSAGE_ERROR_FAILED`.
			                    responseMessage = new ResponseMessageBean();// 不是JSON，按失败处理
			                    responseMessage.errorCode = -1;
			                }
			                
			                if (responseMessage != null) {
			                    if (responseMessage.errorCode == 200) {
			                        // `MESSAGE_NO_CALLBACK` lets a caller fire a request whose
			                        // success needs no handling.
			                        if (uid != CommonMessageCode.MESSAGE_NO_CALLBACK) {
			                        	SyncParam param = new SyncParam();
			                        	if(responseMessage.data != null){
			                        		try {
			                        			// With a null `type`, or when Gson throws,
			                        			// `param.data` stays null but the success callback
			                        			// is still posted.
			                        			if(type != null) {
			                        				param.data = new Gson().fromJson(responseMessage.data.toString(),type);		
			                        			}
											} catch (Exception e) {
												e.printStackTrace();
			                        		}
			                        	}
			                        	param.fromView = fromView;
			                        	param.flag = flag;
			                        	param.fromContext = context;
			                        	param.dialog = progress;
			                        	if(uiHandler != null) {
			                        		Log.v("test", Thread.currentThread().getName());
			                        		uiHandler.postCallback(uid, param);
			                        	}
			                        }
			                    }else {
			                    	// On failure, `data` is passed as its raw string form rather
			                    	// than converted with `type`.
			                    	SyncParam param = new SyncParam();
			                    	if(responseMessage.moreInfo != null){
			                    		param.moreInfo = (String) responseMessage.moreInfo;
			                    	}
			                    	if(responseMessage.data != null){
			                    		param.data = responseMessage.data.toString();
			                    	}
			                    	param.fromView = fromView;
			                    	// On failure, `flag` carries this request's `uid` in place of
			                    	// the caller's flag.
			                    	param.flag = uid;
			                    	param.fromContext = context;
			                    	param.dialog = progress;
			                    	// 401: not logged in, ask to log in again
			                    	if(responseMessage.errorCode == 401) {
			                    		uiHandler.postCallback(CommonMessageCode.MESSAGE_ERROR_NOLOGIN,param);
			                    	}else {
			                    		// Every other non-200 code, including the -1 set for
			                    		// non-JSON replies, is posted as a generic failure.
			                    		uiHandler.postCallback(CommonMessageCode.MESSAGE_ERROR_FAILED,param);
			                    	}
			                    }
			                }
			            }
					}
            	});
            	
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeout, network and server errors become an `ErrorEvent` carrying a fixed
                // message and the URL. No-connection and other errors show a toast instead.
                if (error instanceof TimeoutError) {
                    new ErrorEvent(new VolleyError(Constant.TIMEOUT_ERROR), url);
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(context, "无法连接网络", Toast.LENGTH_SHORT).show();
                    
                } else if (error instanceof NetworkError) {
                    new ErrorEvent(new VolleyError(Constant.NETWORK_ERROR), url);
                } else if (error instanceof ServerError) {
                    // `add` returns true only the first time a URL enters the set. Trace: the
                    // first `ServerError` with a null message for URL A adds A and resends. A
                    // second one finds A present, removes it, and raises the `ErrorEvent`. A
                    // success in between clears A.
                    if (error.getMessage() == null && resubmitted.add(url)) {
                        post(url, paramMap, context, fromView,flag, uid, type,isShowProgress);
                        // Returning here leaves the dialog and pull-refresh view active while the
                        // resent request is pending.
                        return;
                    }
                    resubmitted.remove(url);
                    new ErrorEvent(new VolleyError(Constant.SERVER_ERROR), url);
                }else{
                	Toast.makeText(context, "请求失败 ", Toast.LENGTH_SHORT).show();
                }
                // Reached after every error that was not resent. A `ParseError` from
                // `parseNetworkResponse` falls through to the "请求失败" toast above and then ends up
                // here.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (fromView != null) {
                    if (fromView instanceof SimpleListPullRefresh) {
                        ((SimpleListPullRefresh) fromView).onComplete();
                    } else if (fromView instanceof SimpleGridPullRefresh) {
                        ((SimpleGridPullRefresh) fromView).onComplete();
                    }
                }
            }
        };
        
        StringRequest sq = new StringRequest(Request.Method.POST, url, respListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Entries with null values are dropped and the others are sent as `toString()`
                // text; a null map yields an empty form body.
                Map<String, String> param = new HashMap<String, String>();
                if(paramMap != null){
                	Iterator<Entry<String, Object>> it = paramMap.entrySet().iterator();
                	while (it.hasNext()) {
                		Entry<String, Object> e = it.next();
                		if(e.getValue() != null) {
                			param.put(e.getKey(), e.getValue().toString());
                		}
                	}
                	return param;
                }
                return param;
            }
            
            @Override
        	public Map<String, String> getHeaders() throws AuthFailureError {
            	Map<String, String> headerMap = new HashMap<String, String>();
            	// The stored cookies are joined as `key=value` pairs separated by ";", and the
            	// leading separator is deleted. For example, {a=1, b=2} gives "a=1;b=2", in map
            	// iteration order. No `Cookie` header is sent when the map is empty.
            	Map<String, String> cookieMap = CookieUtils.getCookies();
            	if(cookieMap.size() > 0) {
            		StringBuilder cookieStr = new StringBuilder();
            		for(Map.Entry<String, String> cookie : cookieMap.entrySet()) {
            			cookieStr.append(";").append(cookie.getKey()).append("=").append(cookie.getValue());
            		}
            		cookieStr.deleteCharAt(0);
            		headerMap.put("Cookie",cookieStr.toString());
            	}
        		headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        		return headerMap;
        	}
            
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                	// Headers are read before the body is decoded. The session id and auth token
                	// are stored for the `Cookie` header of later requests, and a new token also
                	// makes `UserService` save the user.
                	String sessionId = response.headers.get(Constant.LBSESSIONID);
                	if(sessionId != null) {
                		CookieUtils.saveSessionId(sessionId);
                	}
                	String lbAuthToken = response.headers.get(Constant.LBAUTHTOKEN);
                	if(lbAuthToken != null) {
                		CookieUtils.savelbAuthToken(lbAuthToken);
                		UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
                		if(userService != null) {
                			userService.saveUser();
                		}
                	}
                    return super.parseNetworkResponse(response);
                } catch (Exception e) {
                   // Any exception here, including from decoding the body, is delivered to the
                   // error listener as a `ParseError`.
                   return Response.error(new ParseError(e));
                }
            }

        };
        // Volley grows the timeout by timeout × multiplier on each retry, so with 1.0f a timeout T
        // becomes 2T, then 4T.
        sq.setRetryPolicy(new DefaultRetryPolicy(Constant.HTTP_TIMEOUT,
        		Constant.MAX_NUM_RETRIES, 1.0f));
        queue.add(sq);
    }
    
    /**
     * Uses the default listeners for requests whose reply needs no specific handling.
     */
    public static void post(String url, Map<String, Object> paramMap) {
        post(url, paramMap, new DefaultResponseListener(), new DefaultErrorListener());
    }

    public static void post(String url, Map<String, Object> paramMap, Response.Listener<String> responseListener) {
        post(url, paramMap, responseListener, new DefaultErrorListener());
    }

    /**
     * The caller's listeners get the raw body string. There is no progress dialog, no JSON
     * parsing, no `uid` callback and no resend on server error.
     */
    public static void post(String url, final Map<String, Object> paramMap, Response.Listener<String> responseListener,
            Response.ErrorListener errorListener) {
        StringRequest sq = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                if(paramMap != null){
                	Iterator<Entry<String, Object>> it = paramMap.entrySet().iterator();
                	while (it.hasNext()) {
                		Entry<String, Object> e = it.next();
                		if(e.getValue() != null) {
                			param.put(e.getKey(), e.getValue().toString());
                		}
                	}
                	return param;
                }
                return param;
            }
            
            @Override
        	public Map<String, String> getHeaders() throws AuthFailureError {
            	Map<String, String> headerMap = new HashMap<String, String>();
            	Map<String, String> cookieMap = CookieUtils.getCookies();
            	if(cookieMap.size() > 0) {
            		StringBuilder cookieStr = new StringBuilder();
            		for(Map.Entry<String, String> cookie : cookieMap.entrySet()) {
            			cookieStr.append(";").append(cookie.getKey()).append("=").append(cookie.getValue());
            		}
            		cookieStr.deleteCharAt(0);
            		headerMap.put("Cookie",cookieStr.toString());
            	}
        		headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        		// The `User-Agent` value is the string form of this object. It holds the push
        		// token, fixed client and channel names, the current user id (only when `paramMap`
        		// is non-null), build and version when package info is available, and the screen
        		// size as width x height, e.g. "1080x1920".
        		UserAgentVO userAgent = new UserAgentVO();
        		String deviceToken = XGPushConfig.getToken(GlobalApplication.getInstance()) ;
        		userAgent.setDeviceToken(deviceToken);
        		userAgent.setClient("Android");
        		userAgent.setChannel("xunbao");
        		if(paramMap != null) {
        			UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
        			if(userService != null) {
        				userAgent.setUserId(userService.getCurrentUserId());
        			}
        		}
        		PackageInfo packageInfo =  AppUtils.getPackageInfo();
        		if(packageInfo != null) {
        			userAgent.setBuild(packageInfo.versionCode +"");
        			userAgent.setVersion(packageInfo.versionName);
        		}
        		userAgent.setScreenSize(DisplayUtils.getOutMetrics().widthPixels + "x" + DisplayUtils.getOutMetrics().heightPixels);
        		headerMap.put("User-Agent", userAgent.toString());
        		return headerMap;
        	}
            
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                	String sessionId = response.headers.get(Constant.LBSESSIONID);
                	if(sessionId != null) {
                		CookieUtils.saveSessionId(sessionId);
                	}
                	String lbAuthToken = response.headers.get(Constant.LBAUTHTOKEN);
                	if(lbAuthToken != null) {
                		CookieUtils.savelbAuthToken(lbAuthToken);
                		// Here the token is saved through the static `saveUserTokenAndSession`,
                		// not the instance `saveUser` used by the other variant.
                		UserService.saveUserTokenAndSession();
                	}
                    return super.parseNetworkResponse(response);
                } catch (Exception e) {
                   return Response.error(new ParseError(e));
                }
            }

        };
        RequestQueue queue = queue();
        // With a 3f multiplier each retry adds three times the current timeout, so T becomes 4T,
        // then 16T.
        sq.setRetryPolicy(new DefaultRetryPolicy(Constant.HTTP_TIMEOUT,
        		Constant.MAX_NUM_RETRIES, 3f));
        queue.add(sq);
    }
}
