/*
 * Stand-in for Tencent XG push's notification action: actionType 0 opened, 2 cleared.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushTextMessage {
    private final long actionType;

    public XGPushClickedResult(String title, String content, String customContent, long actionType) {
        super(title, content, customContent);
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }
}
