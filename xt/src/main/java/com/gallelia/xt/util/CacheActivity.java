/*
 * Shared list of activities, each added once, so a whole flow can be closed together:
 * finishActivity finishes every listed activity in the order added, then empties the list.
 */
package com.gallelia.xt.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

// Stack of the activities of one flow (upload/certification).
public class CacheActivity {
    public static List<Activity> activityList = new LinkedList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) activity.finish();
        activityList.clear();
    }
}
