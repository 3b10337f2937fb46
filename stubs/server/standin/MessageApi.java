package standin;

import static standin.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * /api/v1/tiding: a member's messages (the `tidings` collection), tiding_type "1" order, "2" fund/payment,
 * "3" feedback, "4" platform notice; status "0" unread, "1" read.
 */
public class MessageApi implements Api {

    private static final List<String> TYPES = List.of("1", "2", "3", "4");

    @Override
    public void register(StandInServer server) {
        // The unread counts of the four types, in type order.
        server.on("/api/v1/tiding/count", r -> {
            List<JsonObject> mine = r.store().where("tidings", "member_id", member(r));
            JsonArray counts = new JsonArray();
            for (String type : TYPES) {
                counts.add(mine.stream().filter(t -> is(t, "tiding_type", type) && is(t, "status", "0")).count());
            }
            return ok("rsp", counts);
        });
        // One page of the member's messages of one type, newest first.
        server.on("/api/v1/tiding/find", r -> {
            String member = member(r);
            String type = r.need("tiding_type");
            if (!TYPES.contains(type)) {
                throw new StandInServer.Refused(40031, "消息类型错误");
            }
            List<JsonObject> found = r.store().where("tidings", "member_id", member).stream()
                    .filter(t -> is(t, "tiding_type", type))
                    .sorted(Comparator.comparingLong((JsonObject t) -> t.get("add_date").getAsLong()).reversed())
                    .toList();
            return ok("rsp", IdeaApi.page(found, r.param("page"), r.param("pageSize"), 10));
        });
        // Marks one of the member's messages read.
        server.on("/api/v1/tiding/update", r -> {
            JsonObject tiding = r.store().find("tidings", "tiding_id", r.need("id"));
            if (tiding == null || !is(tiding, "member_id", member(r))) {
                throw new StandInServer.Refused(40032, "消息不存在");
            }
            tiding.addProperty("status", "1");
            return ok();
        });
        // Marks all the member's messages read.
        server.on("/api/v1/tiding/updateAll", r -> {
            for (JsonObject tiding : r.store().where("tidings", "member_id", member(r))) {
                tiding.addProperty("status", "1");
            }
            return ok();
        });
    }

    /** Adds an unread message for the member, dated now; the caller adds the type's own fields (gd_sn, ID, ...). */
    public static JsonObject tiding(Store store, String memberId, String type, String name, String title) {
        JsonObject tiding = new JsonObject();
        tiding.addProperty("tiding_id", String.valueOf(store.nextId("tidings")));
        tiding.addProperty("member_id", memberId);
        tiding.addProperty("tiding_type", type);
        tiding.addProperty("tiding_name", name);
        tiding.addProperty("title", title);
        tiding.addProperty("tiding_img", "");
        tiding.addProperty("add_date", String.valueOf(TrainingApi.now()));
        tiding.addProperty("status", "0");
        return store.add("tidings", tiding);
    }

    // The request's member_id, refused when no such user exists.
    private static String member(Request r) {
        String member = r.need("member_id");
        if (r.store().find("users", "member_id", member) == null) {
            throw new StandInServer.Refused(40030, "用户不存在");
        }
        return member;
    }

    static boolean is(JsonObject entry, String field, String value) {
        return entry.has(field) && !entry.get(field).isJsonNull() && entry.get(field).getAsString().equals(value);
    }
}
