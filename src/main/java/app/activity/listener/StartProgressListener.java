package app.activity.listener;

import com.app.superspeedy.activity.StartActivity;
import com.app.superspeedy.ext.widget.LoadProgressbar;

/**
 * Keeps the activity reference but overrides no listener method here.
 */
public final class StartProgressListener implements LoadProgressbar.OnProgressListener {
    public final StartActivity activity;

    public StartProgressListener(StartActivity activity) {
        this.activity = activity;
    }
}
