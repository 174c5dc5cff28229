// Stand-in for Lottie's animation view (com.airbnb.lottie.LottieAnimationView): an image view
// that plays a short animation, turning once, and calls its animator listeners.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1000L);
        animator.addUpdateListener(animation -> setRotation(360f * (float) animation.getAnimatedValue()));
    }

    public void playAnimation() {
        animator.start();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}
