/*
 * Gathers request parameter names as string constants, most of them the field name in camel case.
 */
package com.renlavan.xunbaozl.constant;

public class RequestParam {

	public static final String DEVICETYPE = "deviceType";
	public static final String DEVICETOKEN = "deviceToken";
	public static final String TOKEN = "token";
	public static final String MOBILE = "mobile";
	public static final String PWD = "pwd";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String PHONE = "phone";
	public static final String CODE = "code";
	public static final String ACCOUNTTYPE = "accountType";
	public static final String ANDROID = "Android";
	public static final String JSONCONTENT = "jsonContent";
	public static final String PAGE = "page";
	public static final String SIZE = "size";
	public static final String POSTID = "postId";
	public static final String VERSION = "version";
	/**
	 * Same spelling as the keyword query named for UrlConstant.TAG_SEARCH.
	 */
	public static final String KEYWORD = "keyword";
	/**
	 * Holds "pwd" like PWD, so either field yields the same key.
	 */
	public static final String PASSWORD = "pwd";
	public static final String SMSCODE = "smsCode";
	

	
}
