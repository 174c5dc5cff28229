package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.app.superspeedy.util.CustomImage;

import ui.LayoutBinding;

/**
 * Binds the connecting screen under a RelativeLayout root: three frames, a logo, eight icons,
 * three linear layouts, a loading animation and two texts.
 */
public final class ConnectingScreenBinding implements LayoutBinding {
    @NonNull

    public final FrameLayout bottomFrame;

    @NonNull

    public final FrameLayout centerFrame;

    public final FrameLayout topFrame;

    @NonNull
    public final CustomImage logo;

    @NonNull
    public final RelativeLayout rootView;

    public final ImageView closeButton;

    public final LottieAnimationView loadingAnimation;

    public final TextView titleText;

    public final TextView messageText;

    public final ImageView wifiIcon;
    public final ImageView signalIcon;
    public final ImageView lockIcon;
    public final ImageView shieldIcon;
    public final ImageView arrowIcon;
    public final ImageView checkIcon;
    public final ImageView warningIcon;
    public final ImageView infoIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;

    /**
     * The parameters come in a different order from the fields. Each one is assigned by name, so
     * reordering the fields does not change which view lands in which field.
     */
    public ConnectingScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout topFrame, @NonNull FrameLayout centerFrame, @NonNull FrameLayout bottomFrame, @NonNull CustomImage logo,
                                   @NonNull ImageView closeButton, @NonNull ImageView wifiIcon, @NonNull ImageView signalIcon, @NonNull ImageView lockIcon, @NonNull ImageView shieldIcon,
                                   @NonNull ImageView arrowIcon, @NonNull ImageView checkIcon, @NonNull ImageView warningIcon, @NonNull ImageView infoIcon, @NonNull LinearLayout headerLayout,
                                   @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull LottieAnimationView loadingAnimation, @NonNull TextView titleText,
                                   @NonNull TextView messageText) {
        this.rootView = rootView;
        this.topFrame = topFrame;
        this.centerFrame = centerFrame;
        this.bottomFrame = bottomFrame;

        this.logo = logo;
        this.closeButton = closeButton;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.messageText = messageText;

        this.wifiIcon = wifiIcon;
        this.signalIcon = signalIcon;
        this.lockIcon = lockIcon;
        this.shieldIcon = shieldIcon;
        this.arrowIcon = arrowIcon;
        this.checkIcon = checkIcon;
        this.warningIcon = warningIcon;
        this.infoIcon = infoIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
