/*
 * Runnable with two jobs, chosen by mode. In mode 0 it opens ConnectActivity from StartActivity
 * unless one is already in the app's ActivityStack, then finishes StartActivity. In any other mode
 * it joins a StringSetWriter's values and writes them to that writer's preferences key. target's
 * type must match mode, because each branch casts it.
 */
package app.activity.listener;

import android.app.Activity;
import android.content.Intent;

import com.app.superspeedy.activity.ConnectActivity;
import com.app.superspeedy.activity.StartActivity;

import java.lang.ref.WeakReference;

import app.stack.ActivityStack;
import prefs.StringSetWriter;

/**
 * Mode 0 routes onward from StartActivity; any other mode joins the entries of a StringSetWriter
 * target and commits them.
 */
public final class StartRoutingTask implements Runnable {
    public final Object target;
    public final int mode;
    public StartRoutingTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                StartActivity activity = (StartActivity) target;
                boolean existingConnect = false;
                ActivityStack stack = ActivityStack.getInstance();
                // Locking the stack keeps its list stable while entries are read and pruned.
                synchronized (stack) {
                    if (stack.activities.size() > 0) {
                        // Scanning from the end backwards lets remove(i) drop a cleared entry
                        // without shifting the indices still to be visited.
                        for (int i = stack.activities.size() - 1; i >= 0; i--) {
                            WeakReference ref = (WeakReference) stack.activities.get(i);
                            Activity a = (Activity) ref.get();
                            if (a == null) {
                                ref.clear();
                                stack.activities.remove(i);
                            } else if (a.getClass() == ConnectActivity.class || a.getClass().getSuperclass() == ConnectActivity.class) {
                                existingConnect = true;
                                break;
                            }
                        }
                    }
                }
                if (!existingConnect) {
                    activity.startActivity(new Intent(activity, ConnectActivity.class));
                }
                // StartActivity finishes whether or not a new activity was started, so it never
                // stays behind the activity it opened.
                activity.finish();
                return;
            }
            default: {
                StringSetWriter writer = (StringSetWriter) target;
                // Locking writer.values keeps the set from changing between the join and the
                // commit, as long as other code locks the same set.
                synchronized (writer.values) {
                    // An empty set leaves the builder empty, so an empty string is stored under
                    // the key.
                    StringBuilder builder = new StringBuilder();
                    // Each value is followed by separator, so values x and y become x, separator,
                    // y, separator with a trailing separator.
                    for (String value : writer.values) {
                        builder.append(value).append(writer.separator);
                    }
                    // commit() writes synchronously while writer.values is still locked.
                    writer.prefs.edit().putString(writer.key, builder.toString()).commit();
                }
                return;
            }
        }
    }
}
