package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * /api/v1/common: the access token and the app's current version. Both answer without a token:
 * the launcher asks for the version with no token, at the same time as it asks for one.
 */
public class CommonApi implements Api {

    @Override
    public void register(StandInServer server) {
        server.open("/api/v1/common/getToken", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            r.store().add("tokens", token);
            return ok("access_token", token.get("access_token"));
        });
        // The version of the given platform (type=android), as the store holds it.
        server.open("/api/v1/common/appVersion", r -> {
            JsonObject version = r.store().find("versions", "type", r.need("type"));
            return version == null ? fail(40004, "没有该平台的版本") : ok("rsp", version.get("version"));
        });
    }
}
