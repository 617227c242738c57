/*
 * Stand-in for Baidu mobstat (analytics): nothing is reported, events are only logged.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        Log.d(TAG, "channel " + channel);
    }

    /**
     * These settings are ignored here; Baidu mobstat applies them.
     */
    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean wifiOnly) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }
}
