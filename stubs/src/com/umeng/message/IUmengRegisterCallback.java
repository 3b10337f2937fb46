package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback (not served by any registry): the outcome
 * of registering the device for push.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
