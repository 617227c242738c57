/*
 * Integer ids that name each request and UI update in the app, grouped into blocks by screen.
 * UIHandler uses an id as Message.what and runs only the callbacks registered under that same id.
 * So every value here must be distinct, and must stay below 10001, the first id that
 * UIHandler.runOnUiThread hands out for its one-shot callbacks. FailedHandler and ToastHandler
 * register under some of these ids, and FailedHandler also uses a few of them as keys for its
 * error texts. The numbers in each block share a leading prefix, so new ids should extend their
 * block's run without reusing a value.
 */
package com.renlavan.xunbaozl.common;

public class CommonMessageCode {
	/**
	 * The only negative value, so it can never equal another id here or a runOnUiThread id, which
	 * starts at 10001.
	 */
	public static final int MESSAGE_NO_CALLBACK = -1;
	
	/********************************************************用户未登录捕获数据 以0开始**************************************/
	public static final int UI_USER_NOLOGIN = 0; //用户未登录
	/********************************************************用户错误监听开始以4000开始**************************************/
	public static final int MESSAGE_ERROR_FAILED = 4001;
	/**
	 * FailedHandler registers under 4001 and this 4002. Posting 4002 makes it clear the stored
	 * user info and show an expiry dialog that leads to LoginActivity. When param.fromContext is a
	 * LoginActivity, it only toasts a login failure and dismisses the dialog.
	 */
	public static final int MESSAGE_ERROR_NOLOGIN = 4002;
	
	/********************************************************启动页**************************************/
	public static final int MESSAGE_MAIN_SIGNCHEK = 2301;
	/********************************************************加载更多 动态广播开始**************************************/
	public static final int MESSAGE_DYNAMIC_NOTIFY = 301;  //动态广播-动态
	/**
	 * The dynamic block uses 301 to 305. DataType also uses 301 and 302, so these values cannot be
	 * told apart from those tags as plain ints.
	 */
	public static final int MESSAGE_DYNAMIC_FOCUS = 302;  //动态广播-关注
	public static final int UI_DYNAMIC_NOTIFY = 303;
	public static final int UI_DYNAMIC_FOCUS = 304;
	public static final int UI_DYNAMIC_NOTIFY_REFRESH = 305;
	
	/****************************************************首页通知MessageCode 以100开始**************************************/
	public static final int MESSAGE_HOME_LIST = 101;  //首页拉取第一页数据
	/**
	 * The home block runs from 101 to 104, so 105 is the next free value. DataType.DATA_HOME_LIST
	 * is also 101.
	 */
	public static final int UI_HOME_LIST = 102;  //首页UI
	public static final int UI_HOME_LAST = 103;  //滚动到底部更多
	public static final int UI_HOME_LIKE_TOGGLE = 104;  //喜欢
	/********************************************************首页通知MessageCode 以20开始**************************************/
	public static final int MESSAGE_DISCOVERY_TAG = 201;  //发现频道-标签
	/**
	 * The discovery block runs from 201 to 206. DataType reuses 201 to 203 for its own discovery
	 * tags.
	 */
	public static final int MESSAGE_DISCOVERY_USER = 202;  //发现频道-人
	public static final int MESSAGE_DISCOVERY_SHARE = 203;  //发现频道-场
	public static final int UI_DISCOVERY_TAG = 204;
	public static final int UI_DISCOVERY_USER = 205;
	public static final int UI_DISCOVERY_SHARE = 206;
	/********************************************************首页通知MessageCode 以40开始**************************************/
	public static final int MESSAGE_MYLOCAL_SHARE = 401;  //我的个人当中的我的分享
	/**
	 * The personal block spans 401 to 412, and DataType reuses 401 to 403. Adding 413 stays clear
	 * of the comment ids, which start at 501.
	 */
	public static final int MESSAGE_MYLOCAL_COLLECT = 402;  //我的个人当中的我的收藏
	public static final int MESSAGE_MYLOCAL_LIKE = 403;  //我的个人当中的我的喜欢
	public static final int MESSAGE_MYLOCAL_UPDATE_SPECIAL = 404;
	public static final int MESSAGE_MYLOCAL_UPDATE_USER = 405;
	public static final int UI_MYLOCAL_SHARE = 406;  //我的个人当中的我的分享
	public static final int UI_MYLOCAL_COLLECT = 407;  //我的个人当中的我的收藏
	public static final int UI_MYLOCAL_LIKE = 408;  //我的个人当中的我的喜欢
	public static final int UI_MYLOCAL_UPDATE_SPECIAL = 409;
	public static final int UI_MYLOCAL_UPDATE_USER = 410;
	public static final int UI_MYLOCAL_UPDATE_HEADIMAGE = 411;
	public static final int UI_MYLOCAL_UPDATE_FANSCOUNT = 412;
	
