/*
 * Sends JSON POST requests over one shared OkHttp client and reports results through a
 * ResponseCallback. postRequest adds the device's MAC address and serial number to the caller's
 * map, serializes the map with Gson into a UTF-8 JSON body and builds a POST that forces the
 * network. It then hands the POST to enqueue, which wraps the callback in an HttpCallback and
 * queues the call asynchronously. The constructor's interceptor rewrites each request's URL
 * through url before sending, and obtainErrorMessage turns an error body into readable text.
 */
package app.network;

import app.util.DeviceIdentity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import common.HttpCallback;

import kotlin.text.Charsets;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.StringWriter;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built client.
     */
    public static volatile ApiClient instance;
    public final Context context;
    public final OkHttpClient client;
    public final Handler mainHandler;

    public ApiClient(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request of this client goes to url(its URL): the backend setting, when set.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(url(chain.request().url().toString())).build()));
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        File cacheDir = context.getCacheDir();
        // Responses are cached on disk in the app's cache directory, capped at 10 × 1024 × 1024 =
        // 10,485,760 bytes.
        builder.cache(new Cache(cacheDir, 10L * 1024 * 1024));
        this.client = builder.build();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The one shared client, built on the application context on first use.
     */
    public static ApiClient getInstance(Context context) {
        ApiClient client = instance;
        if (client == null) {
            synchronized (ApiClient.class) {
                // Re-read under the lock so that two threads racing past the first null check
                // build only one client.
                client = instance;
                if (client == null) {
                    // The application context is kept rather than the caller's, so a short-lived
                    // component passed in is not retained by the singleton.
                    client = new ApiClient(context.getApplicationContext());
                    instance = client;
                }
            }
        }
        return client;
    }

    /**
     * codeUrl with its scheme and host (and port) taken from the system property
     * "royaltv.backend" (for example "http://127.0.0.1:8080") when it is set; else codeUrl.
     */
    public static String url(String codeUrl) {
        String backend = System.getProperty("royaltv.backend");
        if (backend == null || backend.isEmpty()) {
            return codeUrl;
        }
        URI uri = URI.create(codeUrl);
        // Only the raw path and query of codeUrl survive, and any fragment is dropped. For
        // example, path /v1/login with query a=1 becomes /v1/login?a=1, which is appended to the
        // backend.
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        // A trailing slash on the backend is trimmed so the joined URL gets no double slash before
        // the path.
        return (backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend) + rest;
    }

    public static final String obtainErrorMessage(ApiClient apiClient, String errorJson) {
        String fallback = "خطأ غير معروف";
        Log.e("jsonElement", errorJson);
        // Tries message, then error, then status, and returns the first key present. A body that
        // is not a JSON object, or has none of these keys, gets the fixed fallback text.
        try {
            JsonElement jsonElement = JsonParser.parseString(errorJson);
            if (jsonElement instanceof JsonObject && jsonElement.getAsJsonObject().has("message")) {
                return jsonElement.getAsJsonObject().get("message").getAsString();
            }
            if (jsonElement instanceof JsonObject && jsonElement.getAsJsonObject().has("error")) {
                return jsonElement.getAsJsonObject().get("error").getAsString();
            }
            return jsonElement instanceof JsonObject && jsonElement.getAsJsonObject().has("status") ? jsonElement.getAsJsonObject().get("status").getAsString() : fallback;
        } catch (Exception e) {
            Log.e("jsonData", "e", e);
            return "خطأ غير معروف";
        }
    }

    public final void postRequest(String url, HashMap<String, String> payloadMap, ResponseCallback callback) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserPrefs", 0);
        sharedPreferences.edit();
        String macAddress = DeviceIdentity.macAddress();
        String serialNumber = DeviceIdentity.serialNumber(context);
        // The identifiers are written into the caller's own map, overwriting any mac or sn entries
        // it already held.
        payloadMap.put("mac", macAddress);
        payloadMap.put("sn", serialNumber);
        Gson mapper = new Gson();
        Class<?> payloadType = payloadMap.getClass();
        StringWriter writer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.setHtmlSafe(mapper.htmlSafe());
        jsonWriter.setLenient(false);
        jsonWriter.setSerializeNulls(false);
        mapper.toJson(payloadMap, payloadType, jsonWriter);
        String objectToPayload = writer.toString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Charset charsetValue = Charsets.UTF_8;
        // The parsed type already names UTF-8, so its charset is used to encode the bytes. The
        // other branch appends a charset only when the type lacks one.
        Charset charset = mediaType.charset(null);
        if (charset == null) {
            String withCharset = mediaType + "; charset=utf-8";
            mediaType = null;
            try {
                mediaType = MediaType.parse(withCharset);
            } catch (IllegalArgumentException e) {
                // an unparsable type leaves the body without one
            }
        } else {
            charsetValue = charset;
        }
        byte[] bytes = objectToPayload.getBytes(charsetValue);
        int length = bytes.length;
        RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
        Request.Builder request = new Request.Builder();
        request.url("https://app.example/".concat(url));
        // FORCE_NETWORK makes the request skip the disk cache and go to the server.
        String cacheControl = CacheControl.FORCE_NETWORK.toString();
        if (cacheControl.length() == 0) {
            request.removeHeader("Cache-Control");
        } else {
            request.header("Cache-Control", cacheControl);
        }
        request.method("POST", requestBody);
        enqueue(request, callback);
    }

    public final void enqueue(Request.Builder requestBuilder, ResponseCallback callback) {
        OkHttpClient client = this.client;
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        HttpCallback responseCallback = new HttpCallback(this, 14, callback);
        // A call that has already run throws instead of being queued a second time.
        if (call.isExecuted()) {
            throw new IllegalStateException("Already Executed");
        }
        call.enqueue(responseCallback);
    }
}
