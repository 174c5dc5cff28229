/*
 * Holds the consent layout's root and its three text views as final fields, assigned once in the
 * constructor. The @NonNull annotations declare that none may be null, but the constructor
 * performs no runtime check.
 */
package layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the views of the consent layout, whose root is a LinearLayout.
 */
public final class PolicyBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvAgreePrivacy;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTermsOfService;

    public PolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgreePrivacy, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService) {
        this.rootView = rootView;
        this.tvAgreePrivacy = tvAgreePrivacy;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
    }
}
