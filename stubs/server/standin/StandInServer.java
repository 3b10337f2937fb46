package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a JDK HTTP server on a loopback port that answers the app's
 * requests from an in-memory {@link Store} loaded from /seed.json at each start.
 * Requests are routed by path only; the areas that register the paths are listed in {@link Api#AREAS}.
 * Every path but those registered with {@link #open} refuses an access_token the server did not issue.
 */
public class StandInServer {

    /** Answers one request; a thrown {@link Refused} answers its code, any other exception errcode 500. */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /** A refusal a handler throws: answered as {"errcode":code,"errmsg":message}. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Store store;
    private HttpServer http;

    private StandInServer(Store store) {
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with a fresh store from /seed.json. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.fromSeed());
        for (Api api : Api.AREAS) {
            api.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Registers a path whose requests must carry an access_token the server issued. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a path that answers without an access_token. */
    public void open(String path, Handler handler) {
        openPaths.add(path);
        routes.put(path, handler);
    }

    public Store store() {
        return store;
    }

    /** e.g. "http://127.0.0.1:8765" */
    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** {"errcode":0,"errmsg":"ok"} plus the given key, value pairs (values go through Gson). */
    public static JsonObject ok(Object... keysAndValues) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", 0);
        answer.addProperty("errmsg", "ok");
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            answer.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return answer;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        int status = 200;
        JsonObject answer;
        try {
            if (handler == null) {
                status = 404;
                answer = fail(404, "no such path: " + path);
            } else {
                synchronized (store) {
                    Request request = new Request(exchange, store);
                    if (!openPaths.contains(path) && !store.hasToken(request.param("access_token"))) {
                        answer = fail(40001, "access_token无效");
                    } else {
                        answer = handler.handle(request);
                    }
                }
            }
        } catch (Refused e) {
            answer = fail(e.code, e.getMessage());
        } catch (Exception e) {
            answer = fail(500, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
