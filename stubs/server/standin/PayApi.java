package standin;

import static standin.StandInServer.ok;
import static standin.TrainingApi.money;
import static standin.TrainingApi.now;
import static standin.TrainingApi.text;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * /api/v1/pay: the payment requests of the member's unpaid orders (order_sn a comma list, order_type
 * "0" goods, "1" training, "2" service). No payment is taken here: the app hands the Alipay order
 * string to PayTask and the WeChat request to the WeChat SDK. The orders become paid only through
 * the payment service's notice (pay/notify), which no app code calls.
 */
public class PayApi implements Api {

    /** The WeChat app id the requests name (the app's own placeholder). */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void register(StandInServer server) {
        // The Alipay order string of the orders: their numbers, names and total.
        server.on("/api/v1/pay/aliPay", r -> {
            List<JsonObject> orders = payable(r);
            StringBuilder subject = new StringBuilder();
            for (JsonObject order : orders) {
                subject.append(subject.length() == 0 ? "" : ",").append(name(order));
            }
            return ok("rs", "out_trade_no=" + r.need("order_sn") + "&subject=" + subject
                    + "&total_amount=" + total(orders) + "&timestamp=" + now());
        });
        // The payment service's notice that the trade out_trade_no (the order_sn list handed out above)
        // was paid: refused unless every order is still unpaid; then each takes its kind's paid code.
        server.open("/api/v1/pay/notify", r -> {
            List<JsonObject> orders = new ArrayList<>();
            for (String sn : r.need("out_trade_no").split(",")) {
                JsonObject order = r.store().find("orders", "order_sn", sn.trim());
                if (order == null || !"0".equals(text(OrderApi.refresh(order), "order_status"))) {
                    throw new StandInServer.Refused(40026, "交易已处理或订单不可支付");
                }
                orders.add(order);
            }
            for (JsonObject order : orders) {
                OrderApi.set(order, OrderApi.PAID.get(OrderApi.KINDS.indexOf(text(order, "kind"))));
            }
            return ok();
        });
        // The WeChat Pay request of the orders, signed over its fields.
        server.on("/api/v1/pay/wxPay", r -> {
            List<JsonObject> orders = payable(r);
            JsonObject sign = new JsonObject();
            sign.addProperty("appid", WX_APP_ID);
            sign.addProperty("partnerid", "1900000109");
            sign.addProperty("prepayid", "wx" + md5(r.need("order_sn") + "|" + total(orders)).substring(0, 24));
            sign.addProperty("package", "Sign=WXPay");
            sign.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            sign.addProperty("timestamp", now());
            StringBuilder fields = new StringBuilder();
            for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                fields.append(key).append('=').append(text(sign, key)).append('&');
            }
            sign.addProperty("sign", md5(fields.toString()).toUpperCase());
            return ok("sign", sign);
        });
    }

    // The member's orders of the comma list, each of order_type's kind, unpaid, within its payment
    // time and (a service) accepted by the market staff.
    private static List<JsonObject> payable(Request r) {
        int type = List.of("0", "1", "2").indexOf(r.need("order_type"));
        if (type < 0) {
            throw new StandInServer.Refused(40002, "参数错误: order_type");
        }
        String kind = List.of("crow", "train", "support").get(type);
        List<JsonObject> orders = new ArrayList<>();
        for (String sn : r.need("order_sn").split(",")) {
            JsonObject order = r.store().find("orders", "order_sn", sn.trim());
            if (order == null || !text(order, "member_id").equals(r.need("member_id")) || !kind.equals(text(order, "kind"))) {
                throw new StandInServer.Refused(40004, "订单不存在");
            }
            if (!"0".equals(text(OrderApi.refresh(order), "order_status"))) {
                boolean late = order.has("expire_time") && Long.parseLong(text(order, "expire_time")) <= now();
                throw new StandInServer.Refused(40024, late ? "订单已超时" : "订单不可支付");
            }
            if ("support".equals(kind) && !"1".equals(text(order, "is_receive"))) {
                throw new StandInServer.Refused(40025, "订单尚未被接单");
            }
            orders.add(order);
        }
        return orders;
    }

    private static String total(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject order : orders) {
            sum += Double.parseDouble(text(order, "order_amount"));
        }
        return money(sum);
    }

    private static String name(JsonObject order) {
        for (String field : new String[]{"goods_name", "course_title", "service_name"}) {
            if (order.has(field)) {
                return text(order, field);
            }
        }
        return text(order, "order_sn");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
