/*
 * Builds server endpoint strings by joining a path onto one base address, so changing BASEURL
 * moves every derived endpoint together. Each joined field uses only constants, so it is fixed at
 * compile time and inlined into the classes that use it; after editing BASEURL, those classes must
 * be recompiled too. Paths ending in a slash take an identifier appended by the caller; for
 * example, TAG_DETAIL plus "5" gives the tag/5 path. The last two fields point at a separate web
 * host and do not use BASEURL.
 */
package com.renlavan.xunbaozl.constant;

/**
 * 
 * 本地配置Url和第三方URL
 * 
 */
public class UrlConstant {

	/**
	 * Ends in a slash and names port 80 explicitly. Paths that begin with their own slash, such as
	 * "/_f/u", "/loadUsers" and "/tag/list/", therefore end up with a double slash after the port.
	 */
	public static final String BASEURL ="http://203.0.113.10:80/";
	
	/**
	 * This path segment is spelled userInfo with a capital I, while the fields below spell it
	 * userinfo; a server that matches paths by case treats the two as different.
	 */
	public static final String USERINFO = BASEURL + "userInfo/";
	
	public static final String POST_LIKE = BASEURL + "userinfo/postLike/";
	
	/**home首页*/
	public static final String HOME_LIST = BASEURL + "post/listIndex";
	
	/**推荐实时个人信息*/
	public static final String USERINFO_RECOMMEND = BASEURL + "userinfo/recommend";
	
	/**动态消息*/
	public static final String DYNAMIC_MSG_LIST = BASEURL + "msg/list";
	
	/**动态Feed*/
	public static final String DYNAMIC_FEED_LIST = BASEURL + "feed/list";
	
	public static final String MAIN_SIGNED = BASEURL + "signined";

	/**
	 * 请求短信验证码
	 * 
	 * */
	public static final String REGISTER_GETCODE = BASEURL + "send-sms-code";
	/**
	 * 验证短信验证码
	 * 
	 * */
	public static final String REGISTER_VERIFY = BASEURL + "register/verify";
	
	/**
	 * 检验是否可注册
	 * 
	 * */
	public static final String REGISTER_ISVALID = BASEURL + "registered";

	/**
	 * 创建用戶
	 * 
	 * */
	public static final String REGISTER_CREATE = BASEURL + "register/create";

	/**
	 * 开始下一轮发布步骤 *
	 */
	public static final String BEGIN_RELEASE = BASEURL + "begin/release";

	/**
	 * 退出登录接口 *
	 */
	public static final String LOGOUT = BASEURL + "logout";

	/**
	 * 喜欢接口 *
	 * /post/like/
	 */
	public static final String LIKEBABY = BASEURL + "post/like/";
	
	/**
	 * 添加用户兴趣 *
	 * interested/
	 */
	public static final String INTERESTED = BASEURL + "interested/";

	/**
	 * 发布页 寻宝列表 *
	 */
	public static final String LOADALLTAG = BASEURL + "loadAllTags";
	/**
	 * 热门宝贝接口,点击标签，发现页接口 *
	 */
	public static final String TAG_POST = BASEURL + "post/listByTag/";

	/**
	 * 关注标签接口 *
	 * tag/favorite/
	 */
	public static final String TAGFAVORITE = BASEURL + "tag/favorite/";

	/**
	 * reply列表 *
	 */
	public static final String POST_REPLY = BASEURL + "post/replyList/";
	
	/**
	 * A bare post/ prefix. POST_REPORT, POST_DELETE and RELEASE spell out their full paths from
	 * BASEURL rather than extending this field.
	 */
	public static final String POST = BASEURL + "post/";
	
	/**report*/
	public static final String POST_REPORT = BASEURL + "post/report";

	/**
	 * 删除帖子 *
	 */
	public static final String POST_DELETE = BASEURL + "post/delete";

	/**
	 * 发宝贝帖子接口 *
	 */
	public static final String RELEASE = BASEURL + "post/save";

	/**
	 * 所有标签页面 tag/list *
	 */
	public static final String MYLOCAL_COLLECT_LIST = BASEURL + "tag/list/";

	/**
	 * /userinfo/fans *
	 */
	public static final String MYLOCA_USERINFO_FANS = BASEURL + "userinfo/fans";

