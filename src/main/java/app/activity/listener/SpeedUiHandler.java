/*
 * Handler that updates NetworkActivity's three speed-test rows from result codes and chains the
 * tests: a game result starts the video test, a video result starts the social test, and a social
 * result plays the Lottie animation. Each handled code puts an icon and label on its row's text,
 * shows that text, hides the row's loading view, then calls the next step. Codes outside 100 to
 * 105 change nothing.
 */
package app.activity.listener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.app.superspeedy.R;
import com.app.superspeedy.activity.NetworkActivity;

/**
 * Codes come in pairs: 100/101 from GameResultListener for the game row, 102/103 from
 * VideoResultListener for the video row, 104/105 from SocialResultListener for the social row.
 * Even codes show "Speed", odd codes "Low".
 */
public final class SpeedUiHandler extends Handler {

    public final NetworkActivity activity;

    /**
     * handleMessage changes views, so the looper passed here must be the main looper; any other
     * looper would run these updates off the UI thread.
     */
    public SpeedUiHandler(NetworkActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; with the default empty bounds the icon would not
                    // show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.gameSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.gameSpeedText.setText("Speed");
                    // The result text replaces the loading view.
                    this.activity.binding.gameSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.gameLoading.setVisibility(View.GONE);
                    // The next test starts only after this row has been updated, so the tests run
                    // in sequence through this handler.
                    NetworkActivity.startVideoTest(this.activity);
                    return;
            }
            case 101: {
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.gameSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.gameSpeedText.setText("Low");
                    this.activity.binding.gameSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.gameLoading.setVisibility(View.GONE);
                    // Both game outcomes lead to the video test; a Low result does not stop the
                    // chain.
                    NetworkActivity.startVideoTest(this.activity);
                    return;
            }
            case 102:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.videoSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.videoSpeedText.setText("Speed");
                    this.activity.binding.videoSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.videoLoading.setVisibility(View.GONE);
                    // A video result of either kind starts the social test.
                    NetworkActivity.startSocialTest(this.activity);
                    return;
            }
            case 103:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.videoSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.videoSpeedText.setText("Low");
                    this.activity.binding.videoSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.videoLoading.setVisibility(View.GONE);
                    // A Low video result still moves the chain on to the social test.
                    NetworkActivity.startSocialTest(this.activity);
                    return;
            }
            case 104:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.socialSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.socialSpeedText.setText("Speed");
                    this.activity.binding.socialSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.socialLoading.setVisibility(View.GONE);
                    // The social row is last, so its result ends the chain with the animation
                    // instead of starting another test.
                    NetworkActivity.showLottieAnimation(this.activity);
                    return;
            }
            case 105:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.socialSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.socialSpeedText.setText("Low");
                    this.activity.binding.socialSpeedText.setVisibility(View.VISIBLE);
                    this.activity.binding.socialLoading.setVisibility(View.GONE);
                    // A Low social result still ends the chain with the animation.
                    NetworkActivity.showLottieAnimation(this.activity);
                    return;
            }
            // Any other code falls through with no change.
            default:
                return;
        }
    }
}
