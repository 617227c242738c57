/*
 * Stand-in for ShareSDK's per-platform account store: the local account's user id.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return platform.prefs().getString("userId", null);
    }
}
