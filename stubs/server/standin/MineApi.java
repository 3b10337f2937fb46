package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.member;
import static standin.TrainingApi.now;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The personal centre: the user's training attendees (persons), complaints and their threads, and
 * the lists of what the user's own actions put in the other areas' collections.
 */
public class MineApi implements Api {

    private static final String[] PERSON_FIELDS = {"name", "identity_id", "mobile", "work", "email", "master_name", "campus"};

    @Override
    public void register(StandInServer server) {
        // Training attendees: the member's own list; updates and deletes only on the member's own rows.
        server.on("/api/v1/course/personList", r -> {
            member(r);
            return ok("list", r.store().where("persons", "member_id", r.need("member_id")));
        });
        server.on("/api/v1/course/addPerson", r -> {
            JsonObject person = new JsonObject();
            person.add("member_id", member(r).get("member_id"));
            setPerson(r, person);
            person.addProperty("member_person_id", String.valueOf(r.store().nextId("persons")));
            r.store().add("persons", person);
            return ok();
        });
        server.on("/api/v1/course/updatePerson", r -> {
            setPerson(r, person(r));
            return ok();
        });
        server.on("/api/v1/course/deletePerson", r -> {
            r.store().remove("persons", person(r));
            return ok();
        });

        // Complaints: the types, a new complaint (with photos when multipart), the member's list,
        // one complaint with its thread, and a follow-up in the thread.
        server.on("/api/v1/complaint/findPosition", r -> ok("rsp", r.store().all("positions")));
        server.on("/api/v1/complaint/add", r -> {
            JsonObject user = member(r);
            String synopsis = r.need("synopsis");
            String mobile = r.need("mobile");
            JsonObject position = r.store().find("positions", "type_id", r.need("position_id"));
            if (position == null) {
                return fail(40004, "投诉类型不存在");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("complaint_id", String.valueOf(r.store().nextId("complaints")));
            complaint.add("member_id", user.get("member_id"));
            complaint.addProperty("synopsis", synopsis);
            complaint.addProperty("mobile", mobile);
            complaint.add("position_id", position.get("type_id"));
            complaint.add("position_name", position.get("type_name"));
            complaint.addProperty("status", "0");
            complaint.addProperty("add_date", now());
            JsonArray imgs = new JsonArray();
            for (Request.Upload file : r.files()) {
                imgs.add("/upload/complaint/" + complaint.get("complaint_id").getAsString() + "_" + file.filename());
            }
            complaint.add("imgs", imgs);
            JsonArray comments = new JsonArray();
            comments.add(comment(synopsis, user.get("member_name").getAsString(), "0"));
            complaint.add("comments", comments);
            r.store().add("complaints", complaint);
            return ok();
        });
        server.on("/api/v1/complaint/findComplaint", r -> {
            member(r);
            List<JsonObject> rsp = new ArrayList<>();
            for (JsonObject complaint : r.store().where("complaints", "member_id", r.need("member_id"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"complaint_id", "synopsis", "add_date", "status"}) {
                    row.add(field, complaint.get(field));
                }
                rsp.add(0, row);
            }
            return ok("rsp", rsp);
        });
        server.on("/api/v1/complaint/getComplaint", r -> {
            JsonObject complaint = complaint(r);
            JsonObject user = r.store().find("users", "member_id", complaint.get("member_id").getAsString());
            JsonObject head = new JsonObject();
            head.add("complaint_id", complaint.get("complaint_id"));
            head.add("synopsis", complaint.get("synopsis"));
            head.add("status", complaint.get("status"));
            head.add("position_name", complaint.get("position_name"));
            head.add("portrait", user == null ? null : user.get("portrait"));
            head.add("imgs", complaint.get("imgs"));
            JsonArray rsp = new JsonArray();
            rsp.add(head);
            return ok("rsp", rsp, "comment", complaint.get("comments"));
        });
        server.on("/api/v1/complaint/addComment", r -> {
            JsonObject complaint = complaint(r);
            JsonObject user = r.store().find("users", "member_id", complaint.get("member_id").getAsString());
            String synopsis = r.param("synopsis");
            if (synopsis == null || synopsis.isEmpty()) {
                return fail(40002, "请输入反馈内容");
            }
            complaint.getAsJsonArray("comments").add(comment(synopsis, user.get("member_name").getAsString(), "0"));
            return ok();
        });

        // Products: bought (paid goods orders), liked (fund_thumbs), proposed (applies of type "0").
        server.on("/api/v1/fund/purchaseList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newestFirst(r.store().where("orders", "member_id", member(r).get("member_id").getAsString()))) {
                if ("crow".equals(text(order, "kind")) && !List.of("0", "-1", "10").contains(text(order, "order_status"))) {
                    add(rows, r.store().find("products", "good_id", text(order, "goods_id")));
                }
            }
            return ok("data", page(r, rows));
        });
        server.on("/api/v1/fund/thumbList", r -> ok("data", page(r, marked(r, "fund_thumbs", "products", "good_id"))));
        server.on("/api/v1/fund/applyList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : applies(r, "0")) {
                JsonObject row = pick(apply, "apply_id", "apply_name", "add_time", "status");
                row.add("picture", apply.get("apply_img"));
                rows.add(row);
            }
            return ok("data", page(r, rows));
        });
        server.on("/api/v1/fund/getOfferDetail", r -> ok("data", withPictures(apply(r, "0"), "picList")));

        // Trainings: bought (paid training orders), followed (course_focus), proposed (applies of type "1").
        server.on("/api/v1/course/buyList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newestFirst(r.store().where("orders", "member_id", member(r).get("member_id").getAsString()))) {
                if ("train".equals(text(order, "kind")) && List.of("2", "3", "4").contains(text(order, "order_status"))) {
                    add(rows, r.store().find("courses", "course_id", text(order, "course_id")));
                }
            }
            return ok("list", page(r, rows));
        });
        server.on("/api/v1/course/focusList", r -> {
            List<JsonObject> rows = marked(r, "course_focus", "courses", "course_id");
            return ok("count", rows.size(), "list", page(r, rows));
        });
        server.on("/api/v1/course/addList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : applies(r, "1")) {
                rows.add(pick(apply, "apply_id", "apply_name", "portrait", "add_time", "status"));
            }
            return ok("list", page(r, rows));
        });
        server.on("/api/v1/course/addDetail", r -> {
            JsonObject apply = apply(r, "1");
            if (r.param("member_id") != null && !r.param("member_id").equals(text(apply, "member_id"))) {
                return fail(40004, "该提议不存在");
            }
            return ok("info", apply);
        });

        // Services: proposed (applies of type "2"); the bought ones are order/supportOrders (OrderApi).
        server.on("/api/v1/service/addList", r -> {
            List<JsonObject> rows = applies(r, "2");
            return ok("count", rows.size(), "list", page(r, rows));
        });
        server.on("/api/v1/service/addDetail", r -> {
            JsonObject info = apply(r, "2").deepCopy();
            info.add("support_name", info.get("type_name"));
            // The service publish screen sends no price.
            if (!info.has("apply_price")) {
                info.addProperty("apply_price", "");
            }
            return ok("info", info, "attach", info.has("attach") ? info.get("attach") : new JsonArray());
        });

        // Ideas: liked (idea_thumbs), proposed (the member's ideas in any review status), collected (idea_collects).
        server.on("/api/v1/idea/findThumbs", r -> ok("rsp", ideas(marked(r, "idea_thumbs", "ideas", "apply_id"))));
        server.on("/api/v1/idea/findProposal", r -> ok("rsp", ideas(newestFirst(r.store().where("ideas", "member_id",
                member(r).get("member_id").getAsString())))));
        server.on("/api/v1/idea/findCollection", r -> ok("rsp", ideas(marked(r, "idea_collects", "ideas", "apply_id"))));

        // Competitions: type "0" those the member voted in (match_votes), "1" those entered (match_members).
        server.on("/api/v1/match/findMyList", r -> {
            String type = r.need("type");
            if (!type.equals("0") && !type.equals("1")) {
                return fail(40002, "参数错误: type");
            }
            List<JsonObject> rows = marked(r, type.equals("0") ? "match_votes" : "match_members", "matches", "match_id");
            long now = now();
            for (JsonObject row : rows) {
                row.addProperty("status", now <= Long.parseLong(text(row, "enter_end_time")) ? "报名中"
                        : now <= Long.parseLong(text(row, "vote_end_time")) ? "投票中" : "已结束");
            }
            JsonArray list = new JsonArray();
            page(r, rows).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok("data", data);
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> entries) {
        List<JsonObject> reversed = new ArrayList<>(entries);
        Collections.reverse(reversed);
        return reversed;
    }

    // Adds a copy of the entry (products and courses without their teachers) once.
    private static void add(List<JsonObject> rows, JsonObject entry) {
        if (entry != null && !rows.contains(listed(entry))) {
            rows.add(listed(entry));
        }
    }

    private static JsonObject listed(JsonObject entry) {
        JsonObject row = entry.deepCopy();
        row.remove("teacher");
        return row;
    }

    // The entries of target that the member's marks (likes, follows, votes...) name by idField, newest mark first.
    private static List<JsonObject> marked(Request r, String marks, String target, String idField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mark : newestFirst(r.store().where(marks, "member_id", member(r).get("member_id").getAsString()))) {
            add(rows, r.store().find(target, idField, text(mark, idField)));
        }
        return rows;
    }

    // The page of rows the request's page (from 1) and pageSize ask for.
    private static List<JsonObject> page(Request r, List<JsonObject> rows) {
        return IdeaApi.page(rows, r.param("page"), r.param("pageSize"), 20);
    }

    private static JsonObject pick(JsonObject entry, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.add(field, entry.get(field));
        }
        return row;
    }

    // The member's proposals of apply_type, newest first.
    private static List<JsonObject> applies(Request r, String applyType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject apply : newestFirst(r.store().where("applies", "member_id", member(r).get("member_id").getAsString()))) {
            if (applyType.equals(text(apply, "apply_type"))) {
                rows.add(apply);
            }
        }
        return rows;
    }

    // The proposal of apply_id of that apply_type; refuses another.
    private static JsonObject apply(Request r, String applyType) {
        JsonObject apply = r.store().find("applies", "apply_id", r.need("apply_id"));
        if (apply == null || !applyType.equals(text(apply, "apply_type"))) {
            throw new StandInServer.Refused(40004, "该提议不存在");
        }
        return apply;
    }

    // A copy of the proposal with its pictures' paths as a list under the given name.
    private static JsonObject withPictures(JsonObject apply, String name) {
        JsonObject copy = apply.deepCopy();
        JsonArray pictures = new JsonArray();
        if (apply.has("attach")) {
            for (JsonElement src : apply.getAsJsonArray("attach")) {
                pictures.add(src.getAsJsonObject().get("src"));
            }
        }
        copy.add(name, pictures);
        return copy;
    }

    // Ideas as the lists read them: thumbs = the likes.
    private static List<JsonObject> ideas(List<JsonObject> ideas) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject idea : ideas) {
            JsonObject row = idea.deepCopy();
            row.add("thumbs", idea.get("goods_count"));
            rows.add(row);
        }
        return rows;
    }

    // The member's person of person_id; refuses one that is not there or not the member's.
    private static JsonObject person(Request r) {
        JsonObject person = r.store().find("persons", "member_person_id", r.need("person_id"));
        if (person == null || !person.get("member_id").getAsString().equals(r.need("member_id"))) {
            throw new StandInServer.Refused(40004, "该培训人员不存在");
        }
        return person;
    }

    // Sets every field from the request, none when one is missing.
    private static void setPerson(Request r, JsonObject person) {
        for (String field : PERSON_FIELDS) {
            r.need(field);
        }
        for (String field : PERSON_FIELDS) {
            person.addProperty(field, r.param(field));
        }
    }

    private static JsonObject complaint(Request r) {
        JsonObject complaint = r.store().find("complaints", "complaint_id", r.need("complaint_id"));
        if (complaint == null) {
            throw new StandInServer.Refused(40004, "该反馈不存在");
        }
        return complaint;
    }

    // One row of a complaint's thread: status "0" the user's own, "1" customer service's answer.
    private static JsonObject comment(String synopsis, String name, String status) {
        JsonObject comment = new JsonObject();
        comment.addProperty("synopsis", synopsis);
        comment.addProperty("add_date", now());
        comment.addProperty("position_name", name);
        comment.addProperty("status", status);
        return comment;
    }
}
