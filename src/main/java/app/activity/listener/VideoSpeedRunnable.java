package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;
import com.stealthcopter.networktools.Ping;

public final class VideoSpeedRunnable implements Runnable {

    public final NetworkActivity activity;

    public VideoSpeedRunnable(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NetworkActivity activity = this.activity;
        Ping test = Ping.onAddress("www.youtube.com");
        test.resolveAddress();
        // Fixed at one ping, unlike the game and social tests, which take their count as an
        // argument.
        test.times = 1;
        // Results reach the activity's handler as 102 or 103 through VideoResultListener.
        test.doPing(new VideoResultListener(activity));
    }
}
