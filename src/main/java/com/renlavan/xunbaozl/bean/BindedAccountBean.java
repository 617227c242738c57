/*
 * Holds a bind count and a list of per-account bind statuses; the list starts empty rather than
 * null, and the setter replaces it outright.
 */
package com.renlavan.xunbaozl.bean;

import java.util.ArrayList;
import java.util.List;

public class BindedAccountBean {
	/**
	 * Stored separately, so nothing here keeps it equal to the list size.
	 */
	public int bindCount;
    public List<BindStatusBean> accoutBoundStatus = new ArrayList<BindStatusBean>();
	public int getBindCount() {
		return bindCount;
	}
	public void setBindCount(int bindCount) {
		this.bindCount = bindCount;
	}
	public List<BindStatusBean> getAccountBoundStatus() {
		return accoutBoundStatus;
	}
	public void setAccountBoundStatus(List<BindStatusBean> accountBoundStatus) {
		this.accoutBoundStatus = accountBoundStatus;
	}
    


}
