package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;

/**
 * Turns a result into code 102 or 103 for SpeedUiHandler after 500 ms; a and b do nothing.
 */
public final class DownloadResultListener implements x9.b_2.b_3 {

    public final NetworkActivity activity;

    public DownloadResultListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(y9.c_2 result) {
        if (result.g) {
            activity.handler.sendEmptyMessageDelayed(102, 500);
        } else {
            activity.handler.sendEmptyMessageDelayed(103, 500);
        }
    }

    @Override
    public final void b() {
    }
}
