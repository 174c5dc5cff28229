package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;

/**
 * Turns a result into code 100 or 101 for SpeedUiHandler after one second; a and b do nothing.
 */
public final class PingResultListener implements x9.b_2.b_3 {

    public final NetworkActivity activity;

    public PingResultListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(y9.c_2 result) {
        if (result.g) {
            activity.handler.sendEmptyMessageDelayed(100, 1000);
        } else {
            activity.handler.sendEmptyMessageDelayed(101, 1000);
        }
    }

    @Override
    public final void b() {
    }
}
