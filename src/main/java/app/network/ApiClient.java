package app.network;

import com.bumptech.glide.DeviceIdentity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.Cache;
import okhttp3.CacheControl;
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
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wraps one HTTP client that has a disk cache in the app cache directory and a logging
 * interceptor, plus a handler bound to the main looper.
 */
public final class ApiClient {
    /**
     * volatile, so a value set on one thread is visible to others.
     */
    public static volatile ApiClient instance;
    public final Context context;
    public final OkHttpClient client;
    public final Handler mainHandler;

    public ApiClient(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        File cacheDir = context.getCacheDir();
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
                client = instance;
                if (client == null) {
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
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        return (backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend) + rest;
    }

    /**
     * Checks the keys message, then error, then status of a JSON object. Any other JSON, or a
     * parse or conversion failure, gives the fixed fallback text.
     */
    public static final String obtainErrorMessage(ApiClient apiClient, String errorJson) {
        String fallback = "خطأ غير معروف";
        Log.e("jsonElement", errorJson);
        try {
            JsonElement jsonElement = JsonParser.parseString(errorJson);
            if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("message")) {
                return jsonElement.getAsJsonObject().get("message").getAsString();
            }
            if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("error")) {
                return jsonElement.getAsJsonObject().get("error").getAsString();
            }
            return jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("status") ? jsonElement.getAsJsonObject().get("status").getAsString() : fallback;
        } catch (Exception e) {
            Log.e("jsonData", "e", e);
            return "خطأ غير معروف";
        }
    }

    /**
     * Adds mac and sn to payloadMap, which changes the caller's map. It then serialises the map to
     * JSON without null values and posts it to the base URL joined with url.
     */
    public final void postRequest(String url, Map payloadMap, ResponseCallback callback) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserPrefs", 0);
        sharedPreferences.edit();
        String macAddress = DeviceIdentity.macAddress();
        String serialNumber = DeviceIdentity.serialNumber(context);
        payloadMap.put("mac", macAddress);
        payloadMap.put("sn", serialNumber);
        // Gson leaves out null values.
        String objectToPayload = new Gson().toJson(payloadMap);
        RequestBody requestBody = RequestBody.create(objectToPayload, MediaType.get("application/json; charset=utf-8"));
        Request.Builder request = new Request.Builder();
        request.url(url("https://app.example/".concat(url)));
        request.cacheControl(CacheControl.FORCE_NETWORK);
        request.method("POST", requestBody);
        enqueue(request, callback);
    }

    /**
     * Queues the request on the client's dispatcher; the answer reaches callback on the main
     * thread through ApiCallback.
     */
    public final void enqueue(Request.Builder requestBuilder, ResponseCallback callback) {
        Request request = requestBuilder.build();
        this.client.newCall(request).enqueue(new ApiCallback(this, callback));
    }
}
