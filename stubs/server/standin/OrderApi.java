package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.now;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The personal centre: gold coins, the buyer's orders of the three kinds (crow goods, train
 * training, support service) and what he does with them, logistics, a course's timetable and an
 * attendee's QR code. The order_status codes are those of the store's "orders" (see statusText below).
 */
public class OrderApi implements Api {

    @Override
    public void register(StandInServer server) {
        // A seeded unpaid order without a deadline was placed a minute before the start: the app
        // counts the time left in int milliseconds, so deadlines lie within 48 h of now.
        for (JsonObject order : server.store().where("orders", "order_status", "0")) {
            if (!order.has("expire_time")) {
                order.addProperty("add_time", now() - 60);
                order.addProperty("expire_time", now() - 60 + ("support".equals(order.get("kind").getAsString()) ? 48 * 3600 : 45 * 60));
            }
        }
        // The member's coin balance (his point) and its entries, newest first.
        server.on("/api/v1/point/find", r -> {
            JsonObject user = r.store().find("users", "member_id", r.need("member_id"));
            if (user == null) {
                return fail(40004, "用户不存在");
            }
            List<JsonObject> points = new ArrayList<>(r.store().where("points", "member_id", r.need("member_id")));
            points.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            JsonObject point = new JsonObject();
            point.add("pointAll", user.get("point"));
            return ok("point", point, "rsp", points);
        });
        server.on("/api/v1/order/crowOrderInfo", r -> ok("rsp", list(r, "crow")));
        server.on("/api/v1/order/trainOrders", r -> ok("rsp", list(r, "train")));
        server.on("/api/v1/order/supportOrders", r -> ok("rsp", list(r, "support")));
        server.on("/api/v1/order/crowOrderDetail", r -> ok("rsp", List.of(answer(order(r, "crow")))));
        server.on("/api/v1/order/trainOrderDetail", r -> ok("rsp", List.of(answer(order(r, "train")))));
        server.on("/api/v1/order/supportOrderDetail", r -> ok("rsp", List.of(answer(order(r, "support")))));
        // Only an unpaid order is cancelled; order_type 0 crow, 1 train, 2 support.
        server.on("/api/v1/order/cancelOrder", r -> {
            JsonObject order = order(r, KINDS.get(Integer.parseInt(r.need("order_type"))));
            return move(order, "0", "-1", "该订单不能取消");
        });
        // The buyer received the goods.
        server.on("/api/v1/order/confirmOrder", r -> move(order(r, "crow"), "5", "6", "该订单不能确认收货"));
        // The buyer confirms a finished service, or (a training order) that the course is over.
        server.on("/api/v1/order/confirmSupportOrder", r -> {
            JsonObject order = order(r, null);
            switch (order.get("kind").getAsString()) {
                case "support":
                    return move(order, "3", "4", "该订单不能确认完成");
                case "train":
                    return move(order, "2", "3", "该订单不能确认完成");
                default:
                    return fail(40020, "该订单不能确认完成");
            }
        });
        // Only a finished, cancelled or closed order is deleted.
        server.on("/api/v1/order/deleteOrder", r -> {
            JsonObject order = order(r, KINDS.get(Integer.parseInt(r.need("order_type"))));
            List<String> done = DELETABLE.get(KINDS.indexOf(order.get("kind").getAsString()));
            if (!done.contains(order.get("order_status").getAsString())) {
                return fail(40020, "该订单不能删除");
            }
            r.store().remove("orders", order);
            return ok();
        });
        server.on("/api/v1/order/expressInfo", r -> {
            JsonObject order = order(r, null);
            if (!order.has("logistics_no") || order.get("logistics_no").getAsString().isEmpty()) {
                return fail(40021, "暂无物流信息");
            }
            JsonObject express = new JsonObject();
            express.add("logistics_code", order.get("logistics_code"));
            express.add("logistics_no", order.get("logistics_no"));
            return ok("rsp", List.of(express));
        });
        // The course's days in date order, each with its sessions (son).
        server.on("/api/v1/course/findTimetable", r -> {
            String courseId = r.need("course_id");
            if (r.store().find("courses", "course_id", courseId) == null) {
                return fail(40004, "课程不存在");
            }
            List<JsonObject> days = new ArrayList<>(r.store().where("timetables", "course_id", courseId));
            days.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
            return ok("list", days);
        });
        // The check-in QR image of one attendee (member_id = his member_person_id) of a paid order.
        server.on("/api/v1/phpqrcode/createImg", r -> {
            JsonObject order = r.store().find("orders", "order_sn", r.need("order_sn"));
            if (order == null || !"train".equals(order.get("kind").getAsString())) {
                return fail(40004, "订单不存在");
            }
            boolean attendee = false;
            for (JsonElement person : order.getAsJsonArray("persons")) {
                attendee |= person.getAsJsonObject().get("member_person_id").getAsString().equals(r.need("member_id"));
            }
            if (!attendee) {
                return fail(40004, "参培人员不存在");
            }
            if (!Arrays.asList("2", "3", "4").contains(refresh(order).get("order_status").getAsString())) {
                return fail(40022, "订单未支付");
            }
            return ok("rsp", "http://www.shop.example/phpqrcode/" + order.get("order_sn").getAsString()
                    + "_" + r.need("member_id") + ".png");
        });
    }

