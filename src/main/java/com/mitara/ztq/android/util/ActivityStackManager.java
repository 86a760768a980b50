package com.mitara.ztq.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created; lets one screen close all the others.
 */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllExceptMe(Activity me) {
        // A copy, because a finishing activity may remove itself while this loop runs.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            if (activity != me) {
                activity.finish();
            }
        }
    }
}
