// Stand-in for ShareSDK framework.PlatformDb: the stored account of a platform (none here).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    public String getUserId() {
        return userId;
    }

    void removeAccount() {
        userId = null;
    }
}
