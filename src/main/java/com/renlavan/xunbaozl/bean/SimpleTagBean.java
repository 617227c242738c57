/*
 * Serializable pair of string fields, id and name, with a fixed serialVersionUID.
 */
package com.renlavan.xunbaozl.bean;

import java.io.Serializable;

/**
 * 标签的id与名称
 */
public class SimpleTagBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
}
