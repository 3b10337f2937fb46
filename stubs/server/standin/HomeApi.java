package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's data, news, documents and the categories every list and publish screen asks for.
 */
public class HomeApi implements Api {

    @Override
    public void register(StandInServer server) {
        // The categories of one kind (type 0 goods/services, 1 courses, 3 ideas, 4 matches, 5 documents),
        // grouped by their group name in store order: data:[{name, list:[{type_id, type_name}]}].
        server.on("/api/v1/fund/typeList", r -> {
            List<JsonObject> types = r.store().where("fund_types", "type", r.need("type"));
            if (types.isEmpty()) {
                return fail(40004, "没有该分类");
            }
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject type : types) {
                JsonObject item = new JsonObject();
                item.add("type_id", type.get("type_id"));
                item.add("type_name", type.get("type_name"));
                groups.computeIfAbsent(type.get("name").getAsString(), n -> new JsonArray()).add(item);
            }
            JsonArray data = new JsonArray();
            groups.forEach((name, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("name", name);
                group.add("list", list);
                data.add(group);
            });
            return ok("data", data);
        });
        // The home screen: its banners (place "1"), the newest news for the ticker, and the hot ones:
        // the goods being consulted or crowdfunded, the courses in registration and the services still
        // open, each the most supported first.
        server.on("/api/v1/common/indexNew", r -> {
            Store store = r.store();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject product : store.all("products")) {
                String status = text(product, "status");
                if (status.equals("0") || status.equals("1")) {
                    goods.add(product.deepCopy());
                }
            }
            List<JsonObject> courses = new ArrayList<>();
            LocalDate today = TrainingApi.today();
            for (JsonObject course : store.all("courses")) {
                if (!today.isBefore(TrainingApi.date(course, "enter_start_time"))
                        && !today.isAfter(TrainingApi.date(course, "enter_end_time"))) {
                    courses.add(TrainingApi.listRow(course));
                }
            }
            List<JsonObject> services = new ArrayList<>();
            for (JsonObject service : store.all("services")) {
                JsonObject row = ServiceApi.listRow(store, service);
                row.remove("activity_time");
                if (row.get("status").getAsInt() == 1) {
                    services.add(row);
                }
            }
            return ok("banner", store.where("banners", "place", "1"), "news", top(news(store), 5),
                    "good", top(mostFirst(goods, "goods_count"), 4), "course", top(mostFirst(courses, "enter_count"), 4),
                    "service", top(mostFirst(services, "application_number"), 4));
        });
        // The news page: its banners (place "2") and every news article, the newest first.
        server.on("/api/v1/news/newsList", r ->
                ok("banners", r.store().where("banners", "place", "2"), "list", news(r.store())));
        // The document folders of the headquarters (is_head "0") or the schools (is_head "1"), of
        // type_id (a type "5" category; "0" all), each with its files.
        server.on("/api/v1/download/findDownloadTypes", r -> {
            String head = r.need("is_head");
            String typeId = r.need("type_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject folder : r.store().where("documents", "is_head", head)) {
                if (typeId.equals("0") || typeId.equals(text(folder, "type_id"))) {
                    found.add(folder);
                }
            }
            return ok("list", found);
        });
        // The member's download records, the newest first, each with its file's name, size and link.
        server.on("/api/v1/download/findMyRecords", r -> {
            String member = r.need("member_id");
            if (r.store().find("users", "member_id", member) == null) {
                return fail(40004, "用户不存在");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : r.store().where("download_records", "member_id", member)) {
                JsonObject file = file(r.store(), text(record, "data_id"));
                if (file != null) {
                    JsonObject row = new JsonObject();
                    row.add("data_name", file.get("data_name"));
                    row.add("size", file.get("size"));
                    row.add("download_url", file.get("download_url"));
                    row.add("src", file.get("src"));
                    row.add("download_time", record.get("download_time"));
                    records.add(row);
                }
            }
            records.sort(Comparator.comparing((JsonObject row) -> Long.parseLong(text(row, "download_time"))).reversed());
            return ok("list", records);
        });
    }

    // Every news article, the newest first.
    private static List<JsonObject> news(Store store) {
        List<JsonObject> news = new ArrayList<>(store.all("news"));
        news.sort(Comparator.comparing((JsonObject n) -> Long.parseLong(text(n, "add_date"))).reversed());
        return news;
    }

    // The file of the documents' contents with that data_id, or null.
    private static JsonObject file(Store store, String dataId) {
        for (JsonObject folder : store.all("documents")) {
            for (JsonElement file : folder.getAsJsonArray("content")) {
                if (text(file.getAsJsonObject(), "data_id").equals(dataId)) {
                    return file.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static List<JsonObject> mostFirst(List<JsonObject> rows, String count) {
        rows.sort(Comparator.comparing((JsonObject row) -> Long.parseLong(text(row, count))).reversed());
        return rows;
    }

    private static List<JsonObject> top(List<JsonObject> rows, int count) {
        return rows.subList(0, Math.min(count, rows.size()));
    }
}
