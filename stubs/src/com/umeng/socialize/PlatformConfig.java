package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig (not served by any registry; sharing is not rebuilt
 * here): takes the WeChat app id and secret, which no share service here uses.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
