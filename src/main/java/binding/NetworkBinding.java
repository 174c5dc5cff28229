package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the views of the network test layout, whose root is a FrameLayout. The game row is the
 * first test (game*), the video row the second (video*) and the social media row the last
 * (social*).
 */
public final class NetworkBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ProgressBar gameLoading;

    @NonNull
    public final ProgressBar socialLoading;

    @NonNull
    public final ProgressBar videoLoading;

    @NonNull
    public final TextView gameSpeedText;

    @NonNull
    public final TextView socialSpeedText;

    @NonNull
    public final TextView videoSpeedText;

    public NetworkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd, @NonNull ImageView imgBack, @NonNull LottieAnimationView lottieView, @NonNull ProgressBar pbGame, @NonNull ProgressBar pbSocial, @NonNull ProgressBar pbVideo, @NonNull TextView tvGameSpeed, @NonNull TextView tvSocialMedia, @NonNull TextView tvVideoSpeed) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.imgBack = imgBack;
        this.lottieView = lottieView;
        this.gameLoading = pbGame;
        this.socialLoading = pbSocial;
        this.videoLoading = pbVideo;
        this.gameSpeedText = tvGameSpeed;
        this.socialSpeedText = tvSocialMedia;
        this.videoSpeedText = tvVideoSpeed;
    }
}
