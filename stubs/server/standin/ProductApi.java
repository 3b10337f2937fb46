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
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * /api/v1/fund (crowdfunding products: list, detail, like, follow, proposals) and common/commentList
 * (the products' evaluations). A product's status: "0" under consultation (likes), "1" being
 * crowdfunded, "2".."5" ended (the list's tab "3"). endTime is in seconds.
 */
public class ProductApi implements Api {

    @Override
    public void register(StandInServer server) {
        // One page of the products of the tab's status and of type_id ("0" all), whose name holds
        // keywords; good_hot "1" most liked first, else newest first. An empty page has no data.
        server.on("/api/v1/fund/findAllNew", r -> {
            String status = r.need("status");
            String typeId = r.param("type_id");
            String keywords = r.param("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : r.store().all("products")) {
                String s = text(product, "status");
                if (("3".equals(status) ? "2345".contains(s) : status.equals(s))
                        && (typeId == null || typeId.isEmpty() || "0".equals(typeId) || typeId.equals(text(product, "type_id")))
                        && (keywords == null || text(product, "good_name").contains(keywords.trim()))) {
                    found.add(answer(r, product));
                }
            }
            found.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(text(p, "1".equals(r.param("good_hot")) ? "goods_count" : "add_time"))).reversed());
            List<JsonObject> page = IdeaApi.page(found, r.param("page"), r.param("pageSize"), 10);
            return page.isEmpty() ? ok() : ok("data", page);
        });
        // The product with the member's own marks (liked, followed, cart count).
        server.on("/api/v1/fund/detailNew", r -> ok("data", answer(r, product(r, "good_id"))));
        // A like of a product under consultation, once per member.
        server.on("/api/v1/fund/thumbFund", r -> {
            JsonObject product = product(r, "good_id");
            String memberId = text(member(r), "member_id");
            if (!"0".equals(text(product, "status"))) {
                return fail(40020, "该产品已结束征询");
            }
            if (mark(r, "fund_thumbs", product, memberId) != null) {
                return fail(40021, "您已点过赞");
            }
            r.store().add("fund_thumbs", newMark(product, memberId));
            product.addProperty("goods_count", String.valueOf(Integer.parseInt(text(product, "goods_count")) + 1));
            progress(product);
            // FundThumbFundModel reads crowd_price as text: the plain fields only.
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonElement> e : product.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
            return ok("data", data);
        });
        // A follow of a product being crowdfunded, once per member.
        server.on("/api/v1/fund/collectFund", r -> {
            JsonObject product = product(r, "good_id");
            String memberId = text(member(r), "member_id");
            if (!"1".equals(text(product, "status"))) {
                return fail(40020, "该产品不在众筹中");
            }
            if (mark(r, "fund_focuses", product, memberId) != null) {
                return fail(40021, "您已关注过该产品");
            }
            r.store().add("fund_focuses", newMark(product, memberId));
            return ok();
        });
        // A product proposal (multipart, apply_type "0") with apply_price.
        server.on("/api/v1/fund/add", r -> {
            if (!"0".equals(r.need("apply_type"))) {
                return fail(40002, "参数错误: apply_type");
            }
            String price = r.need("apply_price");
            if (!price.trim().matches("\\d+(\\.\\d+)?")) {
                return fail(40002, "参考价格有误");
            }
            JsonObject apply = TrainingApi.apply(r, "0");
            if (apply == null) {
                return fail(40020, "请上传图片");
            }
            apply.addProperty("apply_price", price.trim());
            r.store().add("applies", apply);
            return ok();
        });
        // The evaluations of a product (comment_type "0", comment_id = good_id), newest first.
        server.on("/api/v1/common/commentList", r -> {
            String type = r.need("comment_type");
            JsonObject product = product(r, "good_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : r.store().where("comments", "comment_type", type)) {
                if (text(c, "comment_id").equals(text(product, "good_id"))) {
                    found.add(comment(r, c));
                }
            }
            found.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(text(c, "comment_time"))).reversed());
            return ok("data", found);
        });
    }

    /** The product of the request's param (good_id, goods_id); refuses an unknown one. */
    static JsonObject product(Request r, String param) {
        JsonObject product = r.store().find("products", "good_id", r.need(param));
        if (product == null) {
            throw new StandInServer.Refused(40004, "该产品不存在");
        }
        return product;
    }

    /** The member's cart lines. */
    static List<JsonObject> cart(Store store, String memberId) {
        return store.where("carts", "member_id", memberId);
    }

    // The product as the app reads it: its progress, both price names, the counts and the member's marks.
    private static JsonObject answer(Request r, JsonObject product) {
        JsonObject p = product.deepCopy();
        String memberId = r.param("member_id");
        p.addProperty("progress_progress", progress(p));
        p.add("market_price", product.get("marketPrice"));
        p.addProperty("nowTime", now());
        p.addProperty("focusCount", String.valueOf(r.store().where("fund_focuses", "good_id", text(product, "good_id")).size()));
        p.addProperty("commentCount", r.store().where("comments", "comment_id", text(product, "good_id")).stream()
                .filter(c -> "0".equals(text(c, "comment_type"))).count());
        p.addProperty("is_clicked", memberId != null && mark(r, "fund_thumbs", product, memberId) != null ? 1 : 0);
        p.addProperty("is_focused", memberId != null && mark(r, "fund_focuses", product, memberId) != null ? 1 : 0);
        p.addProperty("cartCount", memberId == null ? 0 : cart(r.store(), memberId).size());
        return p;
    }

    /**
     * Sets and answers the product's progress in percent: under consultation its likes of
     * expect_count, else its pieces of the first tier (the home screen reads the stored value).
     */
    static String progress(JsonObject product) {
        int first = product.getAsJsonObject("crowd_price").getAsJsonArray("count").get(0).getAsInt();
        int progress = "0".equals(text(product, "status"))
                ? Integer.parseInt(text(product, "goods_count")) * 100 / Math.max(1, Integer.parseInt(text(product, "expect_count")))
                : Integer.parseInt(text(product, "crowd_num")) * 100 / Math.max(1, first);
        product.addProperty("progress", String.valueOf(progress));
        return String.valueOf(progress);
    }

    // The member's like or follow (collection fund_thumbs / fund_focuses) of the product, or null.
    private static JsonObject mark(Request r, String collection, JsonObject product, String memberId) {
        for (JsonObject m : r.store().where(collection, "good_id", text(product, "good_id"))) {
            if (text(m, "member_id").equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject newMark(JsonObject product, String memberId) {
        JsonObject m = new JsonObject();
        m.add("good_id", product.get("good_id"));
        m.addProperty("member_id", memberId);
        m.addProperty("add_time", String.valueOf(now()));
        return m;
    }

    // An evaluation as CommentListModel reads it: the writer's name and portrait, comment_star one
    // number (the rounded mean of "4,5,3"), comment_img a list.
    private static JsonObject comment(Request r, JsonObject c) {
        JsonObject row = new JsonObject();
        JsonObject user = r.store().find("users", "member_id", text(c, "member_id"));
        row.addProperty("member_name", c.has("member_name") ? text(c, "member_name") : user == null ? "" : text(user, "member_name"));
        row.addProperty("portrait", c.has("portrait") ? text(c, "portrait") : user == null ? "" : text(user, "portrait"));
        row.addProperty("comment_content", text(c, "comment_content"));
        row.addProperty("comment_time", text(c, "comment_time"));
        double sum = 0;
        String[] stars = text(c, "comment_star").isEmpty() ? new String[0] : text(c, "comment_star").split(",");
        for (String s : stars) {
            sum += Double.parseDouble(s.trim());
        }
        row.addProperty("comment_star", stars.length == 0 ? 0 : Math.round(sum / stars.length));
        row.add("comment_img", c.has("comment_img") && c.get("comment_img").isJsonArray() ? c.get("comment_img") : new JsonArray());
        return row;
    }
}
