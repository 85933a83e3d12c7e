// Stand-in for the Xiaomi game SDK (sign-in and billing), which no registry here serves.
package com.xiaomi.gamecenter.sdk.entry;

/** The game's id and key on the Xiaomi platform. */
public class MiAppInfo {
    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }
}
