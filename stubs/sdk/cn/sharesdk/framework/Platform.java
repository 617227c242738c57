/*
 * Stand-in for a ShareSDK platform (QQ, WeChat, Weibo, SMS). Its account is a local one held on
 * the device: the first sign-in makes a user id and keeps it in SharedPreferences. showUser
 * authorizes and reports the user through the PlatformActionListener on the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(this);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    SharedPreferences prefs() {
        return ShareSDK.getContext().getSharedPreferences("sharesdk_" + name, Context.MODE_PRIVATE);
    }

    public boolean isAuthValid() {
        return prefs().getBoolean("authorized", false);
    }

    public void removeAccount(boolean removeCookie) {
        prefs().edit().putBoolean("authorized", false).commit();
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        SharedPreferences prefs = prefs();
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = name + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        }
        prefs.edit().putString("userId", userId).putBoolean("authorized", true).commit();
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", name + "用户");
        res.put("userId", userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}
