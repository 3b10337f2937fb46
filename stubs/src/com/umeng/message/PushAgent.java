package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's PushAgent (not served by any registry; the push service is not
 * rebuilt here). register() reports failure, as no push service can be reached, so there is no
 * registration id. The click handler is kept: dealWithCustomAction(context, msg) hands it a message
 * as the push service would when the user opens one (tests call it).
 */
public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service here");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** Empty: registration never succeeds here. */
    public String getRegistrationId() {
        return "";
    }

    /** Hands msg to the registered click handler, as opening a pushed message does. */
    public static void dealWithCustomAction(Context context, UMessage msg) {
        UmengNotificationClickHandler handler = getInstance(context).notificationClickHandler;
        if (handler != null) {
            handler.dealWithCustomAction(context, msg);
        }
    }
}
