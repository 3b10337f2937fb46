/*
 * Builds a request's params by parsing the raw query string first and then the body. The body is
 * read as a URL-encoded form, or, when Content-Type starts with multipart/, split into parts on
 * the boundary. Parts with a filename become uploads and the other parts become params. Since the
 * query and the body fill one map, a body field overrides a query param of the same name. need
 * refuses a missing or empty param with errcode 40002, while param gives null.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in backend: the params of the query string, the form body and the
 * multipart fields, merged (a later one of the same name wins), and the multipart files.
 */
public class Request {

    /** A file of a multipart request. */
    public record Upload(String field, String filename, byte[] data) {
    }

    private final Map<String, String> params = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();
    private final Store store;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The param's value, or null when the request has none. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param's value; refuses the request (errcode 40002) when it is missing or empty. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new StandInServer.Refused(40002, "缺少参数: " + name);
        }
        return value;
    }

    public List<Upload> files() {
        return files;
    }

    public Store store() {
        return store;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with "--boundary"; a leading CRLF makes every delimiter alike.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                return;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int next = indexOf(data, delimiter, partStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(data, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                files.add(new Upload(name, filename, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    // The quoted value of key="..." in the part's Content-Disposition, or null.
    private static String headerValue(String headers, String key) {
        int at = 0;
        while ((at = headers.indexOf(key + "=\"", at)) >= 0) {
            if (at == 0 || headers.charAt(at - 1) == ' ' || headers.charAt(at - 1) == ';') {
                int from = at + key.length() + 2;
                return headers.substring(from, headers.indexOf('"', from));
            }
            at += key.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
