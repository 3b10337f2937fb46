package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import com.google.gson.JsonObject;

/**
 * /api/v1/user: accounts (login type 1 principal, 2 market staff), their profile and addresses.
 */
public class AccountApi implements Api {

    @Override
    public void register(StandInServer server) {
        // The profile of the user whose mobile, password and login type match.
        server.on("/api/v1/user/mobileLogin", r -> {
            JsonObject user = r.store().find("users", "mobile", r.need("mobile"));
            if (user == null || !user.get("user_type").getAsString().equals(r.need("type"))) {
                return fail(40010, "该账号不存在");
            }
            if (!user.get("password").getAsString().equals(r.need("password"))) {
                return fail(40011, "密码错误");
            }
            return ok("rsp", profile(user));
        });
    }

    /** The user as the app reads it: without the password and the login type. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("user_type");
        return profile;
    }
}
