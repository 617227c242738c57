/*
 * Records whether one account type is bound, plus phone and password values that are exposed only
 * through getters.
 */
package com.renlavan.xunbaozl.bean;

/**
 * 一种账号的绑定状态：accountType 1 QQ，2 微信，3 微博，4 手机
 */
public class BindStatusBean {
	public int accountType;
	public boolean binded;
	private String phone;
	private String password;

	public String getPhone() {
		return phone;
	}

	public String getPassword() {
		return password;
	}
}
