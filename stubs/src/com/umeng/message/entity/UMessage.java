package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK's UMessage (not served by any registry): a push message; the app
 * reads its custom field.
 */
public class UMessage {
    public String custom;
}
