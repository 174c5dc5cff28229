package app.activity.listener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.superspeedy.R;
import com.app.superspeedy.activity.NetworkActivity;

/**
 * Codes come in pairs: 100/101 from PingResultListener for the social row, 102/103 from
 * DownloadResultListener for the video row, 104/105 from UploadResultListener for the final row.
 * Even codes show "Speed", odd codes "Low".
 */
public final class SpeedUiHandler extends Handler {

    public final NetworkActivity activity;

    /**
     * Views are changed in handleMessage, so the looper must be the one whose thread owns the
     * activity's views.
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
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its minimum size first or nothing shows.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.socialSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.socialSpeedText.setText("Speed");
                    // 0 is VISIBLE and 8 is GONE: the result text replaces the loading view.
                    this.activity.binding.socialSpeedText.setVisibility(0);
                    this.activity.binding.socialLoading.setVisibility(8);
                    NetworkActivity.showSocialSpeed(this.activity);
                    return;
            }
            case 101: {
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.socialSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.socialSpeedText.setText("Low");
                    this.activity.binding.socialSpeedText.setVisibility(0);
                    this.activity.binding.socialLoading.setVisibility(8);
                    NetworkActivity.showSocialSpeed(this.activity);
                    return;
            }
            case 102:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.videoSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.videoSpeedText.setText("Speed");
                    this.activity.binding.videoSpeedText.setVisibility(0);
                    this.activity.binding.videoLoading.setVisibility(8);
                    NetworkActivity.showVideoSpeed(this.activity);
                    return;
            }
            case 103:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.videoSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.videoSpeedText.setText("Low");
                    this.activity.binding.videoSpeedText.setVisibility(0);
                    this.activity.binding.videoLoading.setVisibility(8);
                    NetworkActivity.showVideoSpeed(this.activity);
                    return;
            }
            case 104:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.finalSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.finalSpeedText.setText("Speed");
                    this.activity.binding.finalSpeedText.setVisibility(0);
                    this.activity.binding.finalLoading.setVisibility(8);
                    // The final row plays the Lottie animation instead of revealing another speed
                    // row.
                    NetworkActivity.showLottieAnimation(this.activity);
                    return;
            }
            case 105:{
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.binding.finalSpeedText.setCompoundDrawables(drawable, null, null, null);
                    this.activity.binding.finalSpeedText.setText("Low");
                    this.activity.binding.finalSpeedText.setVisibility(0);
                    this.activity.binding.finalLoading.setVisibility(8);
                    NetworkActivity.showLottieAnimation(this.activity);
                    return;
            }
            // Any other code is ignored.
            default:
                return;
        }
    }
}
