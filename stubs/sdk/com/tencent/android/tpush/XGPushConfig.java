/*
 * Stand-in for Tencent XG push's settings: the device token that registerPush made.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).commit();
    }

    public static String getToken(Context context) {
        return context == null ? null : prefs(context).getString("token", null);
    }
}
