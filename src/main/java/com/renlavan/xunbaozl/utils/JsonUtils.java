/*
 * Collects every imgUrl string from JSON shaped as data[i].data.imgs[j].imgUrl into one flat list,
 * keeping document order.
 */
package com.renlavan.xunbaozl.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * A malformed document or a missing key stops parsing at that point. The method then returns
	 * the URLs gathered so far, possibly none; it never returns null. The raw input and each URL
	 * are also printed to standard output.
	 */
	public static  List<String> parseImgUrls(String postDiscovery) {
		List<String> imgUrls = new ArrayList<String>();
		try {
			System.out.println(postDiscovery);
			JSONArray jsonArrayData = new JSONObject(postDiscovery).getJSONArray("data");
			for (int i = 0; i < jsonArrayData.length(); i++) {
				JSONArray jsonArrayImgs = ((JSONObject) jsonArrayData.opt(i)).getJSONObject("data").getJSONArray("imgs");
				for (int j = 0; j < jsonArrayImgs.length(); j++) {
					JSONObject jsonObjImg = jsonArrayImgs.getJSONObject(j);
					imgUrls.add(jsonObjImg.getString("imgUrl"));
					System.out.println(jsonObjImg.getString("imgUrl"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imgUrls;
	}
}
