/*
 * Stand-in for Tencent XG push's receiver. A broadcast with ACTION carries the push: EXTRA_TYPE
 * says whether it is a pass-through text (TYPE_TEXT), a shown notification (TYPE_SHOWED) or a
 * clicked one (TYPE_CLICKED); EXTRA_CUSTOM_CONTENT holds its custom JSON.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";

    /**
     * Only the three message callbacks are reached here; the XG SDK also calls onRegisterResult,
     * onUnregisterResult and the tag callbacks after those operations, but nothing in this stub
     * calls them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (TYPE_SHOWED.equals(type)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(title, content, customContent));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(title, content, customContent,
                    intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
        } else {
            onTextMessage(context, new XGPushTextMessage(title, content, customContent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
