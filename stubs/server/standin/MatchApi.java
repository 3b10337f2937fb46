package standin;

import static standin.IdeaApi.number;
import static standin.IdeaApi.page;
import static standin.StandInServer.ok;
import static standin.TrainingApi.now;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /api/v1/match: competitions, their entries (sign-up until enter_end_time, with a portrait, photos
 * and a video as multipart files) and the votes for the entries (one per member and competition, until
 * vote_end_time).
 */
public class MatchApi implements Api {

    @Override
    public void register(StandInServer server) {
        // Competitions of a category (type_id, "0" = all), the most voted first (type "0") or the newest
        // first (type "1"), one page.
        server.on("/api/v1/match/findList", r -> {
            String typeId = r.param("type_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject match : r.store().all("matches")) {
                if (typeId == null || typeId.isEmpty() || "0".equals(typeId) || typeId.equals(text(match, "type_id"))) {
                    found.add(match);
                }
            }
            boolean newest = "1".equals(r.need("type"));
            found.sort(Comparator.comparingLong((JsonObject m) -> newest ? number(m, "add_time")
                    : r.store().where("match_votes", "match_id", text(m, "match_id")).size()).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(found.size()));
            JsonArray list = new JsonArray();
            page(found, r.param("page"), r.param("pageSize"), 20).forEach(list::add);
            data.add("list", list);
            return ok("data", data);
        });
        // Whether voting (until vote_end_time) and signing up (until enter_end_time) are still open: 1 or 0.
        server.on("/api/v1/match/findDetail", r -> {
            JsonObject match = match(r);
            JsonObject rsp = new JsonObject();
            rsp.addProperty("vote", now() <= number(match, "vote_end_time") ? 1 : 0);
            rsp.addProperty("participate", now() <= number(match, "enter_end_time") ? 1 : 0);
            return ok("rsp", rsp);
        });
        // A member's entry, until the sign-up deadline; photos and a video as the competition asks.
        server.on("/api/v1/match/add", r -> {
            JsonObject match = match(r);
            JsonObject user = TrainingApi.member(r);
            if (now() > number(match, "enter_end_time")) {
                throw new StandInServer.Refused(40041, "报名已截止");
            }
            if (entry(r.store(), text(match, "match_id"), text(user, "member_id")) != null) {
                throw new StandInServer.Refused(40042, "您已报名该比赛");
            }
            String id = String.valueOf(r.store().nextId("match_members"));
            String prefix = "/upload/match/" + id + "_";
            String portrait = null;
            String video = "";
            JsonArray pictures = new JsonArray();
            for (Request.Upload file : r.files()) {
                if (file.field().equals("portrait1")) {
                    portrait = prefix + file.field();
                } else if (file.field().equals("video1")) {
                    video = prefix + file.field();
                } else if (file.field().startsWith("img")) {
                    pictures.add(prefix + file.field());
                }
            }
            if (portrait == null) {
                throw new StandInServer.Refused(40043, "请上传头像");
            }
            if ("1".equals(text(match, "is_photo")) && pictures.size() == 0) {
                throw new StandInServer.Refused(40043, "请上传图片");
            }
            if ("1".equals(text(match, "is_video")) && video.isEmpty()) {
                throw new StandInServer.Refused(40043, "请上传视频");
            }
            JsonObject entry = new JsonObject();
            String now = String.valueOf(now());
            entry.addProperty("match_member_id", id);
            entry.addProperty("match_id", text(match, "match_id"));
            entry.addProperty("member_id", text(user, "member_id"));
            entry.addProperty("name", r.need("name"));
            entry.addProperty("mobile", r.need("mobile"));
            entry.addProperty("brief", r.need("brief"));
            entry.addProperty("member_portrait", portrait);
            entry.add("picture", pictures);
            entry.addProperty("video", video);
            entry.addProperty("vote_count", "0");
            entry.addProperty("status", "1");
            entry.addProperty("add_time", now);
            entry.addProperty("update_time", now);
            r.store().add("match_members", entry);
            return ok();
        });
        // The entries of a competition, the most voted first (type "0") or the newest first (type "1").
        server.on("/api/v1/match/findVote", r -> {
            JsonObject match = match(r);
            boolean newest = "1".equals(r.need("type"));
            List<JsonObject> found = r.store().where("match_members", "match_id", text(match, "match_id"));
            found.sort(Comparator.comparingLong((JsonObject e) -> number(e, newest ? "add_time" : "vote_count")).reversed());
            return ok("rsp", found);
        });
        // One member's entry in a competition.
        server.on("/api/v1/match/findMemberInfo", r -> {
            JsonObject entry = entry(r.store(), text(match(r), "match_id"), r.need("member_id"));
            if (entry == null) {
                throw new StandInServer.Refused(40004, "该参赛者不存在");
            }
            return ok("rsp", entry);
        });
        // A member's vote for an entry: one per competition, until vote_end_time.
        server.on("/api/v1/match/addVote", r -> {
            JsonObject match = match(r);
            JsonObject user = TrainingApi.member(r);
            JsonObject entry = r.store().find("match_members", "match_member_id", r.need("match_member_id"));
            if (entry == null || !text(entry, "match_id").equals(text(match, "match_id"))) {
                throw new StandInServer.Refused(40004, "该参赛者不存在");
            }
            if (now() > number(match, "vote_end_time")) {
                throw new StandInServer.Refused(40044, "投票已结束");
            }
            for (JsonObject vote : r.store().where("match_votes", "match_id", text(match, "match_id"))) {
                if (text(vote, "member_id").equals(text(user, "member_id"))) {
                    throw new StandInServer.Refused(40045, "您已经投过票了");
                }
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("match_id", text(match, "match_id"));
            vote.addProperty("match_member_id", text(entry, "match_member_id"));
            vote.addProperty("member_id", text(user, "member_id"));
            vote.addProperty("add_time", String.valueOf(now()));
            r.store().add("match_votes", vote);
            entry.addProperty("vote_count", String.valueOf(number(entry, "vote_count") + 1));
            return ok();
        });
    }

    // The competition of the request's match_id; refuses an unknown one.
    private static JsonObject match(Request r) {
        JsonObject match = r.store().find("matches", "match_id", r.need("match_id"));
        if (match == null) {
            throw new StandInServer.Refused(40004, "该比赛不存在");
        }
        return match;
    }

    // The member's entry in the competition, or null.
    private static JsonObject entry(Store store, String matchId, String memberId) {
        for (JsonObject entry : store.where("match_members", "match_id", matchId)) {
            if (text(entry, "member_id").equals(memberId)) {
                return entry;
            }
        }
        return null;
    }
}
