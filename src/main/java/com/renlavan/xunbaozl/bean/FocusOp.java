/*
 * Contract for reading and setting a nullable Boolean interested flag.
 */
package com.renlavan.xunbaozl.bean;

public interface FocusOp {
	public Boolean getInterested();
	public void setInterested(Boolean b);
}
