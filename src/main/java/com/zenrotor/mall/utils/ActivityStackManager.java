/*
 * Tracks activities in one process-wide list, in the order callers add them;
 * finishAllActivityExcludeFlutterPage finishes every one still listed.
 */
package com.zenrotor.mall.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open native screens; Flutter pages are never added.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getAppInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivityExcludeFlutterPage() {
        // Loops over a copy so that removeActivity calls made while finishing cannot change the
        // list under the iterator.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
