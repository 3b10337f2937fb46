package caesar.feng.framework.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;

/**
 * Stand-in for the caesar.feng.framework HTTP helper (OkHttpClientManager), which no registry serves.
 * Real HTTP on OkHttp 2: form POSTs and multipart uploads, the answer parsed with Gson into the
 * callback's type argument (String passes the body through), both callbacks on the main thread.
 * The system property only.server (e.g. http://127.0.0.1:8765) is read here and nowhere else: when it
 * is set, every request goes to that origin with the URL's own path and query.
 */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final UploadDelegate uploadDelegate = new UploadDelegate();

    /** A form field: key and value. */
    public static class Param {
        private final String key;
        private final String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Receives the answer of one request on the main thread. The body is parsed into T, the type
     * argument given where ResultCallback is subclassed; T == String gets the body as it is.
     * Transport failures, HTTP error codes and bodies that do not parse go to onError.
     */
    public static abstract class ResultCallback<T> {
        private final Type type;

        public ResultCallback() {
            Class<?> c = getClass();
            while (c.getSuperclass() != ResultCallback.class) {
                c = c.getSuperclass();
            }
            Type superclass = c.getGenericSuperclass();
            type = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /** Multipart uploads: the params as form fields, fileKeys[i] the field name of files[i]. */
    public static class UploadDelegate {
        public <T> void postAsyn(String url, String[] fileKeys, File[] files, Param[] params,
                                 ResultCallback<T> callback, Object tag) {
            send(url, callback, tag, fileKeys, files, params);
        }

        public <T> void postAsyn(String url, String fileKey, File file, Param[] params,
                                 ResultCallback<T> callback, Object tag) {
            send(url, callback, tag, new String[]{fileKey}, new File[]{file}, params);
        }
    }

    /** Form POST (application/x-www-form-urlencoded) of the params. */
    public static <T> void postAsyn(String url, Param[] params, ResultCallback<T> callback) {
        send(url, callback, null, null, null, params);
    }

    public static UploadDelegate getUploadDelegate() {
        return uploadDelegate;
    }

    /** With only.server set, the URL's scheme, host and port are replaced by it; path and query stay. */
    private static HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        String server = System.getProperty("only.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl origin = HttpUrl.parse(server);
        if (origin == null) {
            throw new IllegalArgumentException("only.server is not an http(s) URL: " + server);
        }
        return httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    /** Sends a form POST, or a multipart POST when fileKeys is given. A null value leaves its field out. */
    private static <T> void send(String url, final ResultCallback<T> callback, Object tag,
                                 String[] fileKeys, File[] files, Param[] params) {
        final Request request;
        try {
            RequestBody body;
            if (fileKeys == null) {
                FormEncodingBuilder form = new FormEncodingBuilder();
                for (Param p : params == null ? new Param[0] : params) {
                    if (p.value != null) {
                        form.add(p.key, p.value);
                    }
                }
                body = form.build();
            } else {
                MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                for (Param p : params == null ? new Param[0] : params) {
                    if (p.value != null) {
                        multipart.addFormDataPart(p.key, p.value);
                    }
                }
                for (int i = 0; i < fileKeys.length; i++) {
                    String mime = URLConnection.guessContentTypeFromName(files[i].getName());
                    multipart.addFormDataPart(fileKeys[i], files[i].getName(), RequestBody.create(
                            MediaType.parse(mime == null ? "application/octet-stream" : mime), files[i]));
                }
                body = multipart.build();
            }
            request = new Request.Builder().url(serverUrl(url)).tag(tag).post(body).build();
        } catch (RuntimeException e) {
            deliverError(callback, null, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                final T result;
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.urlString());
                    }
                    if (callback.type == String.class) {
                        @SuppressWarnings("unchecked")
                        T raw = (T) text;
                        result = raw;
                    } else {
                        result = gson.fromJson(text, callback.type);
                    }
                } catch (Exception e) {
                    deliverError(callback, request, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    private static void deliverError(final ResultCallback<?> callback, final Request request, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
