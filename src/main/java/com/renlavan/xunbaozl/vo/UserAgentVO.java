/*
 * Collects the parts of a User-Agent value through setters and renders them as semicolon-separated
 * key=value pairs. There are no getters, so toString is the only way the values leave the object.
 */
package com.renlavan.xunbaozl.vo;

/**
 * 请求头User-Agent的内容
 */
public class UserAgentVO {
	private String deviceToken;
	private String client;
	private String channel;
	private String userId;
	private String build;
	private String version;
	private String screenSize;

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	@Override
	public String toString() {
		// The key order is fixed, and a field that was never set prints as the text null. For
		// example, setting only client to android gives
		// deviceToken=null;client=android;channel=null and so on through screenSize=null.
		return "deviceToken=" + deviceToken + ";client=" + client + ";channel=" + channel + ";userId=" + userId
				+ ";build=" + build + ";version=" + version + ";screenSize=" + screenSize;
	}
}
