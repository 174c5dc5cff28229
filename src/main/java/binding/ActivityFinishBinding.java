/*
 * Holds the finish screen's views: a FrameLayout, the back button, the title row and three
 * TextViews. All are assigned once by the constructor from views the caller has found.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the views of the finish layout, whose root is a RelativeLayout.
 */
public final class ActivityFinishBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvGetNow;

    @NonNull
    public final TextView tvGetNowConnect;

    @NonNull
    public final TextView tvGetNowLocation;

    /**
     * tvGetNow, tvGetNowConnect and tvGetNowLocation are adjacent arguments of one type, so only
     * their names keep them in order.
     */
    public ActivityFinishBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd, @NonNull ImageView imgBack, @NonNull LinearLayout llTitle, @NonNull TextView tvGetNow, @NonNull TextView tvGetNowConnect, @NonNull TextView tvGetNowLocation) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.imgBack = imgBack;
        this.llTitle = llTitle;
        this.tvGetNow = tvGetNow;
        this.tvGetNowConnect = tvGetNowConnect;
        this.tvGetNowLocation = tvGetNowLocation;
    }
}
