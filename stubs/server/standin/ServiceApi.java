package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * /api/v1/service and order/addSupportOrder: the support services, their activity times, the market
 * staff free at a time, the service orders and the service proposals.
 */
public class ServiceApi implements Api {

    @Override
    public void register(StandInServer server) {
        // A service proposal with its pictures (multipart), of a type "0" category.
        server.on("/api/v1/service/add", r -> TrainingApi.propose(r, "2"));
        // The services of the tab (service_type) and of type_id ("0" all), newest first, one page.
        server.on("/api/v1/service/findAll", r -> {
            String typeId = r.param("type_id");
            String keywords = r.param("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject service : r.store().all("services")) {
                if (text(service, "service_type").equals(r.need("service_type"))
                        && (typeId == null || typeId.isEmpty() || "0".equals(typeId) || typeId.equals(text(service, "type_id")))
                        && (keywords == null || text(service, "service_name").contains(keywords))) {
                    found.add(service);
                }
            }
            found.sort((a, b) -> Long.compare(Long.parseLong(text(b, "add_time")), Long.parseLong(text(a, "add_time"))));
            JsonArray list = new JsonArray();
            for (JsonElement service : IdeaApi.page(found, r.param("page"), r.param("pageSize"), 10)) {
                list.add(listRow(r.store(), service.getAsJsonObject()));
            }
            int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            return ok("total", String.valueOf(found.size()), "ending", page * pageSize >= found.size() ? 1 : 0, "list", list);
        });
        // The service with its activity times and, per time, 1 when it can still be booked.
        server.on("/api/v1/service/detail", r -> {
            JsonObject service = service(r);
            JsonObject rsp = listRow(r.store(), service);
            JsonArray status = new JsonArray();
            for (JsonElement time : service.getAsJsonArray("activity_time")) {
                status.add(bookable(r.store(), time.getAsString()) ? 1 : 0);
            }
            rsp.add("aryStatus", status);
            return ok("rsp", rsp);
        });
        // The market staff free at activity_time (of level_id, "0" all) and the levels.
        server.on("/api/v1/service/personList", r -> {
            service(r);
            String time = r.need("activity_time");
            String levelId = r.param("level_id");
            JsonArray list = new JsonArray();
            for (JsonObject staff : r.store().where("users", "user_type", "2")) {
                int level = level(staff);
                if (free(r.store(), staff, time) && (levelId == null || "0".equals(levelId) || levelId.equals(String.valueOf(level)))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"member_id", "member_name", "portrait", "sex", "service_count", "service_price", "department"}) {
                        row.add(field, staff.get(field));
                    }
                    row.addProperty("service_level", String.valueOf(level));
                    row.addProperty("level_name", levelName(r.store(), staff));
                    list.add(row);
                }
            }
            return ok("level", r.store().all("levels"), "list", list);
        });
        // Books the service at activity_date with the market staff support_member_id; he is told.
        server.on("/api/v1/order/addSupportOrder", r -> {
            JsonObject service = service(r);
            String time = r.need("activity_date");
            boolean offered = false;
            for (JsonElement t : service.getAsJsonArray("activity_time")) {
                offered |= t.getAsString().equals(time);
            }
            if (!offered || LocalDate.parse(time).isBefore(TrainingApi.today())) {
                return fail(40030, "该活动时间不可预约");
            }
            JsonObject staff = r.store().find("users", "member_id", r.need("support_member_id"));
            if (staff == null || !"2".equals(text(staff, "user_type"))) {
                return fail(40004, "服务人员不存在");
            }
            if (!free(r.store(), staff, time)) {
                return fail(40031, "该服务人员此时间已有预约");
            }
            JsonObject order = TrainingApi.newOrder(r, "support", "S", 48 * 3600);
            order.addProperty("is_receive", "-1");
            order.add("service_id", service.get("service_id"));
            order.add("service_name", service.get("service_name"));
            order.add("service_type_name", service.get("type_name"));
            order.addProperty("service_count", "1");
            order.addProperty("support_time", time);
            order.addProperty("service_address", r.need("service_address"));
            order.addProperty("address", r.need("address"));
            order.addProperty("contact_phone", r.need("contact_phone"));
            order.add("market_member_id", staff.get("member_id"));
            for (String field : new String[]{"member_name", "sex", "service_price"}) {
                order.add(field, staff.get(field));
            }
            order.addProperty("level_name", levelName(r.store(), staff));
            order.add("order_amount", staff.get("service_price"));
            r.store().add("orders", order);
            MessageApi.tiding(r.store(), text(staff, "member_id"), "1", "订单消息", "新的服务订单：" + text(service, "service_name"))
                    .addProperty("gd_sn", text(order, "order_sn"));
            return ok();
        });
    }

    /** The service as a list row: application_number (its orders) and status (1 while a time is ahead, else 0). */
    public static JsonObject listRow(Store store, JsonObject service) {
        JsonObject row = service.deepCopy();
        row.addProperty("application_number", String.valueOf(store.where("orders", "service_id", text(service, "service_id")).stream()
                .filter(o -> "support".equals(text(o, "kind"))).count()));
        boolean ahead = false;
        for (JsonElement time : service.getAsJsonArray("activity_time")) {
            ahead |= !LocalDate.parse(time.getAsString()).isBefore(TrainingApi.today());
        }
        row.addProperty("status", ahead ? 1 : 0);
        return row;
    }

    // The service of the request's service_id; refuses an unknown one.
    private static JsonObject service(Request r) {
        JsonObject service = r.store().find("services", "service_id", r.need("service_id"));
        if (service == null) {
            throw new StandInServer.Refused(40004, "服务不存在");
        }
        return service;
    }

    // A time today or later at which some market staff is free.
    private static boolean bookable(Store store, String time) {
        if (LocalDate.parse(time).isBefore(TrainingApi.today())) {
            return false;
        }
        for (JsonObject staff : store.where("users", "user_type", "2")) {
            if (free(store, staff, time)) {
                return true;
            }
        }
        return false;
    }

    // No live support order (neither cancelled "-1" nor lapsed "5") of the staff at that time.
    private static boolean free(Store store, JsonObject staff, String time) {
        for (JsonObject order : store.where("orders", "market_member_id", text(staff, "member_id"))) {
            String status = text(order, "order_status");
            if (time.equals(text(order, "support_time")) && !"-1".equals(status) && !"5".equals(status)) {
                return false;
            }
        }
        return true;
    }

    // 1 铜牌 (under 10 services), 2 银牌 (10 or more), 3 金牌 (50 or more), as MarketApi shows it.
    private static int level(JsonObject staff) {
        String count = text(staff, "service_count");
        int n = count.isEmpty() ? 0 : Integer.parseInt(count);
        return n >= 50 ? 3 : n >= 10 ? 2 : 1;
    }

    /** The level_name of the staff's level in the store's levels. */
    static String levelName(Store store, JsonObject staff) {
        return text(store.find("levels", "level_id", String.valueOf(level(staff))), "level_name");
    }
}
