package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (not served by any registry). No payment can be made
 * here: payV2 answers unpaid (resultStatus 6001, not 9000). Only a test's own call to setAnswer gives
 * another answer; setAnswer(null) brings back the unpaid one. A paid answer (9000) is preceded, as
 * the payment service does it, by its notice to the app's backend (the only.server setting) that
 * the trade in the order string was paid.
 */
public class PayTask {
    private static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** The payment's result map: resultStatus, result and memo. Called on a worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> set = answer;
        if (set != null) {
            if ("9000".equals(set.get("resultStatus"))) {
                notice(orderInfo);
            }
            return new HashMap<>(set);
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "no payment service here: order not paid");
        return unpaid;
    }

    // Posts the order string's out_trade_no to the backend's pay/notify.
    private static void notice(String orderInfo) {
        String server = System.getProperty("only.server");
        for (String field : orderInfo.split("&")) {
            if (server != null && field.startsWith("out_trade_no=")) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + "/api/v1/pay/notify").openConnection();
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(field.getBytes(StandardCharsets.UTF_8));
                    }
                    connection.getInputStream().close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    /** For tests only: the map the next payV2 calls return; null for the unpaid answer. */
    public static void setAnswer(Map<String, String> testAnswer) {
        answer = testAnswer == null ? null : new HashMap<>(testAnswer);
    }
}
