/*
 * One page of posts together with a total count.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;

/**
 * 分页的帖子列表 {list, total}
 */
public class ListPostVO {
	private List<PostVO> list;
	/**
	 * The total is an Integer, so it is null when the response leaves it out.
	 */
	private Integer total;

	public List<PostVO> getList() {
		return list;
	}

	public Integer getTotal() {
		return total;
	}
}
