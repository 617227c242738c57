/*
 * A process-wide, static store for the session id and auth token cookies. Every public method is
 * synchronized on the class, and the unsynchronized save is only reached from inside those
 * methods. Readers get either one value or a copy of the whole map.
 */
package com.renlavan.xunbaozl.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会话cookie（LBSESSIONID、lbAuthToken）
 */
public class CookieUtils {
	private static final String SESSION_ID = "LBSESSIONID";
	private static final String AUTH_TOKEN = "lbAuthToken";
	/**
	 * A LinkedHashMap keeps the cookies in the order they were first saved, and getCookies returns
	 * them in that order.
	 */
	private static final Map<String, String> cookies = new LinkedHashMap<String, String>();

	public static synchronized Map<String, String> getCookies() {
		// The caller gets a copy, so it can iterate or change the map without holding the lock and
		// without touching the stored cookies.
		return new LinkedHashMap<String, String>(cookies);
	}

	public static synchronized void saveSessionId(String sessionId) {
		save(SESSION_ID, sessionId);
	}

	public static synchronized void savelbAuthToken(String token) {
		save(AUTH_TOKEN, token);
	}

	public static synchronized String getSessionId() {
		return cookies.get(SESSION_ID);
	}

	public static synchronized String getlbAuthToken() {
		return cookies.get(AUTH_TOKEN);
	}

	public static synchronized void clear() {
		cookies.clear();
	}

	private static void save(String key, String value) {
		// A null, blank or "NOVALUE" value deletes the cookie instead of storing it.
		if (StringUtils.isEmpty(value) || "NOVALUE".equals(value)) {
			cookies.remove(key);
		} else {
			cookies.put(key, value);
		}
	}
}
