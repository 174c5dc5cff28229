/*
 * Holds the settings screen's back button and six RelativeLayout rows: about, feedback, privacy
 * policy, rate, tell your friends and terms of service. All are set once by the constructor.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binds the views of the settings layout, whose root is a LinearLayout.
 */
public final class ActivityFeaturesBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout rlAboutUs;

    @NonNull
    public final RelativeLayout rlFeedback;

    @NonNull
    public final RelativeLayout rlPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlRate;

    @NonNull
    public final RelativeLayout rlTellYourFriends;

    @NonNull
    public final RelativeLayout rlTermsOfService;

    /**
     * Six of the arguments share the type RelativeLayout, so the compiler cannot catch two rows
     * passed in swapped order; match them to the parameter names when calling.
     */
    public ActivityFeaturesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlTellYourFriends, @NonNull RelativeLayout rlTermsOfService) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlAboutUs = rlAboutUs;
        this.rlFeedback = rlFeedback;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlRate = rlRate;
        this.rlTellYourFriends = rlTellYourFriends;
        this.rlTermsOfService = rlTermsOfService;
    }
}
