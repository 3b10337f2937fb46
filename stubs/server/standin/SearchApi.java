package standin;

import static standin.StandInServer.ok;
import static standin.TrainingApi.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * common/recommend: the search screen's recommended tags. The search itself goes to the list
 * endpoints of the areas (fund/findAllNew, service/findAll, course/indexList, idea/findAllApply)
 * with a keywords param.
 */
public class SearchApi implements Api {

    private static final int TAGS = 8;

    @Override
    public void register(StandInServer server) {
        // For the member (member_id), list: four tag lists in the search screen's category order
        // (0 products, 1 services, 2 courses, 3 ideas), each the words that find the most supported
        // entries the lists show: the open products' names, the services still open, the courses in
        // registration and the approved ideas' keywords.
        server.on("/api/v1/common/recommend", r -> {
            TrainingApi.member(r);
            Store store = r.store();
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : store.all("products")) {
                if ("0".equals(text(product, "status")) || "1".equals(text(product, "status"))) {
                    products.add(product);
                }
            }
            List<JsonObject> services = new ArrayList<>();
            for (JsonObject service : store.all("services")) {
                JsonObject row = ServiceApi.listRow(store, service);
                if (row.get("status").getAsInt() == 1) {
                    services.add(row);
                }
            }
            List<JsonObject> courses = new ArrayList<>();
            LocalDate today = TrainingApi.today();
            for (JsonObject course : store.all("courses")) {
                if (!today.isBefore(TrainingApi.date(course, "enter_start_time"))
                        && !today.isAfter(TrainingApi.date(course, "enter_end_time"))) {
                    courses.add(course);
                }
            }
            List<JsonObject> ideas = store.where("ideas", "status", "1");
            return ok("list", List.of(tags(products, "goods_count", "good_name"), tags(services, "application_number", "service_name"),
                    tags(courses, "enter_count", "course_title"), tags(ideas, "goods_count", "keywords")));
        });
    }

    // The entries' words (field; an idea without keywords gives none), the highest count first, once each.
    private static List<String> tags(List<JsonObject> entries, String count, String field) {
        List<JsonObject> sorted = new ArrayList<>(entries);
        sorted.sort((a, b) -> Long.compare(IdeaApi.number(b, count), IdeaApi.number(a, count)));
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject entry : sorted) {
            if (!text(entry, field).trim().isEmpty() && tags.size() < TAGS) {
                tags.add(text(entry, field).trim());
            }
        }
        return new ArrayList<>(tags);
    }
}
