/*
 * Controller for the friend-finding screen; it only binds BaseController to the given activity.
 */
package com.renlavan.xunbaozl.friends.activity;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.controller.BaseController;

/**
 * 好友控制器类
 * 
 */
public class FriendsActivityController extends BaseController {
 
	public FriendsActivityController(BaseActivity activity) {
		super(activity);
	}
}
