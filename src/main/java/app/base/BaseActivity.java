package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of every screen: builds the views in setupViews() and tells whether it is resumed.
 */
public abstract class BaseActivity extends Activity {
    public final String tag = getClass().getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isResumed;

    public abstract void setupViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }
}