    /** Kinds by the app's order_type: 0 crow, 1 train, 2 support. */
    static final List<String> KINDS = List.of("crow", "train", "support");
    /** The code an order gets once its payment service's notice came (PayApi), by kind. */
    static final List<String> PAID = List.of("4", "2", "1");
    private static final List<List<String>> DELETABLE = List.of(
            List.of("7", "-1", "10"), List.of("4", "-1", "7"), List.of("5", "-1"));
    /** The code an unpaid order gets once its payment deadline has passed, by kind. */
    private static final List<String> CLOSED = List.of("10", "7", "5");

    /** The display text of an order's code (support "0" depends on is_receive). */
    public static String statusText(String kind, String orderStatus, String isReceive) {
        switch (kind + ":" + orderStatus) {
            case "crow:0": case "train:0":
                return "等待付款";
            case "crow:4":
                return "待发货";
            case "crow:5":
                return "已发货";
            case "crow:6":
                return "交易成功";
            case "crow:7": case "train:4": case "support:7":
                return "已评价";
            case "crow:10": case "train:7":
                return "已关闭";
            case "train:2":
                return "已支付";
            case "train:3":
                return "已完成";
            case "support:0":
                return "1".equals(isReceive) ? "等待付款" : "待接单";
            case "support:1":
                return "已付款";
            case "support:2":
                return "服务中";
            case "support:3":
                return "服务完成";
            case "support:4":
                return "待评价";
            case "support:5":
                return "已失效";
            default:
                return "-1".equals(orderStatus) ? "已取消" : "";
        }
    }

    /**
     * What comment/add does to the evaluated order, besides storing the comment: comment_type 0 with
     * order_sn moves that crow order "6" to "7"; type 1 (comment_id = course_id) the member's train
     * orders of that course "3" to "4"; type 2 (comment_id = service_id) his support orders of that
     * service "4" to "7". False when no order of the member waits for this evaluation.
     */
    public static boolean evaluated(Store store, String memberId, String commentType, String commentId, String orderSn) {
        String kind = "0".equals(commentType) ? "crow" : "1".equals(commentType) ? "train" : "support";
        String field = "crow".equals(kind) ? "order_sn" : "train".equals(kind) ? "course_id" : "service_id";
        String value = "crow".equals(kind) ? orderSn : commentId;
        String from = "crow".equals(kind) ? "6" : "train".equals(kind) ? "3" : "4";
        boolean any = false;
        for (JsonObject order : store.where("orders", "member_id", memberId)) {
            if (kind.equals(order.get("kind").getAsString()) && order.has(field)
                    && order.get(field).getAsString().equals(value) && from.equals(order.get("order_status").getAsString())) {
                set(order, "train".equals(kind) ? "4" : "7");
                any = true;
            }
        }
        return any;
    }

    /** The member's orders of a kind that the order_status filter selects, newest first, one page. */
    private static List<JsonObject> list(Request r, String kind) {
        String filter = r.need("order_status");
        List<String> codes;
        switch (kind + ":" + filter) {
            case "train:1":
                codes = List.of("2", "3", "4");
                break;
            case "support:1":
                codes = List.of("1", "2", "3", "4", "7");
                break;
            case "support:6":
                codes = List.of("4");
                break;
            default:
                codes = List.of(filter);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : r.store().where("orders", "member_id", r.need("member_id"))) {
            if (kind.equals(order.get("kind").getAsString())
                    && ("999".equals(filter) || codes.contains(refresh(order).get("order_status").getAsString()))) {
                found.add(answer(order));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return IdeaApi.page(found, r.param("page"), r.param("limit"), 10);
    }

    /** The member's order of the request's order_sn (of the kind, when given), refreshed. */
    private static JsonObject order(Request r, String kind) {
        JsonObject order = r.store().find("orders", "order_sn", r.need("order_sn"));
        if (order == null || !order.get("member_id").getAsString().equals(r.need("member_id"))
                || (kind != null && !kind.equals(order.get("kind").getAsString()))) {
            throw new StandInServer.Refused(40004, "订单不存在");
        }
        return refresh(order);
    }

    /** Moves the order from one code to the next, or refuses with the message. */
    private static JsonObject move(JsonObject order, String from, String to, String refusal) {
        if (!from.equals(order.get("order_status").getAsString())) {
            return fail(40020, refusal);
        }
        set(order, to);
        return ok();
    }

    static void set(JsonObject order, String code) {
        order.addProperty("order_status", code);
        order.addProperty("status", statusText(order.get("kind").getAsString(), code,
                order.has("is_receive") ? order.get("is_receive").getAsString() : null));
    }

    /** Closes an unpaid order whose payment deadline has passed. */
    static JsonObject refresh(JsonObject order) {
        if ("0".equals(order.get("order_status").getAsString()) && order.has("expire_time")
                && order.get("expire_time").getAsLong() <= now()) {
            set(order, CLOSED.get(KINDS.indexOf(order.get("kind").getAsString())));
        }
        return order;
    }

    /** The order as the app reads it: service_time is the server's now, status the text of its code. */
    private static JsonObject answer(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("service_time", now());
        copy.addProperty("status", statusText(copy.get("kind").getAsString(), copy.get("order_status").getAsString(),
                copy.has("is_receive") ? copy.get("is_receive").getAsString() : null));
        if (!copy.has("add_time_str") && copy.has("add_time")) {
            copy.addProperty("add_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(copy.get("add_time").getAsLong() * 1000)));
        }
        if (!copy.has("order_type") && "crow".equals(copy.get("kind").getAsString())) {
            copy.addProperty("order_type", "0");
        }
        return copy;
    }
}
