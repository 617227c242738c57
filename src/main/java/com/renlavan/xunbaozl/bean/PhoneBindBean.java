/*
 * Plain holder for a status, a token and a nickname, all public strings.
 */
package com.renlavan.xunbaozl.bean;

public class PhoneBindBean {
	public String status;
    public String token;
    public String nickname;
    

	
}
