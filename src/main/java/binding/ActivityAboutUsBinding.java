/*
 * Holds the about screen's root layout, back button and version text, each set once by the
 * constructor from views the caller has found.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the views of the about layout, whose root is a LinearLayout.
 */
public final class ActivityAboutUsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvVersion;

    public ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.tvVersion = tvVersion;
    }
}
