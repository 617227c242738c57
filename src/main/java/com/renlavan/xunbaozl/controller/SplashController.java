/*
 * Runs the app's start-up work from the splash screen and then decides when to open the home
 * screen. initApplication sets up the image loader, crash reporting, statistics, sharing and push.
 * It also registers handlers, the tag table and services in serviceLocator, which initUserInfo
 * then looks up, so this order must be kept. With a saved user, it restores the session cookies,
 * subscribes to two callback ids and starts a sign check, and OnSynCall later opens MainActivity.
 * With no saved user, it opens MainActivity after a delay.
 */
package com.renlavan.xunbaozl.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.SplashActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.bean.TWContent;
import com.renlavan.xunbaozl.common.FailedHandler;
import com.renlavan.xunbaozl.common.ToastHandler;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.dbtable.UsedTagTable;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.DiscoveryPostService;
import com.renlavan.xunbaozl.service.DiscoveryTagService;
import com.renlavan.xunbaozl.service.DiscoveryUserService;
import com.renlavan.xunbaozl.service.FeedService;
import com.renlavan.xunbaozl.service.ListPostService;
import com.renlavan.xunbaozl.service.PostLikeMVOService;
import com.renlavan.xunbaozl.service.PostReplyMVOService;
import com.renlavan.xunbaozl.service.PostReplyService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.service.SimpleUserService;
import com.renlavan.xunbaozl.service.TagDetailService;
import com.renlavan.xunbaozl.service.TagService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.CookieUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

/**
 * 类描述：启动页控制器
 */
public class SplashController extends BaseController {

