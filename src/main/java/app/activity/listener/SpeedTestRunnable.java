package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;

public final class SpeedTestRunnable implements Runnable {

    public final NetworkActivity activity;

    public SpeedTestRunnable(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NetworkActivity activity = this.activity;
        x9.b_2 test = x9.b_2.b("www.youtube.com");
        test.c();
        test.d = 1;
        // Results reach the activity's handler as 102 or 103 through DownloadResultListener.
        test.a(new DownloadResultListener(activity));
    }
}
