package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.TrainingApi.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * /api/v1/user: accounts (login type 1 principal, 2 market staff), their profile and addresses.
 * A verification code is kept in `codes` (mobile, code) for the number it was sent to; sendCode
 * answers it as rsp (the change of number checks it on the phone first), and the request that uses
 * it consumes it. A cancelled account keeps its
 * entry with cancel_time (seconds): it cannot log in, and its number registers again only a week
 * later.
 */
public class AccountApi implements Api {

    private static final long WEEK = 7 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        // The profile of the user whose mobile, password and login type match.
        server.on("/api/v1/user/mobileLogin", r -> {
            JsonObject user = r.store().find("users", "mobile", r.need("mobile"));
            if (user == null || !user.get("user_type").getAsString().equals(r.need("type"))) {
                return fail(40010, "该账号不存在");
            }
            if (user.has("cancel_time")) {
                return fail(40013, "该账号已注销");
            }
            if (!user.get("password").getAsString().equals(r.need("password"))) {
                return fail(40011, "密码错误");
            }
            return ok("rsp", profile(user));
        });
        // A new code for the number (replacing an earlier one). Without typePhone (registering)
        // the number must be free; typePhone=1 (reset, change of number) sends to any number.
        server.on("/api/v1/user/sendCode", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail(40014, "手机号格式不正确");
            }
            if (r.param("typePhone") == null && registered(r, mobile) != null) {
                return fail(40015, "该手机号已注册");
            }
            JsonObject code = r.store().find("codes", "mobile", mobile);
            if (code == null) {
                code = r.store().add("codes", new JsonObject());
                code.addProperty("mobile", mobile);
            }
            int sent = 100000 + RANDOM.nextInt(900000);
            code.addProperty("code", String.valueOf(sent));
            return ok("rsp", sent);
        });
        server.on("/api/v1/user/register", r -> {
            String mobile = r.need("mobile");
            String password = r.need("password");
            JsonObject old = r.store().find("users", "mobile", mobile);
            if (old != null && !old.has("cancel_time")) {
                return fail(40015, "该手机号已注册");
            }
            if (old != null && now() - old.get("cancel_time").getAsLong() < WEEK) {
                return fail(40016, "该手机号注销未满一周，无法注册");
            }
            useCode(r, mobile);
            r.store().remove("users", old);
            JsonObject user = new JsonObject();
            user.addProperty("member_id", String.valueOf(r.store().nextId("users")));
            user.addProperty("user_type", 1);
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            for (String field : new String[]{"member_name", "email", "sex", "address", "portrait", "department",
                    "birthday", "type", "campus_name"}) {
                user.addProperty(field, "");
            }
            for (String field : new String[]{"status", "vip", "point", "service_count", "service_price"}) {
                user.addProperty(field, "0");
            }
            user.addProperty("type_id", false);
            r.store().add("users", user);
            return ok("rsp", profile(user));
        });
        server.on("/api/v1/user/findPassword", r -> {
            JsonObject user = registered(r, r.need("mobile"));
            String password = r.need("password");
            if (user == null) {
                return fail(40010, "该账号不存在");
            }
            useCode(r, r.need("mobile"));
            user.addProperty("password", password);
            return ok();
        });
        server.on("/api/v1/user/modifyPasswd", r -> {
            JsonObject user = registered(r, r.need("mobile"));
            if (user == null) {
                return fail(40010, "该账号不存在");
            }
            if (!user.get("password").getAsString().equals(r.need("oldpwd"))) {
                return fail(40017, "原密码错误");
            }
            if (!r.need("pwd").equals(r.need("repwd"))) {
                return fail(40018, "两次输入的密码不一致");
            }
            user.addProperty("password", r.need("pwd"));
            return ok();
        });
        // The new number must be free and carry the code sent to it.
        server.on("/api/v1/user/phone", r -> {
            JsonObject user = member(r, r.need("id"));
            String mobile = r.need("mobile");
            if (r.store().find("users", "mobile", mobile) != null) {
                return fail(40015, "该手机号已注册");
            }
            useCode(r, mobile);
            user.addProperty("mobile", mobile);
            return ok();
        });
        // The interest categories to choose from.
        server.on("/api/v1/user/findType", r -> ok("rsp", r.store().all("interests")));
        // Changes the given fields of the profile: typeId (chosen interests), sex, birthday,
        // memberName.
        server.on("/api/v1/user/update", r -> {
            JsonObject user = member(r, r.need("id"));
            String[][] fields = {{"typeId", "type"}, {"sex", "sex"}, {"birthday", "birthday"},
                    {"memberName", "member_name"}};
            boolean changed = false;
            for (String[] field : fields) {
                if (r.param(field[0]) != null) {
                    user.addProperty(field[1], r.need(field[0]));
                    changed = true;
                }
            }
            if (!changed) {
                return fail(40002, "缺少修改内容");
            }
            if (r.param("typeId") != null) {
                user.addProperty("type_id", true);
            }
            return ok();
        });
        // The new portrait (multipart, file field HttpFileCollection): its path is the answer.
        server.on("/api/v1/user/uploadImg", r -> {
            JsonObject user = member(r, r.need("id"));
            if (r.files().isEmpty() || r.files().get(0).data().length == 0) {
                return fail(40019, "请选择图片");
            }
            String path = "/uploads/portrait/" + user.get("member_id").getAsString() + "_"
                    + r.store().nextId("portraits") + ".jpg";
            user.addProperty("portrait", path);
            return ok("success", path);
        });
        server.on("/api/v1/user/cancellationIs", r -> {
            member(r, r.need("id")).addProperty("cancel_time", now());
            return ok();
        });

        // The member's addresses; status=1 keeps only the default one.
        server.on("/api/v1/user/findAddress", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject address : r.store().where("addresses", "member_id", r.need("id"))) {
                if (r.param("status") == null || r.param("status").equals(address.get("is_status").getAsString())) {
                    list.add(address);
                }
            }
            return ok("rsp", list);
        });
        server.on("/api/v1/user/saveAddress", r -> {
            JsonObject address = new JsonObject();
            address.addProperty("member_address_id", String.valueOf(r.store().nextId("addresses")));
            address.addProperty("member_id", member(r, r.need("member_id")).get("member_id").getAsString());
            fill(r, address);
            r.store().add("addresses", address);
            return ok();
        });
        server.on("/api/v1/user/updateAddress", r -> {
            fill(r, address(r));
            return ok();
        });
        server.on("/api/v1/user/deleteAddress", r -> {
            r.store().remove("addresses", address(r));
            return ok();
        });
        server.on("/api/v1/user/updateStatus", r -> {
            makeDefault(r, address(r));
            return ok();
        });
    }

    /** The user as the app reads it: without the password, the login type and cancel_time. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("user_type");
        profile.remove("cancel_time");
        return profile;
    }

    // The account of the number, or null when there is none or it was cancelled.
    private static JsonObject registered(Request r, String mobile) {
        JsonObject user = r.store().find("users", "mobile", mobile);
        return user == null || user.has("cancel_time") ? null : user;
    }

    // The account of the member id; refuses an unknown or cancelled one.
    private static JsonObject member(Request r, String id) {
        JsonObject user = r.store().find("users", "member_id", id);
        if (user == null || user.has("cancel_time")) {
            throw new StandInServer.Refused(40010, "该账号不存在");
        }
        return user;
    }

    // Consumes the code sent to the number; refuses a missing or wrong one.
    private static void useCode(Request r, String mobile) {
        JsonObject code = r.store().find("codes", "mobile", mobile);
        if (code == null || !code.get("code").getAsString().equals(r.need("sendCode"))) {
            throw new StandInServer.Refused(40012, "验证码错误");
        }
        r.store().remove("codes", code);
    }

    // The member's address named by member_address_id; refuses another's or an unknown one.
    private static JsonObject address(Request r) {
        JsonObject address = r.store().find("addresses", "member_address_id", r.need("member_address_id"));
        if (address == null || !address.get("member_id").getAsString().equals(r.need("member_id"))) {
            throw new StandInServer.Refused(40020, "地址不存在");
        }
        return address;
    }

    // Sets the address fields of the editor; is_status 1 makes it the member's only default.
    private static void fill(Request r, JsonObject address) {
        String[] fields = {"consignee", "contact_phone", "province_name", "city_name", "area_name", "address"};
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = r.need(fields[i]);
        }
        for (int i = 0; i < fields.length; i++) {
            address.addProperty(fields[i], values[i]);
        }
        address.addProperty("is_status", "0");
        if ("1".equals(r.param("is_status"))) {
            makeDefault(r, address);
        }
    }

    private static void makeDefault(Request r, JsonObject address) {
        for (JsonObject other : r.store().where("addresses", "member_id", address.get("member_id").getAsString())) {
            other.addProperty("is_status", "0");
        }
        address.addProperty("is_status", "1");
    }
}
