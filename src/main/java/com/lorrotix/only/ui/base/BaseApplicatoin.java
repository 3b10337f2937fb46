/*
 * Application singleton that publishes itself and a main-thread Handler through static getters,
 * registers the WeChat API and Umeng push at startup, and routes push-notification clicks to
 * activities. onCreate must run registerPush before setDealPush, because setDealPush installs its
 * click handler on the PushAgent that registerPush assigns. Activities opt into a shared registry
 * with registActivity and unRegistActivity, so existApp can finish them all before killing the
 * process.
 */
package com.lorrotix.only.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.LauncherActivity_;
import com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity_;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.util.HashSet;
import java.util.Set;

public class BaseApplicatoin  extends Application{
	/**
	 * Set in onCreate, so it is null before then and both static getters return null if called
	 * earlier.
	 */
	public static BaseApplicatoin context;
	private Set<Activity> activitys;
	private static Handler handler;
	private IWXAPI api;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static String deviceTokens;
	public static String serviceAgreementUrl = "file:///android_asset/service.html";
	public static String privacyPolicyUrl = "file:///android_asset/private.html";
	private String login_type;

	//设置参数
	public BaseApplicatoin() {
		// Runs at construction, before onCreate, so Umeng's debug flag and the WeChat platform
		// keys are in place before any SDK registration.
		Config.DEBUG = true;//友盟debug调试模式
		PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
	}

	private void regToWx() {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.registerApp(APP_ID);
	}
	private PushAgent mPushAgent;


	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// The no-arg Handler binds to the looper of the calling thread, which here is the main
		// thread that runs onCreate.
		handler = new Handler();
		//微信注册
		regToWx();
		//注册推送
		registerPush();
		//处理通知栏推送
		setDealPush();
	}
//处理通知栏推送
	public void setDealPush() {
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				login_type = AppInfo.getLogin_type(getApplication());

				String custom = msg.custom;
				Intent intent = new Intent();
				// Required because the activity is started from the Application context, which has
				// no task of its own.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Log.e("dealWithCustomAction", login_type+"--"+custom);

				// Only login_type "1" routes by the custom field: "market" opens
				// MarketMainActivity_ with isPush true, and any other custom value leaves the
				// component unset. Every other login_type, null included, opens LauncherActivity_.
				if ("1".equals(login_type)) {
					if ("market".equals(custom)) {
						intent.setClass(BaseApplicatoin.getApplication(), MarketMainActivity_.class);
						intent.putExtra("isPush",true);
					} else if ("principal".equals(custom)) {
						intent.setClass(BaseApplicatoin.getApplication(), MessageListNoticeActivity_.class);
						intent.putExtra("isPush",true);
					}
				}
				else{
					intent.setClass(BaseApplicatoin.getApplication(), LauncherActivity_.class);
				}
				// No activity is started when no route matched.
				if (intent.getComponent() != null) {
					BaseApplicatoin.this.startActivity(intent);
				}
                  
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
	}
//注册推送
	public void registerPush() {
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				Log.e("registerPush", deviceToken);
				// Stays null until registration succeeds; onFailure leaves it unchanged.
				deviceTokens = deviceToken;

			}

			@Override
			public void onFailure(String s, String s1) {

			}
		});
	}
	public static String getDeviceTokens() {
		return deviceTokens;
	}

	public static Handler getHandler() {
		return handler;
	}
	public static BaseApplicatoin getContext() {
		return context;
	}

	public void registActivity(Activity act){
		// Created lazily on first registration; the HashSet ignores an activity that is registered
		// twice.
		if(activitys == null){
			activitys = new HashSet<Activity>();
		}
		activitys.add(act);
	}

	public void unRegistActivity(Activity activity){
		if(activitys == null || activity == null){
			return;
		}
		activitys.remove(activity);
	}

	public void existApp(){
		if(activitys != null){
			synchronized (activitys) {
				for(Activity activity : activitys){
					if(!activity.isFinishing()){
						activity.finish();
					}
				}
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

    public static BaseApplicatoin getApplication(){
        return context;
    }
}
