package com.idlefish.flutterboost;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for FlutterBoost, the host of the app's Flutter pages. No Flutter engine runs here:
 * each page opened and each event sent is logged (tag FlutterBoost) with its arguments, sorted by key.
 */
public class FlutterBoost {
    private static final FlutterBoost instance = new FlutterBoost();

    public static FlutterBoost instance() {
        return instance;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        Log.i("FlutterBoost", "open " + pageName + " " + new TreeMap<>(arguments));
    }

    public void open(FlutterBoostRouteOptions options) {
        open(options.pageName(), options.arguments());
    }

    public void sendEventToFlutter(String key, Map<Object, Object> arguments) {
        Log.i("FlutterBoost", "event " + key + " " + arguments);
    }
}
