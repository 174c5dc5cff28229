/*
 * Holds the feedback screen's back button and five RelativeLayout rows, one per feedback topic:
 * crash, network, other, too many ads and web reports. The constructor only assigns them.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binds the views of the feedback layout, whose root is a LinearLayout.
 */
public final class ActivityFeedbackBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout rlCrash;

    @NonNull
    public final RelativeLayout rlNetwork;

    @NonNull
    public final RelativeLayout rlOther;

    @NonNull
    public final RelativeLayout rlTooManyAds;

    @NonNull
    public final RelativeLayout rlWebReports;

    /**
     * The five RelativeLayout arguments come one after another; rows passed in swapped order still
     * compile, so their order must follow the parameter names.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull RelativeLayout rlCrash, @NonNull RelativeLayout rlNetwork, @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlTooManyAds, @NonNull RelativeLayout rlWebReports) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlCrash = rlCrash;
        this.rlNetwork = rlNetwork;
        this.rlOther = rlOther;
        this.rlTooManyAds = rlTooManyAds;
        this.rlWebReports = rlWebReports;
    }
}
