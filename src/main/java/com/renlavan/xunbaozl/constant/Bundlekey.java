/*
 * Defines string keys as shared constants so that code storing a value and code reading it back
 * agree on one spelling; each key's text is the field name in camel case.
 */
package com.renlavan.xunbaozl.constant;

public class Bundlekey {

	public static final String ID = "id";
	public static final String USERID = "userId";
	public static final String TAGID = "tagId";
	public static final String TAGNAME = "tagName";
	public static final String TOKEN = "token";

	public static final String NICK = "nick";
	public static final String URL = "url";
	public static final String MOBILE = "mobile";
	public static final String SMALL_PIC = "smallPic";
	public static final String SMALL_PATH = "smallPath";
	public static final String ACCOUNTTYPE = "accountType";
	public static final String ISHOME = "isHome";
	
	
	
}
