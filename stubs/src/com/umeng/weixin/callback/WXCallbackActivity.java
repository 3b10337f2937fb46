package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WeChat callback screen (not served by any registry; sharing is
 * not rebuilt here, so WeChat never calls back).
 */
public class WXCallbackActivity extends Activity {
}
