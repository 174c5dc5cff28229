/*
 * Lifecycle callbacks that keep the ActivityStack, adding a weak reference on create and pruning
 * on destroy. They also keep a started-activity count: each start raises it and marks the app as
 * in the foreground. Each stop lowers it and marks the app as in the background only when it
 * reaches zero. When the user moves between two screens, the new one starts before the old one
 * stops, so the count never hits zero in between.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.superspeedy.MyApplication;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.stack.ActivityStack;

/**
 * Keeps the activity stack, and MyApplication.isInBackground: true while no activity is started,
 * counted in MyApplication.startedActivityCount.
 */
public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public final MyApplication app;

    public ActivityLifecycleHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack stack = ActivityStack.getInstance();
        // The lock keeps this add from interleaving with isEmpty or with the removal loop below.
        synchronized (stack) {
            stack.activities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.setStartedActivityCount(app.getStartedActivityCount() + 1);
        MyApplication.isInBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        app.setStartedActivityCount(app.getStartedActivityCount() - 1);
        // Example: A starts (1), B starts (2), A stops (1), and the app stays in the foreground;
        // when B then stops (0), it turns to the background.
        if (app.getStartedActivityCount() == 0) {
            MyApplication.isInBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack stack = ActivityStack.getInstance();
        synchronized (stack) {
            for (Iterator<WeakReference<Activity>> it = stack.activities.iterator(); it.hasNext(); ) {
                Activity item = it.next().get();
                // Also drops references whose activity was already collected, so stale entries
                // don't build up.
                if (item == null || item == activity) {
                    it.remove();
                }
            }
        }
    }
}
