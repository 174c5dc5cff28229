package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;
import com.stealthcopter.networktools.Ping;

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
        Ping test = Ping.onAddress("store.steampowered.com");
        test.resolveAddress();
        test.times = times;
        // Results reach the activity's handler as 100 or 101 through GameResultListener.
        test.doPing(new GameResultListener(activity));
    }
}
