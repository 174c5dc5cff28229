/*
 * Ping listener for the game-host test: each result becomes an empty message on the activity's
 * handler, one second later. A reachable result sends 100 and an unreachable one sends 101.
 */
package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;

/**
 * Turns a result into code 100 or 101 for SpeedUiHandler after one second; onFinished and onError
 * do nothing.
 */
public final class GameResultListener implements Ping.PingListener {

    public final NetworkActivity activity;

    public GameResultListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(PingResult result) {
        // Only reachability matters here; the ping time in result is not passed on.
        if (result.isReachable) {
            activity.handler.sendEmptyMessageDelayed(100, 1000);
        } else {
            activity.handler.sendEmptyMessageDelayed(101, 1000);
        }
    }

    @Override
    public final void onError() {
    }
}
