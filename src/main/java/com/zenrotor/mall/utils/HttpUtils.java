/*
 * Each request runs on a new thread of its own. It joins base_url and path, sends the method with
 * 10-second connect and read timeouts, and parses a 200 body with Gson into the given type. The
 * result, or the message of any exception, is posted to the main looper, so callbacks may touch
 * views.
 */
package com.zenrotor.mall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.mall.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls the mall's HTTP API on a background thread and hands the parsed answer to the main thread.
 */
public class HttpUtils {
    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String message);
    }

    /**
     * path is relative to the base_url setting, with its query already encoded.
     */
    public static <T> void request(Context context, String method, String path, Type type, Callback<T> callback) {
        String url = context.getString(R.string.base_url) + path;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Any status other than 200 becomes an error whose message reads like HTTP 404,
                // and the body is not read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // An empty body parses to null and still reaches onSuccess, which is why
                    // callers such as the order presenter test for null.
                    T data = new Gson().fromJson(reader, type);
                    main.post(() -> callback.onSuccess(data));
                }
            } catch (Exception e) {
                // Network and parsing failures are caught alike; the message can be null for an
                // exception built without one.
                main.post(() -> callback.onError(e.getMessage()));
            }
        }).start();
    }
}
