/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the incoming intent to the IWXAPI
 * instance, which calls back onReq or onResp on this activity. For a payment response whose code
 * is ok, user-cancel or communication error, onResp relays that code to the app's own components
 * as a "weChatPay" broadcast with the "whatcode" extra, then the activity finishes. A receiver for
 * "weixin" broadcasts stays registered from onCreate until onDestroy.
 */
package com.lorrotix.only.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lorrotix.only.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private MyReceiver receiver;
    
    private int code = -1;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        initReceiver();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the SDK result carried by the intent and dispatches it to onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
	}
    
    private void initReceiver() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("weixin");
        registerReceiver(receiver, filter);
	}
	class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps -1 when the broadcast carries no "code" extra.
            code = intent.getIntExtra("code", -1);
        }
    }

	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls return the newest launch, not
		// the one from onCreate.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
    public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					Intent intent = new Intent("weChatPay");
					// setPackage limits delivery to receivers inside this app.
					intent.setPackage(getPackageName());
					intent.putExtra("whatcode", resp.errCode);
					sendBroadcast(intent);
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Intent intent1 = new Intent("weChatPay");
					intent1.setPackage(getPackageName());
					intent1.putExtra("whatcode", resp.errCode);
					sendBroadcast(intent1);
					finish();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					Intent intent2 = new Intent("weChatPay");
					intent2.setPackage(getPackageName());
					intent2.putExtra("whatcode", resp.errCode);
					sendBroadcast(intent2);
					finish();
					break;
			}
		}
    	// Any other response type or error code also ends the activity, without a broadcast.
    	finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReceiver; leaving it out would leak the receiver once
		// the activity is destroyed.
		unregisterReceiver(receiver);
	}
}
