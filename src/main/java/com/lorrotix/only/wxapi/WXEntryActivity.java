package com.lorrotix.only.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信
 */

public class WXEntryActivity extends WXCallbackActivity {

}
