package app.network;

import base.ByteRequestBody;
import base.CallDispatcher;
import base.JsonMapper;

import calls.PendingCall;
import calls.QueuedCall;

import com.bumptech.glide.DeviceIdentity;

import common.TitleRowBinding;

import headers.HeaderListBuilder;

import http.CacheDirectives;
import http.ContentType;
import http.DiskCache;
import http.HttpClient;
import http.HttpClientBuilder;
import http.ListBinding;
import http.RequestUrl;

import interceptors.ClientInterceptor;

import jsonstream.JsonStreamWriter;

import jsontree.JsonObjectValue;
import jsontree.JsonValue;

import platform.RuntimePlatform;

import request.RequestBuilder;

import store.FavoritesStoreProvider;

import text.CharsetDefaults;

import types.ContentTypes;

import util.HttpUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;

/**
 * Wraps one HTTP client that has a disk cache in the app cache directory and a logging
 * interceptor, plus a handler bound to the main looper.
 */
public final class ApiClient {
    /**
     * volatile, so a value set on one thread is visible to others.
     */
    public static volatile ApiClient instance;
    public static final FavoritesStoreProvider cache = new FavoritesStoreProvider(16);
    public final Context context;
    public final HttpClient client;
    public final Handler mainHandler;

    public ApiClient(Context context) {
        this.context = context;
        HttpClientBuilder builder = new HttpClientBuilder();
        ClientInterceptor interceptor = new ClientInterceptor();
        interceptor.level = 2;
        builder.interceptors.add(interceptor);
        builder.connectTimeout = HttpUtil.defaultTimeout();
        builder.writeTimeout = HttpUtil.defaultTimeout();
        builder.readTimeout = HttpUtil.defaultTimeout();
        File cacheDir = context.getCacheDir();
        builder.cache = new DiskCache(cacheDir);
        this.client = new HttpClient(builder);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks the keys message, then error, then status of a JSON object. Any other JSON, or a
     * parse or conversion failure, gives the fixed fallback text.
     */
    public static final String obtainErrorMessage(ApiClient apiClient, String errorJson) {
        String fallback = "خطأ غير معروف";
        Log.e("jsonElement", errorJson);
        try {
            JsonValue jsonElement = (JsonValue) new JsonMapper().parse(errorJson);
            if (jsonElement instanceof JsonObjectValue && jsonElement.asObject().members.containsKey("message")) {
                return jsonElement.asObject().get("message").asString();
            }
            if (jsonElement instanceof JsonObjectValue && jsonElement.asObject().members.containsKey("error")) {
                return jsonElement.asObject().get("error").asString();
            }
            return jsonElement instanceof JsonObjectValue && jsonElement.asObject().members.containsKey("status") ? jsonElement.asObject().get("status").asString() : fallback;
        } catch (Exception e) {
            Log.e("jsonData", "e", e);
            return "خطأ غير معروف";
        }
    }

    /**
     * Adds mac and sn to payloadMap, which changes the caller's map. It then serialises the map to
     * JSON without null values and posts it to the base URL joined with url.
     */
    public final void postRequest(String url, HashMap<String, String> payloadMap, ResponseCallback callback) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserPrefs", 0);
        sharedPreferences.edit();
        String macAddress = DeviceIdentity.macAddress();
        String serialNumber = DeviceIdentity.serialNumber(context);
        payloadMap.put("mac", macAddress);
        payloadMap.put("sn", serialNumber);
        JsonMapper mapper = new JsonMapper();
        Class<?> payloadType = payloadMap.getClass();
        StringWriter writer = new StringWriter();
        JsonStreamWriter jsonWriter = new JsonStreamWriter(writer);
        jsonWriter.htmlSafe = mapper.htmlSafe;
        jsonWriter.lenient = false;
        jsonWriter.serializeNulls = false;
        mapper.writeJson(payloadMap, payloadType, jsonWriter);
        String objectToPayload = writer.toString();
        ContentType mediaType = ContentTypes.parse("application/json; charset=utf-8");
        Charset charsetValue = CharsetDefaults.utf8;
        // If the media type names no charset, the body is encoded as UTF-8 and a charset is
        // appended to the type. Otherwise the named charset is used.
        Charset charset = mediaType.charset(null);
        if (charset == null) {
            String withCharset = mediaType + "; charset=utf-8";
            mediaType = null;
            try {
                // If the extended type cannot be parsed, mediaType stays null.
                mediaType = ContentTypes.parse(withCharset);
            } catch (IllegalArgumentException e) {
                // an unparsable type leaves the body without one
            }
        } else {
            charsetValue = charset;
        }
        byte[] bytes = objectToPayload.getBytes(charsetValue);
        int length = bytes.length;
        HttpUtil.checkBounds(bytes.length, 0, length);
        ByteRequestBody requestBody = new ByteRequestBody(mediaType, length, bytes, 3);
        RequestBuilder request = new RequestBuilder();
        request.url("https://app.example/".concat(url));
        String cacheControl = CacheDirectives.preset.toString();
        // An empty directive string removes the header rather than sending it empty.
        if (cacheControl.length() == 0) {
            ((HeaderListBuilder) request.headers).removeAll("Cache-Control");
        } else {
            request.header("Cache-Control", cacheControl);
        }
        request.method("POST", requestBody);
        enqueue(request, callback);
    }

    /**
     * Wraps the request in a call and queues it on the dispatcher. A call can be enqueued only
     * once; a second attempt throws.
     */
    public final void enqueue(RequestBuilder requestBuilder, ResponseCallback callback) {
        HttpClient client = this.client;
        ListBinding request = requestBuilder.build();
        PendingCall call = new PendingCall(client, request);
        TitleRowBinding responseCallback = new TitleRowBinding(this, 14, callback);
        if (!call.executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        call.callStackTrace = RuntimePlatform.instance.stackTraceForCloseable();
        CallDispatcher dispatcher = client.dispatcher;
        QueuedCall queuedCall = new QueuedCall(call, responseCallback);
        // Queue changes and the host search hold the dispatcher lock, so they cannot interleave
        // with other enqueues on the same dispatcher.
        synchronized (dispatcher) {
            ((ArrayDeque) dispatcher.readyAsyncCalls).add(queuedCall);
            String host = ((RequestUrl) request.url).host;
            // share the per-host call counter with a running or waiting call to the same host
            QueuedCall sameHostCall = null;
            // Running calls are searched first, then ready ones. The new call is already in the
            // ready queue, so the second search may find the call itself, which leaves its counter
            // unchanged.
            for (Object running : (ArrayDeque) dispatcher.runningAsyncCalls) {
                QueuedCall runningCall = (QueuedCall) running;
                if (Objects.equals(((RequestUrl) runningCall.call.request.url).host, host)) {
                    sameHostCall = runningCall;
                    break;
                }
            }
            if (sameHostCall == null) {
                for (Object ready : (ArrayDeque) dispatcher.readyAsyncCalls) {
                    QueuedCall readyCall = (QueuedCall) ready;
                    if (Objects.equals(((RequestUrl) readyCall.call.request.url).host, host)) {
                        sameHostCall = readyCall;
                        break;
                    }
                }
            }
            if (sameHostCall != null) {
                // Calls to the same host end up sharing one callsPerHost object.
                queuedCall.callsPerHost = sameHostCall.callsPerHost;
            }
        }
        // Runs only after the lock is released.
        dispatcher.promoteAndExecute();
    }
}
