/*
 * Builds a thumbnail URL. It drops the base URL's query string and appends an image-processing
 * query that scales the shorter side to `definedSize` and crops a centered square of that size.
 * Results pass through static fields shared by every call.
 */
package com.renlavan.xunbaozl.utils;

import android.util.Log;

public class ImageUrlUtil {
	private  String baseUrl;
	private float imageWidth;
	private float imageHeight;
	private static float scale;
	private static int quality = 90;
	
	private final float definedSize = 240f;
	
	private static String resultUrl;
	private static float offsetX;
	private static float offsetY;
	
	public static String createUrl(String baseUrl,float definedSize,float imageWidth,float  imageHeight) {
		float min = 0;
		if(imageWidth < imageHeight) {
			min = imageWidth;
		}else {
			min = imageHeight;
		}
		// A shorter side of zero or less, such as unknown dimensions, returns the base URL
		// unchanged.
		if(min <= 0) {
			return baseUrl;
		}
		float rate = min/definedSize;
		String baseUrlfixed = "";
		if(baseUrl != null) {
			int pos = baseUrl.indexOf("?");
			if(pos > 0) {
				baseUrlfixed = baseUrl.substring(0,pos);
			}else {
				baseUrlfixed = baseUrl;
			}
		}
		// Example: a 480x960 image with `definedSize` 240 gives min 480, rate 2, scale 50.0 and
		// offsetY (960/2−240)/2 = 120. The result is
		// "...?imageMogr2/thumbnail/!50.0p/crop/!240x240a0a120/quality/90!".
		scale = definedSize/min*100;
		Log.i("baseUrlfixed", baseUrlfixed);
		if(imageWidth < imageHeight) {
			offsetX = 0;
			offsetY = (imageHeight/rate - definedSize)/2;
			resultUrl = baseUrlfixed +"?imageMogr2/thumbnail/!" + scale + "p/crop/!"+(int)definedSize + "x" + (int)definedSize + "a"+(int)offsetX +"a"+(int)offsetY +"/quality/"+quality+"!" ;
		}else if(imageWidth > imageHeight){
			offsetX = (imageWidth/rate - definedSize)/2;
			offsetY = 0;
			resultUrl = baseUrlfixed +"?imageMogr2/thumbnail/!" + scale + "p/crop/!"+(int)definedSize + "x" + (int)definedSize + "a"+(int)offsetX +"a"+(int)offsetY +"/quality/"+quality+"!"  ;
		}else if(imageWidth == imageHeight) {
			// A square image needs no crop, so only the target size is sent.
			resultUrl = baseUrlfixed +"?imageMogr2/thumbnail/"+(int)definedSize + "x" + (int)definedSize;
		}
		return resultUrl;
	}
}
