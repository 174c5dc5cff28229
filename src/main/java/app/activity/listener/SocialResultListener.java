/*
 * Ping listener for the social-host test: each result becomes an empty message on the activity's
 * handler, half a second later. A reachable result sends 104 and an unreachable one sends 105.
 */
package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;

/**
 * Turns a result into code 104 or 105 for SpeedUiHandler after 500 ms; onFinished and onError
 * do nothing.
 */
public final class SocialResultListener implements Ping.PingListener {

    public final NetworkActivity activity;

    public SocialResultListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(PingResult result) {
        // Only reachability matters here; the ping time in result is not passed on.
        if (result.isReachable) {
            activity.handler.sendEmptyMessageDelayed(104, 500);
        } else {
            activity.handler.sendEmptyMessageDelayed(105, 500);
        }
    }

    @Override
    public final void onError() {
    }
}
