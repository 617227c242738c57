/*
 * Handles the push SDK's callbacks for the app. Shown notifications, clicked notifications and
 * pass-through text messages all hand their custom content string to onGetMessage. It parses the
 * string as TWContent JSON and posts UI_DYNAMIC_NOTIFY_REFRESH with the badge through the shared
 * UIHandler. A click also launches MainActivity or SplashActivity, depending on whether a
 * UIHandler has been found in ServiceLocator by then. Registration, unregistration and tag results
 * are only logged.
 */
package com.renlavan.xunbaozl.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.SplashActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.bean.TWContent;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.lang.reflect.Type;

public class TWMessageReceiver extends XGPushBaseReceiver {
    // 日志中的TAG
    private static final String TAG = "TWMessageReceiver";
    /**
     * UIHandler is looked up here and looked up again in onGetMessage while it is still null,
     * because ServiceLocator may not hold one when the receiver is built. Null means none had been
     * registered at that point.
     */
    protected ServiceLocator serviceLocator = null;
    protected UIHandler uiHandler = null;
    public TWMessageReceiver(){
        super();
        serviceLocator = ServiceLocator.GetInstance();
        uiHandler =  serviceLocator.getInstance(UIHandler.class);
    }
    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String customContent = notifiShowedRlt.getCustomContent();
        onGetMessage(context, customContent);

    }
    // 通知点击回调   actionType=2为该消息被清除，actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String content = "";
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            content = "通知被打开 :" + message;
            // onGetMessage runs before the target activity is chosen, so a UIHandler it picks up
            // from ServiceLocator makes this click open MainActivity directly.
            String customContent =message.getCustomContent();
            onGetMessage(context, customContent);
            // 打开通知所指的界面；应用未启动时先经启动页
            Intent intent = new Intent(context, uiHandler != null ? MainActivity.class : SplashActivity.class);
            // The raw custom content string goes to the opened activity under the "customContent"
            // extra, even when it is null or empty.
            intent.putExtra("customContent", customContent);
            // The receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; without the flag, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            content = "通知被清除 :" + message;
        }
        Log.i(TAG, message.toString());
    }
    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String textMsg = "收到消息:" + message.toString();
        String customContent = message.getCustomContent();
        // Pass-through messages take the same parse-and-refresh path as shown notifications, so
        // each message triggers one badge refresh.
        onGetMessage(context, customContent);
        Log.d(TAG, textMsg);
    }

    /**
     * Null or empty content is only logged. Otherwise Gson parses the content into TWContent.
     * Malformed JSON is printed and dropped, with no UI post. When a UIHandler exists, the value
     * from getBadge() is sent as the SyncParam of UI_DYNAMIC_NOTIFY_REFRESH.
     */
    private void onGetMessage(Context context, String customContent){
        if (customContent != null && customContent.length() != 0) {
            try {
                TWContent twContent;
                // For a non-generic class, this TypeToken gives the same Type as TWContent.class.
                Type dataListType = new TypeToken<TWContent>() {
                }.getType();
                Gson gson = new Gson();
                twContent = gson.fromJson(customContent,dataListType);
                if (uiHandler == null) {
                    // 推送先于启动页拉起进程时，此时才有UIHandler（或仍没有）
                    uiHandler = serviceLocator.getInstance(UIHandler.class);
                }
                if (uiHandler != null) {
                    uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH, new SyncParam(twContent.getBadge()));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "customContent end");
    }
    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Error code 0 means success; any other value is logged together with the code. The
        // unregister and tag callbacks below follow the same rule.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(TAG, text);

    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(TAG, text);

    }

    // 设置tag操作结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(TAG, text);

    }

    // 删除tag操作结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(TAG, text);

    }
}
