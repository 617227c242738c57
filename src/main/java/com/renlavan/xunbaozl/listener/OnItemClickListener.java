/*
 * Receives the PostReplyVO of the item the user clicked.
 */
package com.renlavan.xunbaozl.listener;

import com.renlavan.xunbaozl.vo.PostReplyVO;

/**
 * 评论条目点击
 */
public interface OnItemClickListener {
	void onClick(PostReplyVO reply);
}
