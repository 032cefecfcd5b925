/*
 * Stand-in for the analytics SDK's setup values, which no registry here serves; the app that uses
 * the library brings the real SDK.
 */
package com.bytedance.applog;

public class InitConfig {

    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }
}
