package app.activity.listener;

import com.app.superspeedy.activity.NetworkActivity;

/**
 * Turns a result into code 104 or 105 for SpeedUiHandler after 500 ms; a and b do nothing.
 */
public final class UploadResultListener implements x9.b_2.b_3 {

    public final NetworkActivity activity;

    public UploadResultListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(y9.c_2 result) {
        if (result.g) {
            activity.handler.sendEmptyMessageDelayed(104, 500);
        } else {
            activity.handler.sendEmptyMessageDelayed(105, 500);
        }
    }

    @Override
    public final void b() {
    }
}