	/********************************************************评论界面MessageCode 以50开始**************************************/
	public static final int MESSAGE_COMMENT_POST_REPLY = 501;  //获取评论
	public static final int UI_COMMENT_POST_REPLY = 502;
	
	/********************************************************用户信息界面MessageCode**************************************/
	public static final int MESSAGE_USERINFO = 901;  //获取用户信息和个人发布的
	/**
	 * This id is distinct from MESSAGE_RELEASE_QINIU_TOKEN (1102), so the two reach different
	 * registered callbacks even though both describe fetching a token.
	 */
	public static final int MESSAGE_USERINFO_QINIU_TOKEN = 902;  //获取七牛token
	public static final int MESSAGE_USERINFO_MODIFYUSERINFO = 903;  //修改用户信息

	public static final int MESSAGE_USERINFO_SETTING_HEAD = 904;
	
	/**
	 * The user-info ids jump from 904 to 1120–1124. That places them between the release ids
	 * (1101–1103) and the tag-detail ids (1201–1207), which leaves 1125 to 1200 free.
	 */
	public static final int MESSAGE_USERINFO_RECOMMEND = 1120; //获取推荐用户
	public static final int UI_USERINFO_RECOMMENDED = 1121;//获取推荐用户回调

	public static final int MESSAGE_ADDRESS_BOOK = 1122;//获取通讯录中手机号的用户
	public static final int UI_ADDRESS_BOOK = 1123;//获取通讯录中手机号的用户回调

	public static final int MESSAGE_CONTACTS = 1124;//获取用户通讯录
	/********************************************************发布站街界面MessageCode**************************************/
	public static final int MESSAGE_ADDTAG_LIST = 1701;  //获取分类列表（上级标签）
	/**
	 * The tag-list ids use 1701 to 1704, while the release ids declared below them use 1101 to
	 * 1103. Only distinct values matter, not the order of declaration.
	 */
	public static final int MESSAGE_HOTTAG_LIST = 1702;  //获取热门标签列表
	public static final int UI_TAG_LIST = 1703;
	public static final int UI_TAG_HOT_LIST = 1704;
	public static final int MESSAGE_RELEASE = 1101;  // 点击发布按钮
	public static final int MESSAGE_RELEASE_QINIU_TOKEN = 1102;  // 获取七牛token
	public static final int MESSAGE_RELEASE_BEGIN = 1103;  //检验字符串，图片上传，发布宝贝
	/********************************************************登录注册界面Messagecode 以180开始**************************************/
	public static final int MESSAGE_LOGIN = 1801;  //登陆
	/**
	 * MESSAGE_LOGIN (1801) is also a key in FailedHandler's text table. An error posted under 4001
	 * with param.flag set to 1801 shows "登录失败".
	 */
	public static final int MESSAGE_LOGIN_ERROR_RETURN = 1802;  // 错误返回
	public static final int MESSAGE_START_THREE_LOGIN = 1803;
	public static final int MESSAGE_LOGIN_THREE_LOGIN = 1804;
	public static final int UI_LOGIN_ERROR = 1805;
	
