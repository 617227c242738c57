/*
 * Reacts to the MESSAGE_START_THREE_LOGIN result, which is the only id placed in uidArr. The
 * returned user is saved through UserService. A new user is then sent to PhoneBindActivity, and
 * any other user returns to MainActivity with a "refresh" flag set to true.
 */
package com.renlavan.xunbaozl.controller;

import android.os.Bundle;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;

public class StartController extends BaseController {

    private int accountType = 0;
    public StartController(BaseActivity activity) {
        super(activity);
    }
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
    @Override
    public void setUidArr() {
        super.setUidArr();
        // Overwrites whatever super.setUidArr put in uidArr, so this controller listens for this
        // one code alone.
        uidArr = new int[]{CommonMessageCode.MESSAGE_START_THREE_LOGIN};
    }

    @Override
    public void intentToMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        toOtherActivity(MainActivity.class, bundle);
    }

    @Override
    public void OnSynCall(int ulID, final SyncParam param) {
        super.OnSynCall(ulID, param);
        switch (ulID) {
            case CommonMessageCode.MESSAGE_START_THREE_LOGIN:
                // param.data must be a UserInfo or null; a null user means nothing is saved and no
                // screen is opened.
                UserInfo userInfo = (UserInfo)param.data;
                if(userInfo != null) {
                    UserService userService = serviceLocator.getInstance(UserService.class);
                    if(userService != null) {
                        userService.saveUser(userInfo);
                    }
                    // getIsNew chooses the next screen. New users get PhoneBindActivity with type
                    // 11. Others first have the main screen closed by destroyedMain and then
                    // reopen it. Both paths go through uiHandler.runOnUiThread so that activities
                    // start on the UI thread.
                    if(userInfo.getIsNew()) {
                        uiHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle  = new Bundle();
                                bundle.putInt("type", 11);
                                toOtherActivity(PhoneBindActivity.class, bundle);
                            }
                        });
                    } else {
                        uiHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                destroyedMain();
                                intentToMainActivity();
                            }
                        });

                    }
                }
                break;
            default:
                break;
        }
    }
}
