package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.member;
import static standin.TrainingApi.money;
import static standin.TrainingApi.now;
import static standin.TrainingApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /api/v1/cart: the member's cart lines (carts: cart_id, member_id, good_id, goods_number, selected,
 * add_time) and the goods orders made from them or bought at once (kind "crow", 45 minutes to pay).
 * Only a product being crowdfunded (status "1") is sold, at least start_num pieces.
 */
public class CartApi implements Api {

    @Override
    public void register(StandInServer server) {
        // num pieces of goods_id into the cart (added to the line of that product if there is one);
        // answers the number of lines now in the cart.
        server.on("/api/v1/cart/add", r -> {
            String memberId = text(member(r), "member_id");
            JsonObject product = onSale(r, "goods_id");
            JsonObject line = null;
            for (JsonObject l : ProductApi.cart(r.store(), memberId)) {
                line = text(l, "good_id").equals(text(product, "good_id")) ? l : line;
            }
            int num = number(r, "num", product) + (line == null ? 0 : Integer.parseInt(text(line, "goods_number")));
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", String.valueOf(r.store().nextId("carts")));
                line.addProperty("member_id", memberId);
                line.add("good_id", product.get("good_id"));
                line.addProperty("selected", "0");
                line.addProperty("add_time", String.valueOf(now()));
                r.store().add("carts", line);
            }
            line.addProperty("goods_number", String.valueOf(num));
            return ok("data", ProductApi.cart(r.store(), memberId).size());
        });
        // The member's lines with their products, oldest first.
        server.on("/api/v1/cart/findAll", r -> {
            JsonArray infos = new JsonArray();
            for (JsonObject line : ProductApi.cart(r.store(), text(member(r), "member_id"))) {
                JsonObject product = r.store().find("products", "good_id", text(line, "good_id"));
                JsonObject info = line.deepCopy();
                info.add("good_name", product.get("good_name"));
                info.add("good_img", product.get("picture"));
                info.add("unit_price", product.get("unit_price"));
                info.add("start_num", product.get("start_num"));
                infos.add(info);
            }
            JsonObject rsp = new JsonObject();
            rsp.add("infos", infos);
            return ok("rsp", rsp);
        });
        server.on("/api/v1/cart/editNum", r -> {
            JsonObject line = lines(r, r.need("cart_id")).get(0);
            if (!text(line, "good_id").equals(r.need("goods_id"))) {
                return fail(40004, "购物车中没有该商品");
            }
            line.addProperty("goods_number", String.valueOf(number(r, "num", r.store().find("products", "good_id", text(line, "good_id")))));
            return ok();
        });
        server.on("/api/v1/cart/delete", r -> {
            for (JsonObject line : lines(r, r.need("cart_ids"))) {
                r.store().remove("carts", line);
            }
            return ok();
        });
        // The lines chosen for the order: selected "1", the member's other lines "0".
        server.on("/api/v1/cart/settlement", r -> {
            List<JsonObject> chosen = lines(r, r.need("cart_ids"));
            for (JsonObject line : chosen) {
                onSale(r.store(), text(line, "good_id"));
            }
            for (JsonObject line : ProductApi.cart(r.store(), r.need("member_id"))) {
                line.addProperty("selected", chosen.contains(line) ? "1" : "0");
            }
            return ok();
        });
        // One order per chosen line, to the member's address; the lines leave the cart.
        server.on("/api/v1/cart/changeToOrder", r -> {
            List<JsonObject> chosen = lines(r, r.need("cart_ids"));
            JsonObject address = address(r);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject line : chosen) {
                JsonObject product = onSale(r.store(), text(line, "good_id"));
                orders.add(order(r, product, Integer.parseInt(text(line, "goods_number")), address));
            }
            JsonArray sns = new JsonArray();
            for (int i = 0; i < chosen.size(); i++) {
                r.store().remove("carts", chosen.get(i));
                sns.add(place(r, orders.get(i)));
            }
            return ok("order_sns", sns);
        });
        // One order of number pieces of good_id, to the member's address.
        server.on("/api/v1/cart/buyNowToOrder", r -> {
            member(r);
            JsonObject product = onSale(r, "good_id");
            JsonObject order = order(r, product, number(r, "number", product), address(r));
            JsonArray sns = new JsonArray();
            sns.add(place(r, order));
            return ok("order_sns", sns);
        });
    }

    // The product of the param, refused unless it is being crowdfunded.
    private static JsonObject onSale(Request r, String param) {
        return onSale(r.store(), ProductApi.product(r, param).get("good_id").getAsString());
    }

    private static JsonObject onSale(Store store, String goodId) {
        JsonObject product = store.find("products", "good_id", goodId);
        if (!"1".equals(text(product, "status"))) {
            throw new StandInServer.Refused(40020, text(product, "good_name") + "不在众筹中");
        }
        return product;
    }

    // The param as a number of pieces, at least the product's start_num.
    private static int number(Request r, String param, JsonObject product) {
        int min = Integer.parseInt(text(product, "start_num"));
        int num;
        try {
            num = Integer.parseInt(r.need(param).trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused(40002, "数量有误");
        }
        if (num < min || num <= 0) {
            throw new StandInServer.Refused(40022, "起订数量" + min);
        }
        return num;
    }

    // The member's lines of the comma list of cart ids; refuses when one is not his.
    private static List<JsonObject> lines(Request r, String ids) {
        String memberId = text(member(r), "member_id");
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject line = id.trim().isEmpty() ? null : r.store().find("carts", "cart_id", id.trim());
            if (line == null || !text(line, "member_id").equals(memberId)) {
                throw new StandInServer.Refused(40004, "购物车中没有该商品");
            }
            if (!found.contains(line)) {
                found.add(line);
            }
        }
        return found;
    }

    // The member's address of address_id.
    private static JsonObject address(Request r) {
        JsonObject address = r.store().find("addresses", "member_address_id", r.need("address_id"));
        if (address == null || !text(address, "member_id").equals(r.need("member_id"))) {
            throw new StandInServer.Refused(40004, "请选择收货地址");
        }
        return address;
    }

    // A goods order of num pieces of the product (not stored yet).
    private static JsonObject order(Request r, JsonObject product, int num, JsonObject address) {
        JsonObject order = TrainingApi.newOrder(r, "crow", "C", 45 * 60);
        double price = Double.parseDouble(text(product, "unit_price"));
        order.addProperty("order_type", "0");
        order.add("goods_id", product.get("good_id"));
        order.add("goods_name", product.get("good_name"));
        order.add("goods_img", product.get("picture"));
        order.add("goods_price", product.get("unit_price"));
        order.addProperty("goods_number", String.valueOf(num));
        order.addProperty("goods_amount", money(price * num));
        order.addProperty("order_amount", money(price * num));
        order.addProperty("has_pay_amount", "0");
        order.add("consignee", address.get("consignee"));
        order.add("contact_phone", address.get("contact_phone"));
        order.add("consignee_address", address.get("address"));
        return order;
    }

    // Stores the order, tells the buyer and answers its number.
    private static String place(Request r, JsonObject order) {
        r.store().add("orders", order);
        String sn = text(order, "order_sn");
        MessageApi.tiding(r.store(), text(order, "member_id"), "1", "订单消息",
                "您的订单" + sn + "已提交，请在45分钟内付款").addProperty("gd_sn", sn);
        return sn;
    }
}
