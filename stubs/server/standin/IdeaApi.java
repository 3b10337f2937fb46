package standin;

import static standin.StandInServer.ok;
import static standin.TrainingApi.member;
import static standin.TrainingApi.now;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /api/v1/idea: ideas (listed and ranked once approved, status "1"), their likes, bookmarks and
 * publishing; /api/v1/comment/add: every comment, on an idea (comment_type "3") or the evaluation of an
 * order (comment_type "0" goods, "1" training, "2" service), with the photos of a multipart request.
 */
public class IdeaApi implements Api {

    private static final int REPLIES_PER_PAGE = 10;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    @Override
    public void register(StandInServer server) {
        // Approved ideas filtered by proposal type (support_id) and subject (type_id), "0" = all, and by
        // keywords (search), sorted by likes ("goods"), comments ("comment") or newest first ("time").
        server.on("/api/v1/idea/findAllApply", r -> {
            String sort = r.need("sort");
            String keywords = r.param("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject idea : approved(r.store())) {
                if (matches(idea, "support_id", r.param("support_id")) && matches(idea, "type_id", r.param("type_id"))
                        && (keywords == null || keywords.trim().isEmpty() || (text(idea, "apply_name") + text(idea, "keywords")
                        + text(idea, "apply_desc")).contains(keywords.trim()))) {
                    found.add(idea);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject idea) -> number(idea, "goods".equals(sort) ? "goods_count"
                    : "comment".equals(sort) ? "comment_count" : "add_time")).reversed());
            return ok("rsp", page(found, r.param("page"), r.param("pageSize"), 20));
        });
        // The ten most liked approved ideas of this month (date "1") or of all time (date "2").
        server.on("/api/v1/idea/findRanking", r -> {
            String date = r.need("date");
            long monthStart = LocalDate.now(ZONE).withDayOfMonth(1).atStartOfDay(ZONE).toEpochSecond();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject idea : approved(r.store())) {
                if (!"1".equals(date) || number(idea, "add_time") >= monthStart) {
                    found.add(idea);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject idea) -> number(idea, "goods_count")).reversed());
            return ok("rsp", found.subList(0, Math.min(10, found.size())));
        });
        // One idea with the member's marks (collect, good: "1"/"0") and a page of its comments, newest first.
        server.on("/api/v1/idea/find", r -> {
            JsonObject idea = idea(r, "apply_id");
            String memberId = r.param("member_id");
            JsonObject rsp = idea.deepCopy();
            rsp.addProperty("collect", mark(r.store(), "idea_collects", idea, memberId) != null ? "1" : "0");
            rsp.addProperty("good", mark(r.store(), "idea_thumbs", idea, memberId) != null ? "1" : "0");
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : r.store().where("comments", "comment_type", "3")) {
                if (text(c, "comment_id").equals(text(idea, "apply_id"))) {
                    replies.add(c);
                }
            }
            replies.sort(Comparator.comparingLong((JsonObject c) -> number(c, "comment_time")).reversed());
            return ok("rsp", rsp, "reply", page(replies, r.param("page"), null, REPLIES_PER_PAGE));
        });
        // A like: once per member and idea.
        server.on("/api/v1/idea/addThumbs", r -> {
            JsonObject user = member(r);
            JsonObject idea = idea(r, "good_id");
            if (mark(r.store(), "idea_thumbs", idea, text(user, "member_id")) != null) {
                throw new StandInServer.Refused(40021, "您已经点过赞了");
            }
            r.store().add("idea_thumbs", markEntry(idea, user));
            count(idea, "goods_count", 1);
            return ok();
        });
        // A bookmark: focus "1" adds it (once per member and idea), "0" takes it away.
        server.on("/api/v1/idea/addCollection", r -> {
            JsonObject user = member(r);
            JsonObject idea = idea(r, "collect_id");
            JsonObject mark = mark(r.store(), "idea_collects", idea, text(user, "member_id"));
            if ("1".equals(r.need("focus"))) {
                if (mark != null) {
                    throw new StandInServer.Refused(40022, "您已经收藏过了");
                }
                r.store().add("idea_collects", markEntry(idea, user));
                count(idea, "collect_count", 1);
            } else {
                if (mark == null) {
                    throw new StandInServer.Refused(40023, "您还没有收藏");
                }
                r.store().remove("idea_collects", mark);
                count(idea, "collect_count", -1);
            }
            return ok();
        });
        // A new idea, waiting for review (status "0"); its pictures are the uploaded files.
        server.on("/api/v1/idea/add", r -> {
            JsonObject user = member(r);
            String supportName = typeName(r.store(), "提议类型", r.need("support_id"));
            String typeName = typeName(r.store(), "学科类别", r.need("type_id"));
            JsonObject idea = new JsonObject();
            String id = String.valueOf(r.store().nextId("ideas"));
            String now = String.valueOf(now());
            idea.addProperty("apply_id", id);
            idea.addProperty("member_id", text(user, "member_id"));
            idea.addProperty("member_name", text(user, "member_name"));
            idea.addProperty("portrait", text(user, "portrait"));
            idea.addProperty("apply_name", r.need("apply_name"));
            idea.addProperty("keywords", r.need("keywords"));
            idea.addProperty("apply_desc", r.need("apply_desc"));
            idea.add("apply_img", uploads(r, "/upload/idea/" + id + "_"));
            idea.addProperty("support_id", r.need("support_id"));
            idea.addProperty("support_name", supportName);
            idea.addProperty("type_id", r.need("type_id"));
            idea.addProperty("type_name", typeName);
            idea.addProperty("status", "0");
            idea.addProperty("add_time", now);
            idea.addProperty("update_time", now);
            idea.addProperty("goods_count", "0");
            idea.addProperty("comment_count", "0");
            idea.addProperty("collect_count", "0");
            r.store().add("ideas", idea);
            return ok();
        });
        // A comment on an idea, or the evaluation of a bought product, course or service, which moves the
        // member's order that waits for it (OrderApi.evaluated); photos come as Image0.. files.
        server.on("/api/v1/comment/add", r -> {
            JsonObject user = member(r);
            String type = r.need("comment_type");
            String targetId = r.need("comment_id");
            String content = r.need("comment_content");
            String[] target = {"products", "good_id", "courses", "course_id", "services", "service_id", "ideas", "apply_id"};
            int t = "0123".indexOf(type);
            if (type.length() != 1 || t < 0) {
                throw new StandInServer.Refused(40030, "评论类型错误");
            }
            JsonObject item = r.store().find(target[2 * t], target[2 * t + 1], targetId);
            if (item == null) {
                throw new StandInServer.Refused(40004, "评论的对象不存在");
            }
            if (t < 3 && !OrderApi.evaluated(r.store(), text(user, "member_id"), type, targetId, r.param("order_sn"))) {
                throw new StandInServer.Refused(40031, "没有待评价的订单");
            }
            if (t == 3) {
                count(item, "comment_count", 1);
            }
            JsonObject comment = new JsonObject();
            String id = String.valueOf(r.store().nextId("comments"));
            comment.addProperty("member_comment_id", id);
            comment.addProperty("comment_id", targetId);
            comment.addProperty("comment_type", type);
            comment.addProperty("member_id", text(user, "member_id"));
            comment.addProperty("member_name", text(user, "member_name"));
            comment.addProperty("portrait", text(user, "portrait"));
            comment.addProperty("comment_content", content);
            comment.addProperty("comment_star", r.param("comment_star") == null ? "" : r.param("comment_star"));
            comment.add("comment_img", uploads(r, "/upload/comment/" + id + "_"));
            comment.addProperty("comment_time", String.valueOf(now()));
            comment.addProperty("is_privated", "1".equals(r.param("is_privated")) ? "1" : "0");
            if (r.param("order_sn") != null) {
                comment.addProperty("order_sn", r.param("order_sn"));
            }
            r.store().add("comments", comment);
            return ok();
        });
    }

    /** The paths under which the request's uploaded files are kept (prefix + field name), in order. */
    static JsonArray uploads(Request r, String prefix) {
        JsonArray paths = new JsonArray();
        for (Request.Upload file : r.files()) {
            paths.add(prefix + file.field());
        }
        return paths;
    }

    static long number(JsonObject entry, String field) {
        return number(text(entry, field), 0);
    }

    static long number(String value, long otherwise) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The rows of one page: page (from 1) and size, 1 and otherwise when absent or unreadable, at least 1. */
    static List<JsonObject> page(List<JsonObject> rows, String page, String size, int otherwise) {
        int at = Math.max(1, (int) number(page, 1));
        int count = Math.max(1, (int) number(size, otherwise));
        return rows.subList(Math.min(rows.size(), (at - 1) * count), Math.min(rows.size(), at * count));
    }

    // A filter param: absent, empty or "0" lets every entry through.
    private static boolean matches(JsonObject entry, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(text(entry, field));
    }

    private static List<JsonObject> approved(Store store) {
        return store.where("ideas", "status", "1");
    }

    // The idea of the request's param; refuses an unknown one.
    private static JsonObject idea(Request r, String param) {
        JsonObject idea = r.store().find("ideas", "apply_id", r.need(param));
        if (idea == null) {
            throw new StandInServer.Refused(40004, "该创意不存在");
        }
        return idea;
    }

    // The member's like or bookmark of the idea, or null.
    private static JsonObject mark(Store store, String collection, JsonObject idea, String memberId) {
        for (JsonObject m : store.where(collection, "apply_id", text(idea, "apply_id"))) {
            if (text(m, "member_id").equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject markEntry(JsonObject idea, JsonObject user) {
        JsonObject mark = new JsonObject();
        mark.addProperty("apply_id", text(idea, "apply_id"));
        mark.addProperty("member_id", text(user, "member_id"));
        mark.addProperty("add_time", String.valueOf(now()));
        return mark;
    }

    private static void count(JsonObject idea, String field, int by) {
        idea.addProperty(field, String.valueOf(Math.max(0, number(idea, field) + by)));
    }

    // The name of an idea category (fund_types type "3", group name); refuses an unknown id.
    private static String typeName(Store store, String group, String typeId) {
        for (JsonObject type : store.where("fund_types", "type", "3")) {
            if (group.equals(text(type, "name")) && typeId.equals(text(type, "type_id"))) {
                return text(type, "type_name");
            }
        }
        throw new StandInServer.Refused(40004, "该类别不存在");
    }
}
