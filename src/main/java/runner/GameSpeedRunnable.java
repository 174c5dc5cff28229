package runner;

import com.app.superspeedy.activity.NetworkActivity;

import app.activity.listener.PingResultListener;

/**
 * The first network test: pings a game host the given number of times.
 */
public final class GameSpeedRunnable implements Runnable {

    public final NetworkActivity activity;
    public final int times;

    public GameSpeedRunnable(NetworkActivity activity, int times) {
        this.activity = activity;
        this.times = times;
    }

    @Override
    public final void run() {
        NetworkActivity activity = this.activity;
        x9.b_2 test = x9.b_2.b("store.steampowered.com");
        test.c();
        test.d = times;
        // Results reach the activity's handler as 100 or 101 through PingResultListener.
        test.a(new PingResultListener(activity));
    }
}
