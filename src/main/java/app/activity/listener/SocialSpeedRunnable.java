package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;
import com.stealthcopter.networktools.Ping;

/**
 * The last network test: pings a social media host the given number of times.
 */
public final class SocialSpeedRunnable implements Runnable {

    public final NetworkActivity activity;
    public final int times;

    public SocialSpeedRunnable(NetworkActivity activity, int times) {
        this.activity = activity;
        this.times = times;
    }

    @Override
    public final void run() {
        NetworkActivity activity = this.activity;
        Ping test = Ping.onAddress("www.facebook.com");
        test.resolveAddress();
        test.times = times;
        // Results reach the activity's handler as 104 or 105 through SocialResultListener.
        test.doPing(new SocialResultListener(activity));
    }
}
