/*
 * Public fields describing one uploaded file: name, hash, suffix, byte size, key and
 * average-colour info.
 */
package com.renlavan.xunbaozl.bean;

public class QiniuResponse {
	public String name;
	public String hash;
	public String suffix;
	public int size;
	public String key;
	/**
	 * 图片的宽度像素值。
	 */
	public String w;
	/**
	 * 图片的高度像素值。
	 */
	public String h;
	public ImageAve imageAve;
	
	

}
