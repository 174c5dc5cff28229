/*
 * Holds a singleton list of weak references to activities, so the list itself does not keep an
 * activity in memory.
 */
package app.stack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The started activities of the app, oldest first.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Code that changes activities locks this same object, as ActivityLifecycleHandler does.
     */
    public synchronized boolean isEmpty() {
        return activities.isEmpty();
    }
}