	/********************************************************注册界面 以70开始**************************************/
	public static final int MESSAGE_REGISTER_GETCODE = 701;  //获取验证码
	public static final int MESSAGE_REGISTER_VERIFY = 702;  //验证验证码
	/********************************************************设置密码 以100开始**************************************/
	public static final int MESSAGE_SETPWD_CREATE = 1001;  //设置密码
	/********************************************************动态密码修改 以80开始**************************************/
	public static final int MESSAGE_DYPWD_GETSMS = 801;  //获取动态码发送手机
	/**
	 * FailedHandler maps 802 to "动态密码错误" when 802 arrives as param.flag on a 4001 error.
	 */
	public static final int MESSAGE_DYPWD_POSTSMS = 802;  //验证后修改密码
	
	/********************************************************站街界面02Messagecode 以120开始 标签模块**************************************/
	public static final int MESSAGE_TAGDETAIL_POST = 1201;  //发布话题
	/**
	 * The tag-detail ids run from 1201 to 1207. The send ids (1201–1203) come before the UI ids
	 * (1204–1207).
	 */
	public static final int MESSAGE_TAGDETAIL_USERINFO = 1202;  //获取用户信息
	public static final int MESSAGE_TAGDETAIL_DETAIL = 1203;  //话题详情
	public static final int UI_TAGDETAIL_POST = 1204;  //发布话题
	public static final int UI_TAGDETAIL_USERINFO = 1205;  //获取用户信息
	public static final int UI_TAGDETAIL_DETAIL = 1206;  //话题详情
	public static final int UI_TAGDETAIL_COLLECT = 1207;  // 收藏
	/****************************************************站街界面05Messagecode 以250开始 标签主页fragment*******************/
	public static final int UI_ATUSER_LIST = 2501;
	/****************************************************画廊界面06Messagecode 以260开始 @别人fragment*******************/
	public static final int UI_ATTAG_LIST = 2601; 


 	/********************************************************其他人界面Messagecode 以190开始**************************************/
 	public static final int MESSAGE_OTHER_ACTIVITY_SHARE = 1901;
 	/**
 	 * The other-user ids span 1901 to 1909, so 1910 is the next free value.
 	 */
 	public static final int MESSAGE_OTHER_ACTIVITY_COLLECT = 1902;
 	public static final int MESSAGE_OTHER_ACTIVITY_LIKE = 1903;
 	public static final int MESSAGE_OTHER_ACTIVITY_USERINFO = 1904;

 	public static final int UI_OTHER_SHARE = 1905;
 	public static final int UI_OTHER_COLLECT = 1906;
 	public static final int UI_OTHER_LIKE = 1907;
 	public static final int UI_OTHER_UPDATE_USERINFO = 1908;
 	public static final int UI_OTHER_FOCUS = 1909;

 	
 	/********************************************************喜欢与收藏Messagecode 以300开始**************************************/
 	public static final int MESSAGE_COMMON_LIKE_TOGGLE = 3001;  //喜欢与取消
	public static final int MESSAGE_COMMON_POST_DELETE = 3002;  //删除宝贝
	public static final int MESSAGE_COMMON_POST_REPORT = 3003;  //举报
	/**
	 * FailedHandler maps 3004 to "包含敏感词汇" when 3004 is passed as param.flag.
	 */
	public static final int MESSAGE_COMMON_REPLY_ADD = 3004;  // 评论或评论回复
	public static final int MESSAGE_COMMON_LOGOUT = 3005;  // 退出应用
	/**
	 * ToastHandler registers under 3001, 3006 and 3007. For each one, an Integer param.flag of 0
	 * shows the cancel text and any other value shows the success text.
	 */
	public static final int MESSAGE_COMMON_COLLECT = 3006;  // 收藏
	public static final int MESSAGE_COMMON_FOCUS = 3007;  // 关注

	
	/********************************************************详情页Messagecode 以60开始**************************************/
	public static final int MESSAGE_DETAIL_POST = 601;  // detailactivity 单个
	/**
	 * The detail ids use 601 to 609, and DataType.DATA_USERINFO_RECOMMEND is also 601.
	 */
	public static final int MESSAGE_DETAIL_POST_REPLY = 602;  // detailactivity 评论
	public static final int MESSAGE_DETAIL_POST_LIKE = 603;  // detailactivity 喜欢
	
