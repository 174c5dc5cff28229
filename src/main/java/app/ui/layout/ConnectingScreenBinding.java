/*
 * Inflates the connect screen layout and holds typed references to its views. inflate first checks
 * that all nineteen required ids are present, then looks each one up again and passes the results
 * to the constructor by position. getRoot returns the inflated RelativeLayout.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.app.superspeedy.R;
import com.app.superspeedy.util.CustomImage;

import ui.LayoutBinding;
import ui.ViewFinder;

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
     * The arguments map to the inflate lookups by position, not by name. For example,
     * R.id.img_flag fills wifiIcon and R.id.tv_state fills titleText.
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
    public static ConnectingScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and is not attached, so the caller must add
        // getRoot() to a container.
        View view = layoutInflater.inflate(R.layout.activity_connect, null, false);
        int[] ids = {R.id.fl_ad_top, R.id.fl_ad_center, R.id.fl_ad_bottom, R.id.img_click_connect, R.id.img_connected,
                R.id.img_flag, R.id.img_network, R.id.img_subscribe, R.id.img_setting, R.id.img_right, R.id.img_left,
                R.id.img_locate, R.id.img_un_connect, R.id.ll_connect, R.id.ll_content, R.id.ll_server, R.id.lottie_view,
                R.id.tv_state, R.id.tv_server_name};
        // This loop fails fast. The first id with no view throws, and its resource name appears in
        // the message.
        for (int id : ids) {
            if (ViewFinder.find(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up a second time here, after the check. The cast requires the
        // layout's root to be a RelativeLayout, or it throws ClassCastException.
        return new ConnectingScreenBinding((RelativeLayout) view, ViewFinder.find(view, R.id.fl_ad_top), ViewFinder.find(view, R.id.fl_ad_center),
                ViewFinder.find(view, R.id.fl_ad_bottom), ViewFinder.find(view, R.id.img_click_connect), ViewFinder.find(view, R.id.img_connected),
                ViewFinder.find(view, R.id.img_flag), ViewFinder.find(view, R.id.img_network), ViewFinder.find(view, R.id.img_subscribe),
                ViewFinder.find(view, R.id.img_setting), ViewFinder.find(view, R.id.img_right), ViewFinder.find(view, R.id.img_left),
                ViewFinder.find(view, R.id.img_locate), ViewFinder.find(view, R.id.img_un_connect), ViewFinder.find(view, R.id.ll_connect),
                ViewFinder.find(view, R.id.ll_content), ViewFinder.find(view, R.id.ll_server), ViewFinder.find(view, R.id.lottie_view),
                ViewFinder.find(view, R.id.tv_state), ViewFinder.find(view, R.id.tv_server_name));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
