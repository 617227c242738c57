package com.renlavan.xunbaozl.bean;

/**
 * 参数名			说明
 * RGB				该字段返回原图片的像素均值。例如RGB": "&H161412" // 其中"161412"为原图片的像素均值
 *
 *
 */
public class ImageAve {
	/**
	 * 原图片的像素均值
	 */
	public String RGB;
}