	public static final int UI_DETAIL_POST = 604;  // detailactivity 单个
	public static final int UI_DETAIL_POST_REPLY = 605;  // detailactivity 评论
	public static final int UI_DETAIL_POST_LIKE = 606;  // detailactivity 喜欢
	public static final int UI_DETAIL_FOCUS = 607;  //  关注
	public static final int UI_DETAIL_LIKE_TOGGLE = 608;  //  喜欢ui
	public static final int UI_DETAIL_REPLY_ADD = 609;  //  评论



	/********************************************************我的关注与粉丝MessageCode 以150开始**************************************/
	public static final int MESSAGE_FANS_LIST = 1501;  // 粉丝列表
	public static final int UI_FANS_LIST = 1502;  // 粉丝列表ui
	/********************************************************名称MessagesCode 以160开始**************************************/
	public static final int MESSAGE_FOCUS_LIST = 1601;  // 关注列表
	public static final int UI_FOCUS_LIST = 1602;  // 关注列表ui
	/********************************************************名称MessagesCode 以220开始**************************************/
	public static final int MESSAGE_PHONEBIND_GETCODE = 2201;  // 手机获取验证码
	/**
	 * The phone-bind ids take 2201 to 2204, so they are clear of the preview id 2101 and the
	 * startup id 2301.
	 */
	public static final int MESSAGE_PHONEBIND_OK = 2202;  // 绑定手机
	public static final int UI_PHONEBIND_GETCODE = 2203;  // 手机验证后确认绑定
	public static final int UI_PHONEBIND_OK = 2204; // 绑定手机ui
	/********************************************************名称MessagesCode 以210开始**************************************/
	public static final int MESSAGE_PREVIEW = 2101;  // 预览
	/********************************************************名称MessagesCode 以200开始**************************************/
	public static final int MESSAGE_WRITE_GETCODE = 2001;  // 批量创作获取验证码
	public static final int MESSAGE_WRITE_VERIFY = 2002;  // 批量创作验证后
	/********************************************************名称MessagesCode 以240开始**************************************/
	public static final int MESSAGE_UNBIND = 2401;  // 解除绑定
	/**
	 * The unbind ids run from 2401 to 2405, and 2406 is free.
	 */
	public static final int MESSAGE_GET_BINDED_ACCOUNT = 2402;  // 获取已经绑定手机号
	public static final int MESSAGE_HAVE_BINDED = 2403; // 已经绑定
	public static final int MESSAGE_NOT_BINDED = 2404; // 没有绑定
	public static final int MESSAGE_UNBIND_RESULT = 2405; // 解除绑定
	/********************************************************名称MessagesCode**************************************/
	public static final int MESSAGE_BIND_USER = 4023;
	/********************************************************名称MessagesCode 注册**************************************/
	public static final int MESSAGE_PHONE_AND_PASSWORD = 4011; // 请输入手机号码和密码
	/**
	 * 4011 and 4012 sit near the error ids 4001 and 4002 but differ from them. FailedHandler
	 * listens only on 4001 and 4002, so these ids never reach it.
	 */
	public static final int MESSAGE_RESET_PASSWORD = 4012; // 重置密码
	/**
	 * At 4444 this is the largest value apart from 4455 and 4456, and all of them are well below
	 * runOnUiThread's first id of 10001.
	 */
	public static final int UI_RESET_PASSWORD = 4444; // 重置密码回调
	
	/********************************************************名称MessagesCode 以445开始**************************************/
	public static final int MESSAGE_BIND_PHONE = 4456; // 绑定手机
	/**
	 * 4455 is declared after 4456, which is fine because only distinct values matter.
	 */
	public static final int MESSAGE_REGIST_USER = 4455; // 注册
}
