/*
 * One public field holding an upload token string.
 */
package com.renlavan.xunbaozl.bean;

public class QiNiuToken {
	public String upToken;
}
