/*
 * Integer tags for kinds of list data, kept apart from the message ids in CommonMessageCode. Many
 * values are the same as ids there (101, 201–203, 301–302, 401–403, 501–502, 601), so a bare int
 * cannot show which set it came from.
 */
package com.renlavan.xunbaozl.common;

public class DataType {
	/****************************************************首页通知MessageCode 以100开始**************************************/
	public final static int DATA_HOME_LIST =  101;  //首页拉取第一页数据
	/********************************************************首页发现频道MessageCode 以20开始**************************************/
	public final static int DATA_DISCOVERY_TAG = 201;  //发现频道-标签
	public final static int DATA_DISCOVERY_USER = 202;  //发现频道-人
	public final static int DATA_DISCOVERY_SHARE = 203;  //发现频道-场
	/********************************************************首页个人界面MessageCode 以40开始**************************************/
	public final static int DATA_MYLOCAL_SHARE = 401;  //我的个人当中的我的分享
	public final static int DATA_MYLOCAL_COLLECT = 402;  //我的个人当中的我的收藏
	public final static int DATA_MYLOCAL_LIKE = 403;  //我的个人当中的我的喜欢
	/********************************************************首页个人信息MessageCode**************************************/
	public final static int DATA_USERINFO = 1;  //获取用户信息和个人发布的
	/********************************************************用户关注与粉丝MessageCode 以50开始**************************************/
	public final static int DATA_FOCUS_LIST = 501;  //用户关注
	/**
	 * 501 and 502 are the same numbers as CommonMessageCode's comment ids, so compare these values
	 * only against other DataType tags.
	 */
	public final static int DATA_FANS_LIST = 502;  //用户粉丝
	/********************************************************首页动态MessageCode 以30开始**************************************/
	public final static int DATA_DYNAMIC_NOTIFY = 301;  //动态广播-动态
	/**
	 * The dynamic tags 301 and 302 match MESSAGE_DYNAMIC_NOTIFY and MESSAGE_DYNAMIC_FOCUS by
	 * value.
	 */
	public final static int DATA_DYNAMIC_FOCUS = 302;  //动态广播-关注
	/*************************************************用户详情页面MessageCode 以60开始**************************************/
	public final static int DATA_USERINFO_RECOMMEND = 601;
}
