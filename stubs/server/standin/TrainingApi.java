package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * /api/v1/course and order/addTrainOrder: the courses in registration and upcoming, a course with its
 * teachers and the member's follow, the training proposals and the sign-up orders.
 * Course dates are "yyyy-MM-dd" text in the store.
 */
public class TrainingApi implements Api {

    @Override
    public void register(StandInServer server) {
        // In registration (today within enter_start_time..enter_end_time), of type_id ("0" all),
        // sorted by sort ("start" newest first, "endtime" the nearest deadline first), one page.
        server.on("/api/v1/course/indexList", r -> {
            String typeId = r.param("type_id");
            String keywords = r.param("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : r.store().all("courses")) {
                if (!today().isBefore(date(course, "enter_start_time")) && !today().isAfter(date(course, "enter_end_time"))
                        && (typeId == null || typeId.isEmpty() || "0".equals(typeId) || typeId.equals(text(course, "type_id")))
                        && (keywords == null || text(course, "course_title").contains(keywords))) {
                    found.add(course);
                }
            }
            found.sort("endtime".equals(r.param("sort"))
                    ? Comparator.comparing(c -> date(c, "enter_end_time"))
                    : Comparator.comparing((JsonObject c) -> Long.parseLong(text(c, "add_time"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonElement course : IdeaApi.page(found, r.param("page"), r.param("pageSize"), 10)) {
                list.add(listRow(course.getAsJsonObject()));
            }
            return ok("count", found.size(), "list", list);
        });
        // Not yet in registration (enter_start_time after today), the soonest first.
        server.on("/api/v1/course/soonList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : r.store().all("courses")) {
                if (today().isBefore(date(course, "enter_start_time"))) {
                    found.add(course);
                }
            }
            found.sort(Comparator.comparing(c -> date(c, "enter_start_time")));
            JsonArray list = new JsonArray();
            for (JsonElement course : IdeaApi.page(found, r.param("page"), r.param("pageSize"), 10)) {
                JsonObject row = course.getAsJsonObject().deepCopy();
                row.remove("teacher");
                list.add(row);
            }
            return ok("count", found.size(), "list", list);
        });
        // The course, its teachers, its follower count and whether member_id follows it.
        server.on("/api/v1/course/detail", r -> {
            JsonObject course = course(r);
            JsonObject info = course.deepCopy();
            info.remove("teacher");
            info.addProperty("url", text(course, "course_desc"));
            List<JsonObject> focus = r.store().where("course_focus", "course_id", text(course, "course_id"));
            boolean mine = focus.stream().anyMatch(f -> text(f, "member_id").equals(r.param("member_id")));
            return ok("info", info, "is_focus", mine ? "1" : "0", "focus_count", focus.size(),
                    "teacher", course.has("teacher") ? course.get("teacher") : new JsonArray());
        });
        // focus "1" follows the course, "0" unfollows it.
        server.on("/api/v1/course/focus", r -> {
            String courseId = text(course(r), "course_id");
            String memberId = text(member(r), "member_id");
            JsonObject mine = null;
            for (JsonObject f : r.store().where("course_focus", "course_id", courseId)) {
                mine = text(f, "member_id").equals(memberId) ? f : mine;
            }
            String focus = r.need("focus");
            if ("1".equals(focus) && mine == null) {
                JsonObject f = new JsonObject();
                f.addProperty("course_id", courseId);
                f.addProperty("member_id", memberId);
                f.addProperty("add_time", String.valueOf(now()));
                r.store().add("course_focus", f);
            } else if ("0".equals(focus) && mine != null) {
                r.store().remove("course_focus", mine);
            } else if (!"0".equals(focus) && !"1".equals(focus)) {
                return fail(40002, "参数错误: focus");
            }
            return ok();
        });
        // A training proposal with its pictures (multipart), of a type "0" category.
        server.on("/api/v1/course/add", r -> propose(r, "1"));
        // One order for all the given persons of the member, while the course takes sign-ups.
        server.on("/api/v1/order/addTrainOrder", r -> {
            JsonObject course = course(r);
            JsonObject member = member(r);
            if (today().isAfter(date(course, "enter_end_time")) || today().isBefore(date(course, "enter_start_time"))) {
                return fail(40030, "该课程不在报名时间内");
            }
            JsonArray persons = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (String id : r.need("person_ids").split(",")) {
                if (id.trim().isEmpty() || ids.contains(id.trim())) {
                    continue;
                }
                JsonObject person = r.store().find("persons", "member_person_id", id.trim());
                if (person == null || !text(person, "member_id").equals(text(member, "member_id"))) {
                    return fail(40004, "参训人不存在");
                }
                JsonObject p = new JsonObject();
                p.add("member_person_id", person.get("member_person_id"));
                p.add("name", person.get("name"));
                persons.add(p);
                ids.add(id.trim());
            }
            if (ids.isEmpty()) {
                return fail(40002, "请添加参会/参训人姓名");
            }
            int entered = Integer.parseInt(text(course, "enter_count"));
            if (course.has("count") && entered + ids.size() > Integer.parseInt(text(course, "count"))) {
                return fail(40031, "报名名额不足");
            }
            course.addProperty("enter_count", String.valueOf(entered + ids.size()));
            JsonObject order = newOrder(r, "train", "T", 45 * 60);
            order.addProperty("train_id", text(order, "order_sn").substring(1));
            for (String field : new String[]{"course_id", "course_title", "course_img", "unit_price"}) {
                order.add(field, course.get(field));
            }
            order.addProperty("person_num", String.valueOf(ids.size()));
            order.addProperty("person_ids", String.join(",", ids));
            order.add("persons", persons);
            order.addProperty("order_amount", money(Double.parseDouble(text(course, "unit_price")) * ids.size()));
            r.store().add("orders", order);
            return ok("order_sns", List.of(text(order, "order_sn")));
        });
    }

    /** The course as a list row: without its teachers, enter_end_time in seconds (the end of that day). */
    public static JsonObject listRow(JsonObject course) {
        JsonObject row = course.deepCopy();
        row.remove("teacher");
        row.addProperty("enter_end_time", String.valueOf(
                date(course, "enter_end_time").plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1));
        return row;
    }

    /** Keeps a proposal with its pictures (multipart) as an apply of applyType. */
    static JsonObject propose(Request r, String applyType) {
        JsonObject apply = apply(r, applyType);
        if (apply == null) {
            return fail(40020, "请上传图片");
        }
        r.store().add("applies", apply);
        return ok();
    }

    /**
     * A new proposal of apply_type from the request (member_id, type_id of a type "0" category,
     * apply_name, apply_desc, the pictures), or null when it has no picture.
     */
    static JsonObject apply(Request r, String applyType) {
        JsonObject member = member(r);
        String name = r.need("apply_name");
        String desc = r.need("apply_desc");
        JsonObject type = null;
        for (JsonObject t : r.store().where("fund_types", "type", "0")) {
            type = text(t, "type_id").equals(r.need("type_id")) ? t : type;
        }
        if (type == null) {
            throw new StandInServer.Refused(40004, "请选择学科类别");
        }
        if (r.files().isEmpty()) {
            return null;
        }
        JsonObject apply = new JsonObject();
        String id = String.valueOf(r.store().nextId("applies"));
        apply.addProperty("apply_id", id);
        apply.addProperty("apply_type", applyType);
        for (String field : new String[]{"member_id", "member_name", "portrait"}) {
            apply.add(field, member.get(field));
        }
        apply.add("type_id", type.get("type_id"));
        apply.add("type_name", type.get("type_name"));
        apply.addProperty("apply_name", name);
        apply.addProperty("apply_desc", desc);
        JsonArray attach = new JsonArray();
        for (Request.Upload file : r.files()) {
            JsonObject src = new JsonObject();
            src.addProperty("src", "/upload/apply/" + id + "_" + file.filename());
            attach.add(src);
        }
        apply.add("apply_img", attach.get(0).getAsJsonObject().get("src"));
        apply.add("attach", attach);
        apply.addProperty("add_time", String.valueOf(now()));
        apply.addProperty("status", "0");
        return apply;
    }

    /**
     * A new order of the member with the fields every kind has: a free order_sn (prefix + number),
     * status "0", add_time now, expire_time paySeconds later, the invoice params.
     */
    static JsonObject newOrder(Request r, String kind, String prefix, long paySeconds) {
        String sn;
        do {
            sn = prefix + r.store().nextId("orders");
        } while (r.store().find("orders", "order_sn", sn) != null);
        long now = now();
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", sn);
        order.add("member_id", member(r).get("member_id"));
        order.addProperty("kind", kind);
        order.addProperty("order_status", "0");
        order.addProperty("status", OrderApi.statusText(kind, "0", "support".equals(kind) ? "-1" : null));
        order.addProperty("add_time", String.valueOf(now));
        order.addProperty("add_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now * 1000)));
        order.addProperty("expire_time", String.valueOf(now + paySeconds));
        order.addProperty("service_time", String.valueOf(now));
        order.addProperty("customer_service_phone", text(r.store().all("settings").get(0), "customer_service_phone"));
        order.addProperty("pay_type", "");
        boolean invoice = "1".equals(r.param("has_invoice"));
        order.addProperty("has_invoice", invoice ? "1" : "0");
        order.addProperty("invoice_type", invoice ? ("1".equals(r.param("invoice_type")) ? "企业" : "个人") : "不开发票");
        order.addProperty("invoice_title", invoice && r.param("invoice_title") != null ? r.param("invoice_title") : "");
        order.addProperty("invoice_taxes", invoice && r.param("invoice_taxes") != null ? r.param("invoice_taxes") : "");
        order.addProperty("remark", r.param("remark") != null ? r.param("remark") : "");
        return order;
    }

    // The course of the request's course_id; refuses an unknown one.
    private static JsonObject course(Request r) {
        JsonObject course = r.store().find("courses", "course_id", r.need("course_id"));
        if (course == null) {
            throw new StandInServer.Refused(40004, "课程不存在");
        }
        return course;
    }

    /** The user of the request's member_id; refuses an unknown one. */
    static JsonObject member(Request r) {
        JsonObject user = r.store().find("users", "member_id", r.need("member_id"));
        if (user == null) {
            throw new StandInServer.Refused(40010, "该账号不存在");
        }
        return user;
    }

    static String text(JsonObject entry, String field) {
        JsonElement value = entry.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static LocalDate date(JsonObject entry, String field) {
        return LocalDate.parse(text(entry, field));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }
}
