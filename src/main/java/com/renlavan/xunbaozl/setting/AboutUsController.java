/*
 * Bare controller for the about-us screen that only passes its activity to BaseController.
 */
package com.renlavan.xunbaozl.setting;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.controller.BaseController;

public class AboutUsController extends BaseController {
	public AboutUsController(BaseActivity context) {
		super(context);
	}

}
