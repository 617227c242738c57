/*
 * Stand-in for Tencent XG push's manager. registerPush makes a device token and hands it to the
 * callback; unregisterPush forgets it.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString("token", token).commit();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.prefs(context).edit().remove("token").commit();
    }
}
