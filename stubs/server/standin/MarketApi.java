package standin;

import static standin.StandInServer.ok;
import static standin.TrainingApi.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The market staff's side of the support orders (the `orders` of kind "support" whose market_member_id is the
 * staff member): the lists, the detail, accept/refuse, begin and end of the service; and user/service, the
 * staff member's service count and level.
 */
public class MarketApi implements Api {

    @Override
    public void register(StandInServer server) {
        // type "0" new (waiting to be taken), "1" ongoing (taken, not yet done), "2" history; newest first.
        server.on("/api/v1/order/getMarketSupportOrders", r -> {
            String type = r.need("type");
            List<JsonObject> found = orders(r).stream()
                    .filter(o -> type.equals(listType(o)))
                    .sorted(Comparator.comparingLong((JsonObject o) -> o.get("add_time").getAsLong()).reversed())
                    .toList();
            JsonArray rows = new JsonArray();
            IdeaApi.page(found, r.param("page"), r.param("limit"), 10).forEach(o -> rows.add(buyer(r, o.deepCopy())));
            return ok("rsp", rows);
        });
        server.on("/api/v1/order/getMarketSupportDetail", r -> {
            JsonObject detail = buyer(r, order(r).deepCopy());
            detail.addProperty("order_status", detail.get("order_status").getAsInt());
            detail.addProperty("service_time", now());
            JsonArray rsp = new JsonArray();
            rsp.add(detail);
            return ok("rsp", rsp);
        });
        // is_receive "1" takes the order (the buyer may then pay), "0" refuses it (the order lapses).
        server.on("/api/v1/order/acceptSupportOrder", r -> {
            JsonObject order = order(r);
            String receive = r.need("is_receive");
            if (!Set.of("0", "1").contains(receive)) {
                throw new StandInServer.Refused(40042, "参数错误: is_receive");
            }
            if (!MessageApi.is(order, "order_status", "0") || !MessageApi.is(order, "is_receive", "-1")) {
                throw new StandInServer.Refused(40043, "该订单已处理");
            }
            order.addProperty("is_receive", receive);
            move(r, order, "1".equals(receive) ? "0" : "5", "1".equals(receive) ? "服务人员已接单，请尽快付款" : "服务人员已拒绝接单");
            return ok();
        });
        server.on("/api/v1/order/beginSupportOrder", r -> {
            JsonObject order = order(r);
            if (!MessageApi.is(order, "order_status", "1")) {
                throw new StandInServer.Refused(40044, "该订单当前不能开始服务");
            }
            move(r, order, "2", "服务已开始");
            return ok();
        });
        // Ends the service; the staff member's service count goes up by one.
        server.on("/api/v1/order/endSupportOrder", r -> {
            JsonObject order = order(r);
            if (!MessageApi.is(order, "order_status", "2")) {
                throw new StandInServer.Refused(40045, "该订单当前不能结束服务");
            }
            move(r, order, "3", "服务已完成，请确认");
            JsonObject staff = staff(r);
            staff.addProperty("service_count", String.valueOf(count(staff) + 1));
            return ok();
        });
        server.on("/api/v1/user/service", r -> {
            JsonObject staff = staff(r);
            int count = count(staff);
            JsonObject rsp = new JsonObject();
            rsp.addProperty("service_count", String.valueOf(count));
            rsp.addProperty("level_name", ServiceApi.levelName(r.store(), staff));
            return ok("rsp", rsp);
        });
    }

    // The list an order belongs to, after closing it when it is still "0" past its expire_time.
    private static String listType(JsonObject order) {
        OrderApi.refresh(order);
        String status = order.get("order_status").getAsString();
        if ("0".equals(status) && MessageApi.is(order, "is_receive", "-1")) {
            return "0";
        }
        return MessageApi.is(order, "is_receive", "1") && Set.of("0", "1", "2", "3").contains(status) ? "1" : "2";
    }

    // Sets the order's status and tells the buyer in an order message.
    private static void move(Request r, JsonObject order, String status, String title) {
        OrderApi.set(order, status);
        MessageApi.tiding(r.store(), order.get("member_id").getAsString(), "1", "服务订单", title)
                .addProperty("gd_sn", order.get("order_sn").getAsString());
    }

    // The row with member_name the buyer's (the contact the staff member serves), instead of the staff member's.
    private static JsonObject buyer(Request r, JsonObject row) {
        JsonObject user = r.store().find("users", "member_id", row.get("member_id").getAsString());
        if (user != null) {
            row.add("member_name", user.get("member_name"));
        }
        return row;
    }

    // The staff member's support orders.
    private static List<JsonObject> orders(Request r) {
        String staff = staff(r).get("member_id").getAsString();
        return r.store().where("orders", "market_member_id", staff).stream()
                .filter(o -> MessageApi.is(o, "kind", "support")).toList();
    }

    // The staff member's order of the request's order_sn (closed when past its expire_time).
    private static JsonObject order(Request r) {
        String sn = r.need("order_sn");
        JsonObject order = orders(r).stream().filter(o -> MessageApi.is(o, "order_sn", sn)).findFirst()
                .orElseThrow(() -> new StandInServer.Refused(40041, "订单不存在"));
        OrderApi.refresh(order);
        return order;
    }

    // The market staff member of the request's member_id.
    private static JsonObject staff(Request r) {
        JsonObject user = r.store().find("users", "member_id", r.need("member_id"));
        if (user == null || !MessageApi.is(user, "user_type", "2")) {
            throw new StandInServer.Refused(40040, "该账号不是服务人员");
        }
        return user;
    }

    private static int count(JsonObject staff) {
        return staff.has("service_count") ? Integer.parseInt(staff.get("service_count").getAsString()) : 0;
    }
}
