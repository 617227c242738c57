/*
 * Static checks for blank strings and for the formats of phone numbers, SMS codes and passwords,
 * plus helpers that rewrite a trailing count or a URL's query part.
 */
package com.renlavan.xunbaozl.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		// A string made only of whitespace counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isMobileNO(String mobile) {
		// The second digit must be 3 to 9, so an 11-digit number starting with 12 is rejected.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 短信验证码：4到6位数字
	 */
	public static boolean isSmsCode(String code) {
		return code != null && code.matches("^\\d{4,6}$");
	}

	/**
	 * 密码：6到12位，不含空白
	 */
	public static boolean verifyPwd(String pwd) {
		return pwd != null && pwd.matches("^\\S{6,12}$");
	}

	/**
	 * 替换文字末尾的数量，如 "分享 3" -> "分享 5"
	 */
	public static String changeText(String text, String num) {
		// The trailing digits and the whitespace before them are stripped; for example, "分享 3"
		// with "5" becomes "分享 5". Text with no digits just gets " 5" appended, and null gives "
		// 5".
		String name = text == null ? "" : text.replaceAll("\\s*\\d*$", "");
		return name + " " + num;
	}

	public static String changeText(String text, Integer num) {
		// A null count is shown as 0.
		return changeText(text, String.valueOf(num == null ? 0 : num));
	}

	/**
	 * 替换图片地址的参数部分（'?'之后）
	 */
	public static String changeImageParam(String url, String param) {
		if (isEmpty(url)) {
			return url;
		}
		int index = url.indexOf('?');
		// For example, "a.jpg?w=100" with "?w=200" gives "a.jpg?w=200". The param must carry its
		// own '?' because this code adds none.
		return (index >= 0 ? url.substring(0, index) : url) + param;
	}
}