	/**
	 * Held as a field so the push-registration callbacks in initXG can fill in and send the one
	 * message obtained there.
	 */
	Message message = null;
	public SplashController(SplashActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Splash activity reference used as the Context for every SDK, for stored app data and for the
	 * launch intent's extras; it is set after super returns.
	 */
	private SplashActivity activity;
	private TWContent twContent = null;
    /**
     * initHandler and initService must run before initUserInfo, which calls
     * serviceLocator.getInstance for UIHandler and UserService; swapping them would leave those
     * lookups with nothing registered.
     */
    public void initApplication() {
        initImageLoader(activity);
        initBugly();
        initBaiduTongJi();
        ShareSDK.initSDK(activity);
        initHandler();
        initTables();
        initService();
        initUserInfo();
        initXG();
    }
    /**
     * 初始化service
     */
    private void initService() {
        serviceLocator.register(new UserService());
        serviceLocator.register(new PostService());
        serviceLocator.register(new PostLikeMVOService());
        serviceLocator.register(new PostReplyMVOService());
        serviceLocator.register(new PostReplyService());
        serviceLocator.register(new DiscoveryTagService());
        serviceLocator.register(new DiscoveryUserService());
        serviceLocator.register(new DiscoveryPostService());
        serviceLocator.register(new FeedService());
        serviceLocator.register(new SimpleUserService());
        serviceLocator.register(new TagService());
        serviceLocator.register(new ListPostService());
        serviceLocator.register(new TagDetailService());
    }
    private void initUserInfo() {
    	// A stored UserInfo means an earlier login; without one, the user goes to the home screen
    	// unsigned.
    	UserInfo userInfo = (UserInfo)AppDataUtils.getObject(activity, Constant.USER_INFO);
    	if(userInfo != null) {
    		UserService userService = serviceLocator.getInstance(UserService.class);
    		if(userService != null ) {
    			userService.setCurrentUser(userInfo);
    		    // The saved session id and auth token are put back into the cookie store before
    		    // signCheck, so the check request carries them.
    		    CookieUtils.saveSessionId(AppDataUtils.getString(activity, Constant.LBSESSIONID));
    		    CookieUtils.savelbAuthToken(AppDataUtils.getString(activity, Constant.LBAUTHTOKEN));
    			// Both ids are registered before signCheck so that its outcome reaches OnSynCall,
    			// whether it is a sign-in (USER_SIGNINED) or an invalid session (0).
    			serviceLocator.getInstance(UIHandler.class).registerCallback(this, BaseService.USER_SIGNINED);
    			serviceLocator.getInstance(UIHandler.class).registerCallback(this, 0);
    			userService.signCheck();
    		}
    	} else {
    	    // No saved user: the splash stays for 2000 ms, then MainActivity opens with the same
    	    // extras the splash was started with.
    	    uiHandler.postDelayed(new Runnable(){

                @Override
                public void run() {
                    toOtherActivity(MainActivity.class, activity.getIntent().getExtras());
                }
                
            }, 2000);
    	}
    }
    private   void initXG (){
      XGPushConfig.enableDebug(activity, true);
		Context context =activity.getApplicationContext();
		// The handler is bound to the calling thread's looper. Each callback sets message.obj
		// before sending, which handleMessage relies on because it calls toString on it.
		Handler handler = new     HandlerExtension(activity);
		message =    handler.obtainMessage();
		XGPushManager.registerPush(    context, new     XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d("TPush", "信鸽注册成功,token:" + data);
				message.obj = "+++ register push sucess. token:" + data;
				message.sendToTarget();
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("TPush", "信鸽注册失败,token:" + data);
				message.obj = "+++ register push sucess. token:" + data;
				message.sendToTarget();
			}
		});
    }
    private void initTables() {
    	serviceLocator.register(new UsedTagTable(activity));
		
	}
    /**
     * Handler that only logs push-registration results at warn level; the weak reference keeps a
     * queued message from holding the SplashActivity in memory.
     */
    private static class HandlerExtension extends Handler {
		WeakReference<SplashActivity> mActivity;

		HandlerExtension(SplashActivity activity) {
			mActivity = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SplashActivity theActivity = mActivity.get();
			if (theActivity == null) {
				theActivity = new SplashActivity();
			}
			if(msg != null){
				Log.w("TPush", msg.obj.toString());
			}
		}
	}
	public void initHandler() {
        serviceLocator.register(new UIHandler());
        serviceLocator.register(new FailedHandler());
        serviceLocator.register(new ToastHandler());

    }
    /**
     * 初始化百度统计
     */
    public  void initBaiduTongJi() {
		// 初始化百度统计
		//you must set this channel before initialize Baidu Mtj if you want to get the report of channels
		//必须放在初始化之前，请务必关注
		StatService.setAppChannel(activity,"testmarket", true);
		StatService.setLogSenderDelayed(5);
		// Statistics logs are sent under the APP_START strategy, and debug output of the
		// statistics SDK is turned off.
		StatService.setSendLogStrategy(activity, SendStrategyEnum.APP_START, 1, false);
		StatService.setDebugOn(false);
		StatService.setSessionTimeOut(30);
	}
    /**
     * 初始化bugly
     */
    public void initBugly() {
    	boolean isDebug = false;
    	String appId = "YOUR_BUGLY_APP_ID";
    	// Crash reporting starts with its debug mode off.
    	CrashReport.initCrashReport(activity, appId, isDebug);
    }
    public void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_baby_image).build();
        // The memory cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes and the disk cache at
        // 50 * 1024 * 1024 = 52,428,800 bytes and 100 files. Disk files are named by an MD5 hash.
        // LIFO loads the most recently requested image first. Only one size of each image is kept
        // in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .defaultDisplayImageOptions(options)
                .threadPriority(3)
                .memoryCacheSize(10 * 1024 * 1024) // 10Mb
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024) // 50Mb
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100) // 缓存的file数量
                .writeDebugLogs().build();

        // ImageLoader is a process-wide singleton, and this init has to happen before any image is
        // displayed through it.
        ImageLoader.getInstance().init(config);
    }

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case 0: // 会话已失效，用户已清除，以未登录状态进入首页
			// A one-second delay, shorter than the 2000 ms used when no user was saved, because
			// the sign check has already taken time.
			uiHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					toOtherActivity(MainActivity.class, activity.getIntent().getExtras());
				}
			}, 1000);
			serviceLocator.getInstance(UIHandler.class).unRegisterCallback(this, 0);
			break;
		case BaseService.USER_SIGNINED:
			// The home screen is scheduled only when the sign-in result carries data; a UserInfo
			// payload is also registered in serviceLocator so later code can fetch it by type.
			if(param != null && param.data != null) {
				if(param.data instanceof UserInfo) {
	                UserInfo userBean = (UserInfo)param.data;
	                serviceLocator.register(userBean);
				}
			     uiHandler.postDelayed(new Runnable(){

                        @Override
                        public void run() {
                            toOtherActivity(MainActivity.class, activity.getIntent().getExtras());
                        }
                        
                    }, 1000);
			}
			// 会话校验已通过：之后的401不再由启动页处理
			serviceLocator.getInstance(UIHandler.class).unRegisterCallback(this, 0);
			// After both ids are unregistered, further results for them no longer reach this
			// controller.
			serviceLocator.getInstance(UIHandler.class).unRegisterCallback(this, BaseService.USER_SIGNINED);
			break;

		default:
			break;
		}
	}
}
