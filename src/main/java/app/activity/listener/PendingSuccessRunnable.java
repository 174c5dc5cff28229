/*
 * Deferred check that opens the finish page only when the ConnectActivity is resumed and a success
 * is still pending, passing the stored connect result along.
 */
package app.activity.listener;

import android.util.Log;

import com.app.superspeedy.activity.ConnectActivity;

public final class PendingSuccessRunnable implements Runnable {

    public final ConnectActivity activity;

    public PendingSuccessRunnable(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectActivity activity = this.activity;
        Log.e(activity.tag, "-->  pendingShowSuccess()  isResumed=" + activity.isResumed + "  pendingShowSuccess=" + activity.pendingSuccess);
        if (activity.isResumed && activity.pendingSuccess) {
            activity.openFinishPage(activity.connectSucceeded);
            // The flag is cleared after opening, so a later run of this task does nothing.
            activity.pendingSuccess = false;
            return;
        }
    }
}
