package app.ads;

import android.os.CountDownTimer;

import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts the connected time the config allows; at its end it posts message 10, on which
 * ConnectActivity disconnects.
 */
public final class SupremeCountDownTimer extends CountDownTimer {

    public SupremeCountDownTimer(long millis) {
        super(millis, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Message message = new Message();
        message.setMessage(10);
        EventBus.getDefault().post(message);
    }
}