	/**
	 * /userinfo/followers *
	 */
	public static final String MYLOCA_USERINFO_FOLLOWER = BASEURL
			+ "userinfo/followers";

	/**
	 * /userinfo/modify *
	 */
	public static final String MODIFYUSERINFO = BASEURL + "userinfo/modify";

	/**
	 * 用户分享列表post/list/ *
	 */
	public static final String MYLOCAL_SHARE_LIST = BASEURL + "post/list/";
	/**
	 * 七牛token *
	 */
	public static final String QINIU_TOKEN = BASEURL + "post/upToken";
	/**
	 *  用戶登陸接口 *
	 */
	public static final String LOGIN_POSTPSW = BASEURL + "signin_check";
	
	/**
	 * 发送動態碼 *
	 */
	public static final String LOGIN_GETSMS = BASEURL + "dynamic-pwd-sms";
	/**
	 * 校驗動態碼 *
	 */
	public static final String LOGIN_POSTSMS = BASEURL + "validate-dynamic-pwd";

	/**
	 * 第三方登陆 *
	 */
	public static final String THREE_LOGIN = BASEURL + "thirdCheckUser";

	/**
	 * 绑定用户接口 *
	 */
	public static final String PHONE_BIND_OK = BASEURL + "registerBindUser";
	/**
	 * 发送验证码 *
	 */
	public static final String PHONE_BIND_GETCODE = BASEURL
			+ "sendBindUserCode";

	/**
	 * 修改密码 userauth/updatePwd *
	 */
	public static final String RESSET_PASSWORD = BASEURL
			+ "userauth/updatePwd";

	/**
	 * 修改头像 */
	public static final String UPDATAAVATAR = BASEURL
			+ "/_f/u";
	/**
	 * 取消绑定 */
	public static final String ACCOUNT_UNBIND = BASEURL+"unBindUser";
	
	/**热门tag*/
	public static final String HOT_TAGS = BASEURL+"tag/hotTags";
	
	/**
	 * 用戶设置头像  /set/head
	 */
	public static final String SETTING_HEAD = BASEURL + "set/head";
  
	/**
	 * 得到标签详情  /tag/{id}
	 */
	public static final String TAG_DETAIL = BASEURL + "tag/";
	/**
	 * 喜欢切换 /like/toggle
	 */
	public static final String LIKE_TOGGLE = BASEURL+"like/toggle";
	/**
	 * 发现页面，分享列表 /post/discovery
	 */
	public static final String DISCOVERY_SHARE_LIST = BASEURL + "post/discovery";
	/**
	 * 发现页面，人的列表 /userinfo/discovery
	 */
	public static final String DISCOVERY_USER_LIST = BASEURL + "userinfo/discovery";
	/**
	 * 发现页面，标签列表 /tag/discovery
	 */
	public static final String DISCOVERY_TAG_LIST = BASEURL + "tag/discovery";
	/**
	 * 該标签下的所有的人 userinfo/listByTag/{id}
	 */
	public static final String TAG_USERINFO= BASEURL + "userinfo/listByTag/";
	/**
	 * 标签搜索 tag/searchTagKeyword?keyword=
	 */
	public static final String TAG_SEARCH = BASEURL + "tag/searchTagKeyword";
	/**获取通迅录好友的列表接口*/
	public static final String ADDRESS_BOOK_FRIENDS = BASEURL + "/loadUsers";
	/**绑定用户好友关系*/
	public static final String BIND_USER = BASEURL + "bindUser";
	/**获取是否已经绑定的好友列表*/
	public static final String ACCOUNT_BIND_STATUS = BASEURL + "accountBindStatus";
	/**全部标签聚合页列表*/
	public static final String TAG_LIST = BASEURL + "/tag/list/";

	/**
	 * Ends with "postId=", so appending an id, for example 42, completes the query string; the key
	 * matches RequestParam.POSTID.
	 */
	public static final String SHARE_DIRECT = "http://m2.sample-site.example/postDetail.jsp?postId=";
	
	/**
	 * A complete address not built from BASEURL, so changing BASEURL does not affect it.
	 */
	public static final String DISCLAIMERURL= "http://m.sample-site.example/agreement.html";
}
