/*
 * Turns a response JSON object into a ResponseMessageBean, reading its four envelope fields.
 */
package com.renlavan.xunbaozl.utils;

import com.renlavan.xunbaozl.bean.ResponseMessageBean;

import org.json.JSONObject;

/**
 * 解析接口返回的信封 {errorCode, data, moreInfo, error}
 */
public class ResponseUtils {
	public static ResponseMessageBean analyseReponse(JSONObject json) {
		ResponseMessageBean bean = new ResponseMessageBean();
		// When errorCode is missing it defaults to 200.
		bean.errorCode = json.optInt("errorCode", 200);
		// isNull is true both when a key is missing and when it holds JSON null, so either case
		// becomes a Java null.
		bean.data = json.isNull("data") ? null : json.opt("data");
		bean.moreInfo = json.isNull("moreInfo") ? null : json.opt("moreInfo");
		bean.error = json.isNull("error") ? null : json.optString("error");
		return bean;
	}
}
