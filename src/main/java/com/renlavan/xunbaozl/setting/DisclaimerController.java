/*
 * Bare controller for the disclaimer screen that only passes its activity to BaseController.
 */
package com.renlavan.xunbaozl.setting;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.controller.BaseController;

public class DisclaimerController extends BaseController {
	
	public DisclaimerController(BaseActivity context) {
		super(context);
	}
}
