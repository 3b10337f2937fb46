package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (not served by any registry): the two the app
 * shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
