package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (not served by any registry). No payment can be made
 * here: payV2 answers unpaid (resultStatus 6001, not 9000). Only a test's own call to setAnswer gives
 * another answer; setAnswer(null) brings back the unpaid one.
 */
public class PayTask {
    private static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** The payment's result map: resultStatus, result and memo. Called on a worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> set = answer;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "no payment service here: order not paid");
        return unpaid;
    }

    /** For tests only: the map the next payV2 calls return; null for the unpaid answer. */
    public static void setAnswer(Map<String, String> testAnswer) {
        answer = testAnswer == null ? null : new HashMap<>(testAnswer);
    }
}
