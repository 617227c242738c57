/*
 * Describes one pushed message: action picks what to do, and the other fields give that action's
 * target. ACTION_ constants are values for action, URLTYPE_ for urltype, TABTYPE_ for tabtype and
 * DETAILTYPE_ for detailtype. Nothing here checks them, so any int is stored as given.
 */
package com.renlavan.xunbaozl.bean;

public class TWContent {
	public static final int ACTION_UPDATE_VERSION = 1;// 检查版本更新
	public static final int ACTION_TO_WEB = 2;// 跳转到URL界面
	public static final int ACTION_SWITCH_TAB = 3; // 跳转到指定模块
	public static final int ACTION_RECOMMENDED_FRIENDS = 4; // 推荐好友
	public static final int ACTION_BIND_THREE= 5;//绑定三方账号
	public static final int ACTION_TO_DETAIL= 6;//查看百宝详情
	
	private int msgId;// 推送过来的ID，方便统计
	/**
	 * The default 0 matches no ACTION_ constant, since they start at 1.
	 */
	private int action;// 行动 上面的常量

	public static final int URLTYPE_IN = 0; // 跳转到应用内，如到详情界面等
	public static final int URLTYPE_OUT = 1;// 跳转到应用外，如跳转到h5页面等
	/**
	 * Defaults to 0, equal to URLTYPE_IN, so an unset type reads as in-app.
	 */
	private int urltype; // 详细界面的URL类型
	private String url; // 详细界面的URL

	public static final int TABTYPE_HOME = 0; // 尤物-模块
	public static final int TABTYPE_DISCOVERY = 1; // 发现-模块
	public static final int TABTYPE_DYNAMIC = 2; // 动态-模块
	public static final int TABTYPE_MYLOCAL = 3; // 我的-模块
	/**
	 * Defaults to 0, equal to TABTYPE_HOME, so an unset tab cannot be told apart from the home
	 * tab.
	 */
	private int tabtype; // 选项卡类型的常量

	public static final int DETAILTYPE_BABY = 0; // 详情-到百宝界面
	public static final int DETAILTYPE_USERINFO = 1; // 详情-到人员界面
	public static final int DETAILTYPE_TAG = 2; // 详情-到话题界面
	public static final int DETAILTYPE_COMMENT = 3; // 详情-到评论界面
	
	/**
	 * Defaults to 0, equal to DETAILTYPE_BABY.
	 */
	private int detailtype; // 详情类型
	private String detailid; // 详细界面的ID
	
	private int badge; // 角标数

	public int getTabtype() {
		return tabtype;
	}

	public void setTabtype(int tabtype) {
		this.tabtype = tabtype;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
	public int getUrltype() {
		return urltype;
	}

	public void setUrltype(int urltype) {
		this.urltype = urltype;
	}

	public int getDetailtype() {
		return detailtype;
	}

	public void setDetailtype(int detailtype) {
		this.detailtype = detailtype;
	}

	public String getDetailid() {
		return detailid;
	}

	public void setDetailid(String detailid) {
		this.detailid = detailid;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getBadge() {
		return badge;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}
	

}
