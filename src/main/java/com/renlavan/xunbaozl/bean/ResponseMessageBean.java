/*
 * Generic response holder; errorCode starts at 200 and every other field starts null.
 */
package com.renlavan.xunbaozl.bean;

public class ResponseMessageBean  extends BaseBean{

	public  Object moreInfo=null;

	public  Object data=null;
	public  String error=null;
	public  int errorCode=200;
	
}
